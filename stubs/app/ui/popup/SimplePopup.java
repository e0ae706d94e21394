// Stand-in for a single-level menu popup, which the code names app.ui.popup.SimplePopup (appcompat, AAR, not
// on Maven Central).
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import menu.PopupItem;

/** A menu in one popup window, shown at an anchor; it follows the anchor while laid out. */
public class SimplePopup {

    public final PopupItem.Window popup;
    public View shownAnchorView;
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SimplePopup(Context context) {
        popup = new PopupItem.Window(context);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
