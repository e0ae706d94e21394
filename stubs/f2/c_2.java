// Stand-in for the text field's clear-text icon logic that the code names f2.c_2 (material components, AAR,
// not on Maven Central).
package f2;

import android.view.View;
import android.widget.EditText;

/** Shows the clear icon only while the field has focus and text. */
public class c_2 {

    public final EditText editText;
    public final View icon;

    public c_2(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
    }

    /** Whether the icon should show. */
    public boolean u() {
        return editText.hasFocus() && editText.getText().length() > 0;
    }

    /** Shows or hides the icon. */
    public void t(boolean visible) {
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
