package app.media;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller to a target row; subclasses say where the row snaps (getSnapPreference,
 * calculateSnapOffset), which the list's scroll uses. The target is set through targetPosition.
 */
public abstract class ScrollerBase extends LinearSmoothScroller {

    public int targetPosition = -1;

    public ScrollerBase(Context context) {
        super(context);
    }

    @Override
    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
        super.setTargetPosition(targetPosition);
    }

    @Override
    public int getTargetPosition() {
        return targetPosition;
    }

    public int getSnapPreference() {
        return SNAP_TO_ANY;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return getSnapPreference();
    }

    /** How far a view must move to snap into the box, by the snap preference. */
    public int calculateSnapOffset(int viewStart, int viewSize, int boxStart, int boxSize, int snapPreference) {
        return super.calculateDtToFit(viewStart, viewStart + viewSize, boxStart, boxStart + boxSize, snapPreference);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return calculateSnapOffset(viewStart, viewEnd - viewStart, boxStart, boxEnd - boxStart, snapPreference);
    }
}
