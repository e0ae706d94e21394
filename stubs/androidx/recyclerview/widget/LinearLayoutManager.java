// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AAR, not on Maven Central).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Lays the list's items out in a line, or in rows of spans (GridLayoutManager), across its orientation. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    boolean recycleChildrenOnDetach;
    private int[] rects = new int[0];

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is ignored, so items always run from the start; the library's manager lays
     * them out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /** Whether the list gives its holders to its (shared) pool when it leaves the window. */
    public void setRecycleChildrenOnDetach(boolean recycle) {
        this.recycleChildrenOnDetach = recycle;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) recyclerView.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /** Cells across the orientation; a plain list has one. */
    int spans() {
        return 1;
    }

    @Override
    int[] measure(int widthSpec, int heightSpec) {
        boolean vertical = orientation == VERTICAL;
        RecyclerView rv = recyclerView;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int crossAvail = View.MeasureSpec.getMode(crossSpec) == View.MeasureSpec.UNSPECIFIED
                ? -1 : Math.max(0, View.MeasureSpec.getSize(crossSpec) - crossPadding);
        int spans = Math.max(1, spans());
        int count = rv.getChildCount();
        rects = new int[count * 4];
        int main = 0;
        int lineExtent = 0;
        int span = 0;
        int crossMax = 0;
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // Each item takes exactly one cell, so a grid fills rows of spanCount, whereas the
            // library's grid asks its SpanSizeLookup for each item's span.
            int size = 1;
            if (span + size > spans) {
                main += lineExtent;
                lineExtent = 0;
                span = 0;
            }
            int cell = crossAvail < 0 ? -1 : crossAvail * size / spans;
            int crossStart = crossAvail < 0 ? 0 : crossAvail * span / spans;
            int cellSpec = cell < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    : View.MeasureSpec.makeMeasureSpec(cell, View.MeasureSpec.EXACTLY);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hMargins = lp.leftMargin + lp.rightMargin;
            int vMargins = lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(ViewGroup.getChildMeasureSpec(cellSpec, hMargins, lp.width),
                        ViewGroup.getChildMeasureSpec(unspecified, vMargins, lp.height));
                rects[i * 4] = crossStart + lp.leftMargin;
                rects[i * 4 + 1] = main + lp.topMargin;
                lineExtent = Math.max(lineExtent, child.getMeasuredHeight() + vMargins);
                crossMax = Math.max(crossMax, crossStart + child.getMeasuredWidth() + hMargins);
            } else {
                child.measure(ViewGroup.getChildMeasureSpec(unspecified, hMargins, lp.width),
                        ViewGroup.getChildMeasureSpec(cellSpec, vMargins, lp.height));
                rects[i * 4] = main + lp.leftMargin;
                rects[i * 4 + 1] = crossStart + lp.topMargin;
                lineExtent = Math.max(lineExtent, child.getMeasuredWidth() + hMargins);
                crossMax = Math.max(crossMax, crossStart + child.getMeasuredHeight() + vMargins);
            }
            rects[i * 4 + 2] = child.getMeasuredWidth();
            rects[i * 4 + 3] = child.getMeasuredHeight();
            span += size;
        }
        main += lineExtent;
        int cross = spans > 1 && crossAvail >= 0 ? crossAvail : crossMax;
        contentWidth = vertical ? cross : main;
        contentHeight = vertical ? main : cross;
        return new int[] {contentWidth, contentHeight};
    }

    @Override
    void layout() {
        RecyclerView rv = recyclerView;
        int count = Math.min(rv.getChildCount(), rects.length / 4);
        for (int i = 0; i < count; i++) {
            int left = rv.getPaddingLeft() + rects[i * 4];
            int top = rv.getPaddingTop() + rects[i * 4 + 1];
            rv.getChildAt(i).layout(left, top, left + rects[i * 4 + 2], top + rects[i * 4 + 3]);
        }
    }

    /** The first item whose view reaches into the shown area, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (inView(getChildAt(i))) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean inView(View child) {
        RecyclerView rv = recyclerView;
        if (orientation == VERTICAL) {
            return child.getBottom() > rv.getScrollY() && child.getTop() < rv.getScrollY() + rv.getHeight();
        }
        return child.getRight() > rv.getScrollX() && child.getLeft() < rv.getScrollX() + rv.getWidth();
    }
}
