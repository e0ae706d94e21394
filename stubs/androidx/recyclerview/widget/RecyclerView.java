// Stand-in for androidx.recyclerview.widget.RecyclerView (AAR, not on Maven Central): a list view that
// creates and binds its adapter's holders into child views, laid out by its LayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one child per adapter item (no view recycling while shown; holders of a rebuilt list go to the
 * RecycledViewPool), scrolls by its own scroll offset and tells its OnScrollListeners.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private RecycledViewPool pool = new RecycledViewPool();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int pendingPosition = NO_POSITION;
    private int pendingOffset;
    private float lastX;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.observers.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.observers.add(this);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.itemAnimator = animator;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        this.pool = pool;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /** Scrolls so that the item's leading edge is offset pixels from the list's start, now or after layout. */
    void scrollToPositionWithOffset(int position, int offset) {
        if (position < 0 || position >= holders.size()) return;
        if (isLayoutRequested() || getWidth() == 0) {
            pendingPosition = position;
            pendingOffset = offset;
            return;
        }
        pendingPosition = NO_POSITION;
        View child = holders.get(position).itemView;
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            scrollTo(child.getLeft() - getPaddingLeft() - offset, 0);
        } else {
            scrollTo(0, child.getTop() - getPaddingTop() - offset);
        }
    }

    /**
     * Jumps straight to the item with no animation, whereas the library's list hands this to its
     * layout manager, which scrolls there smoothly.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /** The holder bound at the adapter position, or null. */
    ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (holders.isEmpty() && adapter != null && adapter.getItemCount() > 0) rebuild();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).recycleChildrenOnDetach) {
            recycleAll();
        }
    }

    /** Puts every shown holder in the pool and creates or reuses one per adapter item. */
    void rebuild() {
        recycleAll();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Every item gets a bound view right away, so onBindViewHolder runs for all items on each
        // rebuild; the library's list creates and binds only the items in or near view.
        for (int i = 0; i < count; i++) {
            ViewHolder holder = obtainHolder(i);
            holders.add(holder);
            addView(holder.itemView, i, holder.itemView.getLayoutParams());
        }
        requestLayout();
    }

    private void recycleAll() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
            if (holder.recyclable) pool.putRecycledView(holder);
        }
        holders.clear();
        removeAllViews();
    }

    private ViewHolder obtainHolder(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = pool.getRecycledView(type);
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this, type);
            holder.itemViewType = type;
        }
        bind(holder, position);
        return holder;
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        LayoutParams lp;
        if (params instanceof LayoutParams) {
            lp = (LayoutParams) params;
        } else if (params instanceof MarginLayoutParams) {
            lp = new LayoutParams((MarginLayoutParams) params);
        } else if (params != null) {
            lp = new LayoutParams(params);
        } else {
            lp = generateDefaultLayoutParams();
        }
        holder.itemView.setLayoutParams(lp);
        adapter.onBindViewHolder(holder, position);
    }

    /** Rebinds the items in the range, or rebuilds the list when a view type changed. */
    void itemsChanged(int start, int count) {
        for (int i = start; i < start + count && i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            if (holder.itemViewType != adapter.getItemViewType(i)) {
                rebuild();
                return;
            }
            bind(holder, i);
        }
        requestLayout();
    }

    List<ViewHolder> holders() {
        return holders;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
            return;
        }
        layoutManager.widthMode = MeasureSpec.getMode(widthSpec);
        layoutManager.heightMode = MeasureSpec.getMode(heightSpec);
        int[] content = layoutManager.measure(widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(content[0] + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(content[1] + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) layoutManager.layout();
        if (pendingPosition != NO_POSITION) {
            final int position = pendingPosition;
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToPositionWithOffset(position, pendingOffset);
                }
            });
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = 0;
        int maxY = 0;
        if (layoutManager != null) {
            maxX = Math.max(0, layoutManager.contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
            maxY = Math.max(0, layoutManager.contentHeight + getPaddingTop() + getPaddingBottom() - getHeight());
        }
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, x - oldX, y - oldY);
        }
    }

    /** Keeps a focused child (D-pad) in view. */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (getWidth() == 0) return;
        int dx = 0;
        int dy = 0;
        if (child.getLeft() < getScrollX()) dx = child.getLeft() - getScrollX();
        else if (child.getRight() > getScrollX() + getWidth()) dx = child.getRight() - getScrollX() - getWidth();
        if (child.getTop() < getScrollY()) dy = child.getTop() - getScrollY();
        else if (child.getBottom() > getScrollY() + getHeight()) dy = child.getBottom() - getScrollY() - getHeight();
        scrollBy(dx, dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            return false;
        }
        // A drag starts once the sum of movement on both axes passes a fixed 16 pixels, whereas
        // the library's list uses the platform's scaled touch slop.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - lastX) + Math.abs(event.getY() - lastY) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags only follow the finger and stop as soon as it lifts, while the library's list
        // carries on with a fling.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && layoutManager != null) {
            int dx = layoutManager.canScrollHorizontally() ? (int) (lastX - event.getX()) : 0;
            int dy = layoutManager.canScrollVertically() ? (int) (lastY - event.getY()) : 0;
            scrollBy(dx, dy);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** Layout params of a child. */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Creates holders for the item types and binds items into them; tells its lists of changes. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            // Rebuilds and binds every item before returning, where the library's list only marks
            // its items for rebinding at the next layout.
            for (RecyclerView view : new ArrayList<>(observers)) view.rebuild();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView view : new ArrayList<>(observers)) view.itemsChanged(start, count);
        }

        /**
         * A removal, like a range insert below, rebuilds the whole list with no item animation,
         * unlike the library's list, which shifts only the affected positions.
         */
        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

    }

    /** One item's view and where it is bound. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        boolean recyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        /** A holder that is not recyclable is dropped, not pooled, when its list is rebuilt. */
        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }
    }

    /** Places the list's children and reports which items are in view. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int contentWidth;
        int contentHeight;
        int widthMode;
        int heightMode;

        /** Measures the children for the given specs and returns the content size {width, height}. */
        abstract int[] measure(int widthSpec, int heightSpec);

        /** Places the measured children. */
        abstract void layout();

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int getWidth() {
            return recyclerView == null ? 0 : recyclerView.getWidth();
        }

        public int getHeight() {
            return recyclerView == null ? 0 : recyclerView.getHeight();
        }

        /** The MeasureSpec mode the list was last measured with across its width. */
        public int getWidthMode() {
            return widthMode;
        }

        public int getHeightMode() {
            return heightMode;
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }

        /** Item decorations' insets around the child; this list has no decorations, so all are 0. */
        public void calculateItemDecorationsForChild(View child, Rect outRect) {
            outRect.set(0, 0, 0, 0);
        }

        public int getLeftDecorationWidth(View child) {
            return 0;
        }

        public int getRightDecorationWidth(View child) {
            return 0;
        }

        public int getTopDecorationHeight(View child) {
            return 0;
        }

        public int getBottomDecorationHeight(View child) {
            return 0;
        }

        public int getDecoratedMeasuredWidth(View child) {
            return child.getMeasuredWidth() + getLeftDecorationWidth(child) + getRightDecorationWidth(child);
        }

        public int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight() + getTopDecorationHeight(child) + getBottomDecorationHeight(child);
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetLeftAndRight(dx);
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetTopAndBottom(dy);
        }

        public void requestLayout() {
            if (recyclerView != null) recyclerView.requestLayout();
        }

        public int getItemCount() {
            Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) recyclerView.scrollToPosition(position);
        }

        /** Brings the scroller's target into view: where the scroller wants it if it is laid out, else at the start. */
        public void startSmoothScroll(SmoothScroller scroller) {
            // Moves to the target in a single step, while the library's layout manager runs the
            // scroller over many frames.
            View target = findViewByPosition(scroller.getTargetPosition());
            if (target == null || recyclerView == null || recyclerView.getHeight() == 0) {
                scrollToPosition(scroller.getTargetPosition());
                return;
            }
            recyclerView.scrollBy(-scroller.dxToPlace(target, this), -scroller.dyToPlace(target, this));
        }
    }

    /** Scrolls the list to a target position. */
    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        /** How far the laid-out target must move right (dx) or down (dy) to sit where this scroller wants it. */
        int dxToPlace(View target, LayoutManager layoutManager) {
            return 0;
        }

        int dyToPlace(View target, LayoutManager layoutManager) {
            return 0;
        }
    }

    /** Animates item changes; this list shows changes at once, so it only keeps the animator set. */
    public abstract static class ItemAnimator {
    }

    /** Told when the list scrolls. */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Keeps holders of rebuilt lists by view type, up to a maximum each (5 unless set), for reuse. */
    public static class RecycledViewPool {
        private final SparseArray<ArrayList<ViewHolder>> scrap = new SparseArray<>();
        private final SparseIntArray max = new SparseIntArray();

        public void setMaxRecycledViews(int viewType, int max) {
            this.max.put(viewType, max);
            ArrayList<ViewHolder> list = scrap.get(viewType);
            while (list != null && list.size() > max) list.remove(list.size() - 1);
        }

        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> list = scrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }

        public void putRecycledView(ViewHolder holder) {
            ArrayList<ViewHolder> list = scrap.get(holder.itemViewType);
            if (list == null) {
                list = new ArrayList<>();
                scrap.put(holder.itemViewType, list);
            }
            if (list.size() < max.get(holder.itemViewType, 5)) list.add(holder);
        }
    }
}
