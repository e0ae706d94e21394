/*
 * Serves as one global-layout callback for several widgets, with the action number deciding how
 * target is cast and handled: 0 a HorizontalScrollView, 1 a CascadingPopup, 2 a SimplePopup, 3 a
 * CustomSpinner, any other value a TooltipPopup. Branch 0 removes itself from the view tree
 * observer once its child has a width, and branch 3 removes itself after its first run. The other
 * branches remove nothing and act on each layout pass: they show the popup again while its anchor
 * is visible and dismiss it when the anchor is not.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

import app.ui.popup.CascadingPopup;
import menu.PopupItem;
import app.ui.popup.SimplePopup;
import widget.CustomSpinner;
import widget.TooltipPopup;

public final class LayoutObserverListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object target;
    public final int action;

    public LayoutObserverListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (action) {
            case 0:
                HorizontalScrollView scrollView = (HorizontalScrollView) target;
                // A width of 0 means the first child has not been sized yet, so the listener stays
                // registered and tries again on the next layout pass.
                if (scrollView.getChildAt(0).getWidth() != 0) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (scrollView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        // In right-to-left layout the start of the content sits at the right end,
                        // so the view scrolls by the child's full width to show it.
                        scrollView.scrollTo(scrollView.getChildAt(0).getWidth(), 0);
                    }
                }
                break;
            case 1:
                CascadingPopup popup = (CascadingPopup) target;
                if (popup.isShowing()) {
                    final ArrayList<PopupItem> list = popup.showingMenus;
                    final int M = list.size();
                    // Only the first menu's modal flag is checked; for non-modal menus a visible
                    // anchor calls show() again on every open window, and a missing or hidden
                    // anchor closes the whole cascade.
                    if (M > 0 && !list.get(0).window.modal) {
                        final View anchor = popup.shownAnchorView;
                        if (anchor != null && anchor.isShown()) {
                            for (final PopupItem item : list) {
                                item.window.show();
                            }
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                break;
            case 2:
                SimplePopup simplePopup = (SimplePopup) target;
                // A modal popup or one that is not showing is left alone; otherwise the anchor's
                // presence and visibility decide between showing it again and dismissing it.
                if (simplePopup.isShowing() && !simplePopup.popup.modal) {
                    final View anchor = simplePopup.shownAnchorView;
                    if (anchor != null && anchor.isShown()) {
                        simplePopup.popup.show();
                    } else {
                        simplePopup.dismiss();
                    }
                }
                break;
            case 3:
                CustomSpinner spinner = (CustomSpinner) target;
                // Opens the spinner popup with the spinner's current text direction and alignment
                // only if it is not already open, then unregisters the listener so this runs once.
                if (!spinner.getInternalPopup().isShowing()) {
                    final int textDirection = spinner.getTextDirection();
                    final int textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }

                final ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                break;
            default:
                TooltipPopup pup = (TooltipPopup) target;
                final View anchorView = pup.anchor;

                // getGlobalVisibleRect fills pup.visibleRect and returns false when no part of the
                // anchor is on screen, so a detached or hidden anchor dismisses the tooltip;
                // otherwise its content width is recomputed before it is shown again.
                if (anchorView.isAttachedToWindow()
                        && anchorView.getGlobalVisibleRect(pup.visibleRect)) {
                    pup.computeContentWidth();
                    pup.show();
                } else {
                    pup.dismiss();
                }
                break;
        }
    }
}
