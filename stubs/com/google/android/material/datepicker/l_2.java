// Stand-in for the date picker dialog that the code names com.google.android.material.datepicker.l_2
// (material components, AAR, not on Maven Central).
package com.google.android.material.datepicker;

/** The date picker: shows a calendar or a text field for typing the date. */
public class l_2 {

    private boolean textInput;

    /** Its mode button's click: switches between the calendar and the text field. */
    public void H() {
        textInput = !textInput;
    }
}
