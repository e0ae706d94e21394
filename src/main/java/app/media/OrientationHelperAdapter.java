/*
 * Maps orientation-neutral layout queries onto one axis of a CarouselLayoutManager: orientation 0
 * answers with left, right and width values, and any other value with top, bottom and height. Each
 * override casts the inherited layoutManager field to CarouselLayoutManager; the inset methods
 * also fill the inherited rect through calculateItemDecorationsForChild before reading one side of
 * it, so every such call overwrites that shared Rect. Start, end and measurement values include
 * item decorations and margins, so children can be placed along the main axis and measured across
 * it.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import android.graphics.Rect;
import android.view.View;

public final class OrientationHelperAdapter extends OrientationHelper {

    /**
     * 0 selects the horizontal axis; every other value, not only 1, selects the vertical axis.
     */
    public final int orientation;

    public OrientationHelperAdapter(CarouselLayoutManager carouselLayoutManager, int i) {
        super(carouselLayoutManager);
        this.orientation = i;
    }

    /**
     * Decoration inset before the child on the main axis. The shared rect is recomputed on each
     * call, so anyone holding it sees only the latest child's insets.
     */
    @Override
    public final int getChildStartInset(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                Rect rect = (Rect) this.rect;
                carouselLayoutManager.calculateItemDecorationsForChild(view, rect);
                return rect.left;
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                Rect rect2 = (Rect) this.rect;
                carouselLayoutManager2.calculateItemDecorationsForChild(view, rect2);
                return rect2.top;
        }
    }

    /**
     * Decoration inset after the child on the main axis, read from the same shared rect, which
     * this call also overwrites.
     */
    @Override
    public final int getChildEndInset(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                Rect rect = (Rect) this.rect;
                carouselLayoutManager.calculateItemDecorationsForChild(view, rect);
                return rect.right;
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                Rect rect2 = (Rect) this.rect;
                carouselLayoutManager2.calculateItemDecorationsForChild(view, rect2);
                return rect2.bottom;
        }
    }

    /**
     * Outer end edge of the child: its edge plus the end decoration plus the end margin; for
     * example right 300, decoration 8 and margin 4 give 312. The getClass call only dereferences
     * the manager, so a null manager throws there.
     */
    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams carouselLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getRight() + ((CarouselLayoutManager) this.layoutManager).getRightDecorationWidth(view) + carouselLayoutParams.rightMargin;
            default:
                RecyclerView.LayoutParams carouselLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getBottom() + ((CarouselLayoutManager) this.layoutManager).getBottomDecorationHeight(view) + carouselLayoutParams2.bottomMargin;
        }
    }

    /**
     * Space the child takes on the main axis: the decorated measured size plus both margins; for
     * example a decorated width of 200 with margins 6 and 6 gives 212.
     */
    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams carouselLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager.getClass();
                return ((CarouselLayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + carouselLayoutParams.leftMargin + carouselLayoutParams.rightMargin;
            default:
                RecyclerView.LayoutParams carouselLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager2.getClass();
                return ((CarouselLayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + carouselLayoutParams2.topMargin + carouselLayoutParams2.bottomMargin;
        }
    }

    /**
     * The same sum on the cross axis: height when horizontal, width when vertical.
     */
    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams carouselLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager.getClass();
                return ((CarouselLayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + carouselLayoutParams.topMargin + carouselLayoutParams.bottomMargin;
            default:
                RecyclerView.LayoutParams carouselLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager2.getClass();
                return ((CarouselLayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + carouselLayoutParams2.leftMargin + carouselLayoutParams2.rightMargin;
        }
    }

    /**
     * Mirror of getDecoratedEnd that subtracts the decoration and the margin; for example left
     * 100, decoration 8 and margin 4 give 88.
     */
    @Override
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams carouselLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getLeft() - ((CarouselLayoutManager) this.layoutManager).getLeftDecorationWidth(view) - carouselLayoutParams.leftMargin;
            default:
                RecyclerView.LayoutParams carouselLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getTop() - ((CarouselLayoutManager) this.layoutManager).getTopDecorationHeight(view) - carouselLayoutParams2.topMargin;
        }
    }

    /**
     * Full extent of the manager on the main axis, padding included.
     */
    @Override
    public final int getEnd() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).getWidth();
            default:
                return ((CarouselLayoutManager) this.layoutManager).getHeight();
        }
    }

    /**
     * Last usable coordinate: size minus end padding; for example width 1080 with right padding 24
     * gives 1056.
     */
    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager.getWidth() - carouselLayoutManager.getPaddingRight();
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager2.getHeight() - carouselLayoutManager2.getPaddingBottom();
        }
    }

    /**
     * Padding at the end of the main axis: right when horizontal, bottom when vertical.
     */
    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).getPaddingRight();
            default:
                return ((CarouselLayoutManager) this.layoutManager).getPaddingBottom();
        }
    }

    /**
     * Returns a measure-spec mode, not a coordinate: the cross axis's mode, which is the height
     * mode when horizontal.
     */
    @Override
    public final int getInnerEnd() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).getHeightMode();
            default:
                return ((CarouselLayoutManager) this.layoutManager).getWidthMode();
        }
    }

    /**
     * Returns the main axis's measure-spec mode, which is the width mode when horizontal.
     */
    @Override
    public final int getInnerStart() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).getWidthMode();
            default:
                return ((CarouselLayoutManager) this.layoutManager).getHeightMode();
        }
    }

    /**
     * First usable coordinate, equal to the start padding because the axis begins at 0.
     */
    @Override
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager.getPaddingLeft();
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager2.getPaddingTop();
        }
    }

    /**
     * Usable length between the paddings; for example 1080 − 24 − 24 = 1032.
     */
    @Override
    public final int getTotalSpaceChange() {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager.getWidth() - carouselLayoutManager.getPaddingLeft() - carouselLayoutManager.getPaddingRight();
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager2.getHeight() - carouselLayoutManager2.getPaddingTop() - carouselLayoutManager2.getPaddingBottom();
        }
    }

    /**
     * Shifts every attached child along the main axis by i pixels; a positive i moves them right
     * or down.
     */
    @Override
    public final void offsetChild(int i) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager.offsetChildrenHorizontal(i);
                return;
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager2.offsetChildrenVertical(i);
                return;
        }
    }
}
