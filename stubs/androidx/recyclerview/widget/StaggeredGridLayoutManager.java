// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (AAR, not on Maven Central).
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

/** Lays the items out in spanCount columns, each item going under the shortest column. */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    private final int spanCount;
    private int gapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;
    private int[] rects = new int[0];

    /** The stand-in lays out vertically only. */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = Math.max(1, spanCount);
    }

    /**
     * The value is stored but never read by measure or layout, so gaps are never rebalanced
     * between columns; the library also rejects any value other than the two constants with
     * IllegalArgumentException.
     */
    public void setGapStrategy(int gapStrategy) {
        this.gapStrategy = gapStrategy;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    int[] measure(int widthSpec, int heightSpec) {
        RecyclerView rv = recyclerView;
        int avail = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED
                ? 0 : Math.max(0, View.MeasureSpec.getSize(widthSpec) - rv.getPaddingLeft() - rv.getPaddingRight());
        int[] heights = new int[spanCount];
        int count = rv.getChildCount();
        rects = new int[count * 4];
        for (int i = 0; i < count; i++) {
            int column = 0;
            for (int c = 1; c < spanCount; c++) {
                if (heights[c] < heights[column]) column = c;
            }
            View child = rv.getChildAt(i);
            // Every item takes one column, because the stub has no full-span layout params as the
            // library's own LayoutParams do.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int cell = View.MeasureSpec.makeMeasureSpec(avail / spanCount, View.MeasureSpec.EXACTLY);
            child.measure(ViewGroup.getChildMeasureSpec(cell, lp.leftMargin + lp.rightMargin, lp.width),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            lp.topMargin + lp.bottomMargin, lp.height));
            rects[i * 4] = avail * column / spanCount + lp.leftMargin;
            rects[i * 4 + 1] = heights[column] + lp.topMargin;
            rects[i * 4 + 2] = child.getMeasuredWidth();
            rects[i * 4 + 3] = child.getMeasuredHeight();
            heights[column] += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int max = 0;
        for (int h : heights) max = Math.max(max, h);
        contentWidth = avail;
        contentHeight = max;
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
}
