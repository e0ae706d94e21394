// Stand-in for the drag helper that the code names U.d (androidx.customview's, AAR, not on Maven Central).
package U;

import ui.drag.DragCallback;

/**
 * Drags a captured child with its callback's rules. This stand-in takes no touch events, so no child is
 * ever captured: o (settle the captured child at a position) and f (continue settling) have nothing to do.
 */
public class d {

    public final DragCallback callback;

    public d(DragCallback callback) {
        this.callback = callback;
    }

    /** Starts settling the captured child at (left, top); false: none is captured. */
    public boolean o(int left, int top) {
        return false;
    }

    /** Continues settling; false: nothing is settling. */
    public boolean f() {
        return false;
    }
}
