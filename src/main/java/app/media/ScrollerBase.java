package app.media;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A smooth scroller to a target row; subclasses say where the row snaps (getSnapPreference,
 * calculateSnapOffset). The target is set through targetPosition.
 */
public abstract class ScrollerBase extends RecyclerView.SmoothScroller {

    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public final Context context;
    public int targetPosition = -1;

    public ScrollerBase(Context context) {
        this.context = context;
    }

    @Override
    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    @Override
    public int getTargetPosition() {
        return targetPosition;
    }

    public int getSnapPreference() {
        return SNAP_TO_ANY;
    }

    /** How far a view must move to snap into the box, by the snap preference. */
    public int calculateSnapOffset(int viewStart, int viewSize, int boxStart, int boxSize, int snapPreference) {
        if (snapPreference == SNAP_TO_START) return boxStart - viewStart;
        if (snapPreference == SNAP_TO_END) return boxStart + boxSize - (viewStart + viewSize);
        int toStart = boxStart - viewStart;
        if (toStart > 0) return toStart;
        int toEnd = boxStart + boxSize - (viewStart + viewSize);
        return Math.min(toEnd, 0);
    }
}
