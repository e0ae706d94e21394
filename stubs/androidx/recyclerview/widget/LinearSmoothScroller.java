// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (AAR, not on Maven Central).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/** Scrolls a vertical or horizontal list until its target sits where the snap preference puts it. */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public LinearSmoothScroller(Context context) {
    }

    /**
     * Unless a subclass overrides it, this is always SNAP_TO_ANY; the library's scroller picks
     * start or end from the direction it scrolls toward the target.
     */
    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    /** How far a view spanning viewStart..viewEnd must move to fit the box boxStart..boxEnd. */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (snapPreference == SNAP_TO_START) return boxStart - viewStart;
        if (snapPreference == SNAP_TO_END) return boxEnd - viewEnd;
        int toStart = boxStart - viewStart;
        if (toStart > 0) return toStart;
        int toEnd = boxEnd - viewEnd;
        return Math.min(toEnd, 0);
    }

    @Override
    int dxToPlace(View target, RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) return 0;
        int scroll = layoutManager.recyclerView.getScrollX();
        return calculateDtToFit(target.getLeft() - scroll, target.getRight() - scroll, layoutManager.getPaddingLeft(),
                layoutManager.getWidth() - layoutManager.getPaddingRight(), getHorizontalSnapPreference());
    }

    @Override
    int dyToPlace(View target, RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollVertically()) return 0;
        int scroll = layoutManager.recyclerView.getScrollY();
        return calculateDtToFit(target.getTop() - scroll, target.getBottom() - scroll, layoutManager.getPaddingTop(),
                layoutManager.getHeight() - layoutManager.getPaddingBottom(), getVerticalSnapPreference());
    }
}
