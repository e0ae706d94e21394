package app.media;

import com.google.android.material.carousel.CarouselLayoutManager;

import android.graphics.Rect;
import android.view.View;

/**
 * Answers layout queries on the horizontal axis for orientation 0 and on the vertical axis for any
 * other value. Every figure comes from the CarouselLayoutManager.
 */
public final class OrientationHelperAdapter extends OrientationHelper {

    public final int orientation;

    public OrientationHelperAdapter(CarouselLayoutManager carouselLayoutManager, int i) {
        super(carouselLayoutManager);
        this.orientation = i;
    }

    @Override
    public final int getChildStartInset(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                Rect rect = (Rect) this.rect;
                carouselLayoutManager.calculateInsets(rect, view);
                return rect.left;
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                Rect rect2 = (Rect) this.rect;
                carouselLayoutManager2.calculateInsets(rect2, view);
                return rect2.top;
        }
    }

    @Override
    public final int getChildEndInset(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                Rect rect = (Rect) this.rect;
                carouselLayoutManager.calculateInsets(rect, view);
                return rect.right;
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                Rect rect2 = (Rect) this.rect;
                carouselLayoutManager2.calculateInsets(rect2, view);
                return rect2.bottom;
        }
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutParams carouselLayoutParams = (CarouselLayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getRight() + ((CarouselLayoutParams) view.getLayoutParams()).decorInsets.right + carouselLayoutParams.rightMargin;
            default:
                CarouselLayoutParams carouselLayoutParams2 = (CarouselLayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getBottom() + ((CarouselLayoutParams) view.getLayoutParams()).decorInsets.bottom + carouselLayoutParams2.bottomMargin;
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutParams carouselLayoutParams = (CarouselLayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager.getClass();
                return CarouselLayoutManager.getDecoratedWidth(view) + carouselLayoutParams.leftMargin + carouselLayoutParams.rightMargin;
            default:
                CarouselLayoutParams carouselLayoutParams2 = (CarouselLayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager2.getClass();
                return CarouselLayoutManager.getDecoratedHeight(view) + carouselLayoutParams2.topMargin + carouselLayoutParams2.bottomMargin;
        }
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutParams carouselLayoutParams = (CarouselLayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager.getClass();
                return CarouselLayoutManager.getDecoratedHeight(view) + carouselLayoutParams.topMargin + carouselLayoutParams.bottomMargin;
            default:
                CarouselLayoutParams carouselLayoutParams2 = (CarouselLayoutParams) view.getLayoutParams();
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                carouselLayoutManager2.getClass();
                return CarouselLayoutManager.getDecoratedWidth(view) + carouselLayoutParams2.leftMargin + carouselLayoutParams2.rightMargin;
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                CarouselLayoutParams carouselLayoutParams = (CarouselLayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getLeft() - ((CarouselLayoutParams) view.getLayoutParams()).decorInsets.left - carouselLayoutParams.leftMargin;
            default:
                CarouselLayoutParams carouselLayoutParams2 = (CarouselLayoutParams) view.getLayoutParams();
                ((CarouselLayoutManager) this.layoutManager).getClass();
                return view.getTop() - ((CarouselLayoutParams) view.getLayoutParams()).decorInsets.top - carouselLayoutParams2.topMargin;
        }
    }

    @Override
    public final int getEnd() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).width;
            default:
                return ((CarouselLayoutManager) this.layoutManager).height;
        }
    }

    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager.width - carouselLayoutManager.getPaddingRight();
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager2.height - carouselLayoutManager2.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).getPaddingRight();
            default:
                return ((CarouselLayoutManager) this.layoutManager).getPaddingBottom();
        }
    }

    @Override
    public final int getInnerEnd() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).innerRightOrBottom;
            default:
                return ((CarouselLayoutManager) this.layoutManager).innerLeftOrTop;
        }
    }

    @Override
    public final int getInnerStart() {
        switch (this.orientation) {
            case 0:
                return ((CarouselLayoutManager) this.layoutManager).innerLeftOrTop;
            default:
                return ((CarouselLayoutManager) this.layoutManager).innerRightOrBottom;
        }
    }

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

    @Override
    public final int getTotalSpaceChange() {
        switch (this.orientation) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager.width - carouselLayoutManager.getPaddingLeft() - carouselLayoutManager.getPaddingRight();
            default:
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) this.layoutManager;
                return carouselLayoutManager2.height - carouselLayoutManager2.getPaddingTop() - carouselLayoutManager2.getPaddingBottom();
        }
    }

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
