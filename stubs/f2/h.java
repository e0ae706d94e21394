// Stand-in for the text field's drop-down icon logic that the code names f2.h (material components, AAR,
// not on Maven Central).
package f2;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** h: the field whose list drops down; l: it has focus; m: the icon shows the list as open. */
public class h {

    public final AutoCompleteTextView h;
    public final View icon;
    public boolean l;
    public boolean m;

    public h(AutoCompleteTextView field, View icon) {
        this.h = field;
        this.icon = icon;
    }

    /** Turns the icon to show the list open or closed. */
    public void t(boolean open) {
        icon.setActivated(open);
    }

    /** Shows the icon's state for the field's focus. */
    public void q() {
        icon.setSelected(l);
    }
}
