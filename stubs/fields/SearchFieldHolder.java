// Stand-in for a text field's clear-text end icon that the code names fields.SearchFieldHolder (material
// components, AAR, not on Maven Central).
package fields;

import android.widget.EditText;

/** The clear-text icon of editText; refresh shows the field in its new state. */
public class SearchFieldHolder {

    public EditText editText;

    public void refresh() {
        if (editText != null) editText.invalidate();
    }
}
