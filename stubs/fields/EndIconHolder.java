// Stand-in for a text field's end icon that the code names fields.EndIconHolder (material components, AAR,
// not on Maven Central).
package fields;

import android.widget.EditText;

/** An end icon of editText; a click on it puts the focus in the field. */
public class EndIconHolder {

    public EditText editText;

    public void onIconClick() {
        if (editText != null) editText.requestFocus();
    }
}
