// Stand-in for a text field's show-password end icon that the code names fields.PasswordFieldHolder
// (material components, AAR, not on Maven Central).
package fields;

import android.widget.EditText;

/** The show-password icon of editText; refresh shows the field in its new state. */
public class PasswordFieldHolder {

    public EditText editText;

    public void refresh() {
        if (editText != null) editText.invalidate();
    }
}
