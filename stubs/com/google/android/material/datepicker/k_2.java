// Stand-in for the calendar that the code names com.google.android.material.datepicker.k_2 (material
// components, AAR, not on Maven Central).
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

/** The date picker's calendar: n0 is its list of months. */
public class k_2 {

    public RecyclerView n0;
}
