/*
 * A drag callback for SwipeDismissBehavior that lets a captured child slide only horizontally, at
 * most one width from where it was captured and only in the allowed direction. It fades the child
 * as it moves, and on release settles it off-screen or back in place. onViewCaptured records the
 * pointer and the start left, which the clamp, fade and release steps all measure from;
 * onViewReleased clears the pointer so that any pointer can capture again.
 */
package ui.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import ui.dismiss.CompletionHandler;
import ui.drag.DragCallback;

public final class SwipeDismissCallback extends DragCallback {
    /**
     * -1 means no pointer owns the drag; while it is set, only that pointer may capture.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int startLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        activePointerId = -1;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Capture also needs behavior.r(child) to return true.
        return (activePointerId == -1 || activePointerId == pointerId) &&
                behavior.r(child);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        startLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // behavior.c is true only while the parent is told to stop intercepting touches, and
            // is reset straight after.
            behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.c = false;
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // One child width is the horizontal drag range.
        return child.getWidth();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        final int min;
        final int max;
        boolean isRtlDirection = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // behavior.d is checked against the direction constants. For example, with startLeft 0 and
        // width 300, left-to-right and START_TO_END give [0, 300], so a drag to -50 is clamped to
        // 0.
        if (behavior.d == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            // We only allow dragging toward the end
            if (isRtlDirection) {
                min = startLeft - child.getWidth();
                max = startLeft;
            } else {
                min = startLeft;
                max = startLeft + child.getWidth();
            }
        } else if (behavior.d == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            // We only allow dragging toward the start
            if (isRtlDirection) {
                min = startLeft;
                max = startLeft + child.getWidth();
            } else {
                min = startLeft - child.getWidth();
                max = startLeft;
            }
        } else {
            // We allow dragging to the left
            min = startLeft - child.getWidth();
            // We allow dragging to the right
            max = startLeft + child.getWidth();
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Returning the current top pins the child vertically.
        return child.getTop();
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        // Alpha is 1 up to width × f from the start, 0 from width × g, and linear between. With
        // width 400, f 0.1 and g 0.6, the limits are 40 and 240, so a distance of 140 gives
        // fraction 0.5 and alpha 0.5.
        final float startAlphaDistance = child.getWidth() * behavior.f;
        final float endAlphaDistance = child.getWidth() * behavior.g;
        final float distance = Math.abs(left - startLeft);

        if (distance <= startAlphaDistance) {
            child.setAlpha(1f);
        } else if (distance >= endAlphaDistance) {
            child.setAlpha(0);
        } else {
            // We're between the start and end distances
            final float fraction =
                    (distance - startAlphaDistance) / (endAlphaDistance - startAlphaDistance);
            child.setAlpha(Math.min(Math.max(0f, 1f - fraction), 1f));
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // Drag-state changes trigger no work here.
        behavior.getClass();
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        activePointerId = -1;

        final int childWidth = child.getWidth();
        int targetLeft;
        boolean dismiss = false;

        // Any nonzero horizontal velocity decides at once: SWIPE_DIRECTION_ANY always dismisses,
        // and the one-way modes check its sign, mirrored for right-to-left layouts.
        if (xvel != 0f) {
            boolean isRtlDirection =
                    child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (behavior.d == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
                dismiss = true;
            } else if (behavior.d == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                if (isRtlDirection) {
                    dismiss = xvel < 0f;
                } else {
                    dismiss = xvel > 0f;
                }
            } else if (behavior.d == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                if (isRtlDirection) {
                    dismiss = xvel > 0f;
                } else {
                    dismiss = xvel < 0f;
                }
            }
        } else {
            // Without horizontal velocity, dismiss only once dragged past the threshold
            final int currentLeft = child.getLeft();
            final int distance = currentLeft - startLeft;
            // For example, width 300 and e 0.5 give a threshold of 150, so a release 160 pixels
            // from the start dismisses.
            final int thresholdDistance = Math.round(childWidth * behavior.e);
            dismiss = Math.abs(distance) >= thresholdDistance;
        }

        if (dismiss) {
            // Dismiss should animate the view off screen
            int flag = xvel < 0 || child.getLeft() < startLeft ?
                    startLeft - childWidth : startLeft + childWidth;
            targetLeft = flag;
        } else {
            // Else, we'll animate the View back to it's original position
            targetLeft = startLeft;
        }

        // The completion handler is posted when this call returns true, and run at once for a
        // dismissal that needs no settling.
        if (behavior.a.o(targetLeft, child.getTop())) {
            child.postOnAnimation(new CompletionHandler(behavior, child, dismiss));
        } else if (dismiss) {
            new CompletionHandler(behavior, child, dismiss).run();
        }
    }
}
