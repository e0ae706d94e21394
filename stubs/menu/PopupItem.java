// Stand-in for a shown submenu of a cascading menu, which the code names menu.PopupItem (appcompat, AAR, not
// on Maven Central).
package menu;

import android.content.Context;
import android.widget.ListPopupWindow;

/** One shown menu: its popup window. */
public class PopupItem {

    public final Window window;

    public PopupItem(Window window) {
        this.window = window;
    }

    /** A menu's popup list window; modal says whether it takes all touches while shown. */
    public static class Window extends ListPopupWindow {

        public boolean modal;

        public Window(Context context) {
            super(context);
        }

        @Override
        public void setModal(boolean modal) {
            super.setModal(modal);
            this.modal = modal;
        }
    }
}
