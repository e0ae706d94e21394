/*
 * Watches layout bound changes and reacts according to an integer mode fixed at construction, with
 * a target object cast to the matching type. Modes 0 and 1 post deferred work to the view when the
 * height or any bound changes. Mode 2 repositions a popup that is showing. Any other mode
 * recomputes whether a carousel holder must be compact. Work is posted with view.post so it runs
 * after the current layout pass rather than inside it.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welmetro.rebuild.R;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.welmetro.rebuild.activity.StreamPhoneActivity;
import controls.CarouselHolder;
import v1.CarouselTask;
import controls.OptionsHost;

// Reacts to layout size changes of the view selected by mode.
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int mode;
    /**
     * Typed loosely because the modes need different classes: StreamPhoneActivity,
     * CarouselLayoutManager, OptionsHost or CarouselHolder.
     */
    public final Object target;

    public LayoutChangeHandler(int i, Object obj) {
        mode = i;
        target = obj;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            case 0:
                StreamPhoneActivity streamPhoneActivity = (StreamPhoneActivity) target;
                // Only a height change counts, so pure width or position changes do not trigger
                // the screen's layout runnable.
                if (bottom - top != oldBottom - oldTop) {
                    view.post(new StreamPhoneLayoutRunnable(streamPhoneActivity, 0));
                }
                break;
            case 1:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;

                // Any moved edge counts, including a shift with no change in size.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new DeferredTask2(11, carouselLayoutManager));
                }
                break;
            case 2:
                OptionsHost optionsHost = (OptionsHost) target;

                // Only a size change repositions the popup; a plain move keeps it where it is.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    PopupWindow popupWindow = optionsHost.popup;
                    if (popupWindow.isShowing()) {
                        optionsHost.updateScreenLayout();
                        // The x offset aligns the popup near the right edge of the host. For
                        // example, a host 1000 wide with a popup 300 wide and a yOffset of 40
                        // gives 660, and y is -20. Passing -1 for width and height keeps the
                        // popup's current size.
                        popupWindow.update(
                                optionsHost.findViewById(R.id.options_anchor),
                                optionsHost.getWidth() - popupWindow.getWidth() - optionsHost.yOffset,
                                -optionsHost.yOffset / 2,
                                -1, -1
                        );
                    }
                }
                break;
            default:
                CarouselHolder carouselHolder = (CarouselHolder) target;
                // Space available inside the root's padding; this is compared with the content
                // size below.
                int width = carouselHolder.root.getWidth() - carouselHolder.root.getPaddingLeft() - carouselHolder.root.getPaddingRight();
                int height = carouselHolder.root.getHeight() - carouselHolder.root.getPaddingBottom() - carouselHolder.root.getPaddingTop();

                int width2 = CarouselHolder.widthOf(carouselHolder.primary);
                int paddingLeft = carouselHolder.primary == null ? 0 : carouselHolder.primary.getPaddingLeft() + carouselHolder.primary.getPaddingRight();
                // Width of the primary child minus its horizontal padding, or 0 when primary is
                // null.
                int primaryWidth = width2 - paddingLeft;

                int height2 = carouselHolder.primary == null ? 0 : carouselHolder.primary.getHeight();
                if (carouselHolder.primary != null) {
                    ViewGroup.LayoutParams layoutParams = carouselHolder.primary.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        height2 += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int paddingBottom = carouselHolder.primary == null ? 0 : carouselHolder.primary.getPaddingBottom() + carouselHolder.primary.getPaddingTop();
                // Primary height plus vertical margins minus vertical padding.
                int primaryHeight = height2 - paddingBottom;

                // The content width is the wider of the primary child alone and the leading and
                // trailing children side by side.
                int max = Math.max(primaryWidth, CarouselHolder.widthOf(carouselHolder.leading) + CarouselHolder.widthOf(carouselHolder.trailing));

                int maxSecondaryHeight = carouselHolder.secondary == null ? 0 : carouselHolder.secondary.getHeight();
                if (carouselHolder.secondary != null) {
                    ViewGroup.LayoutParams layoutParams2 = carouselHolder.secondary.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                        maxSecondaryHeight += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
                    }
                }

                // Compact when the content no longer fits into the available space.
                boolean newCompactState = width <= max || height <= maxSecondaryHeight * 2 + primaryHeight;
                // The task is posted only when the state flips, so repeated layouts with the same
                // result post nothing. For example, a height of 400 against a secondary of 100 and
                // a primary of 150 gives 350, which is not compact on height.
                if (carouselHolder.compact != newCompactState) {
                    carouselHolder.compact = newCompactState;
                    view.post(new CarouselTask(carouselHolder, 1));
                }

                boolean sizeChanged = (right - left) != (oldRight - oldLeft);
                // While not compact, a width change still posts a follow-up task, even if the
                // compact state did not change.
                if (!carouselHolder.compact && sizeChanged) {
                    view.post(new CarouselTask(carouselHolder, 2));
                }
                break;
        }
    }
}
