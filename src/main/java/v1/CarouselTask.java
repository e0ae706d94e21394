package v1;

import controls.CarouselHolder;

/**
 * Posted by LayoutChangeHandler when the controls' compact state flips (kind 1) or their width
 * changes (kind 2): lays the controls' root out again for the new state.
 */
public final class CarouselTask implements Runnable {

    public final CarouselHolder holder;
    public final int kind;

    public CarouselTask(CarouselHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.root.requestLayout();
    }
}
