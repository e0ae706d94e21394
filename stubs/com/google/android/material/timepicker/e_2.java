// Stand-in for the time picker part that the code names com.google.android.material.timepicker.e_2
// (material components, AAR, not on Maven Central).
package com.google.android.material.timepicker;

/** A time picker's view; m is its posted refresh, which this stand-in, drawing nothing, has nothing to do for. */
public class e_2 {

    public void m() {
    }
}
