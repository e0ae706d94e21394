// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AAR, not on Maven Central).
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays the items out in rows of spanCount cells (columns when vertical). */
public class GridLayoutManager extends LinearLayoutManager {

    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    @Override
    int spans() {
        return spanCount;
    }
}
