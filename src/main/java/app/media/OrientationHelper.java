package app.media;

import android.graphics.Rect;
import android.view.View;

/**
 * Layout measurements along one axis of a layout manager (see OrientationHelperAdapter), with a
 * scratch Rect for item decorations. FontHelper also hands one out with the loader it found.
 */
public abstract class OrientationHelper {

    public final Object layoutManager;
    public final Object rect = new Rect();
    public Object loader;

    public OrientationHelper(Object layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getChildStartInset(View view);

    public abstract int getChildEndInset(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getInnerEnd();

    public abstract int getInnerStart();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpaceChange();

    public abstract void offsetChild(int amount);
}
