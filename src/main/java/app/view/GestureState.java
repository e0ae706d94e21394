package app.view;

/**
 * Tap tracking of a touch target (ScaleTouchListener kind 2): the last touch time, whether the
 * previous tap was recent, and what a tap does.
 */
public abstract class GestureState {
    public long lastTouchTime;
    public boolean moved;

    public abstract void onTap();
}
