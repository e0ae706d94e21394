// Stand-in for a cascading menu popup, which the code names app.ui.popup.CascadingPopup (appcompat, AAR, not
// on Maven Central).
package app.ui.popup;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import menu.PopupItem;

/** A menu whose submenus open in further popups (showingMenus, first is the top menu). */
public class CascadingPopup {

    public final ArrayList<PopupItem> showingMenus = new ArrayList<>();
    public View shownAnchorView;
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public boolean isShowing() {
        return !showingMenus.isEmpty() && showingMenus.get(0).window.isShowing();
    }

    /** Closes every shown menu, innermost first. */
    public void dismiss() {
        for (int i = showingMenus.size() - 1; i >= 0; i--) showingMenus.get(i).window.dismiss();
        showingMenus.clear();
    }
}
