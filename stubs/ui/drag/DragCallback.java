// Stand-in for the drag helper's callback that the code names ui.drag.DragCallback (androidx.customview,
// AAR, not on Maven Central).
package ui.drag;

import android.view.View;

/** Decides which view a U.d drag helper may capture and where it may move. */
public abstract class DragCallback {

    public abstract boolean tryCaptureView(View child, int pointerId);

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int clampViewPositionHorizontal(View child, int left) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top) {
        return 0;
    }

    public void onViewPositionChanged(View child, int left, int top) {
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onViewReleased(View child, float xvel, float yvel) {
    }
}
