// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (AAR, not on Maven Central): the side
// sheet's state, as the app's settings callbacks read and set it.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

import U.d;

/** i: the sheet's drag helper (none: no touch handling here); h: its state; p: the sheet view. */
public class SideSheetBehavior<V extends View> {

    private static final int STATE_HIDDEN = 5;

    public d i;
    public int h = STATE_HIDDEN;
    public WeakReference<V> p;

    /** Puts the sheet in the state at once: hidden (5) hides the view, any other state shows it. */
    public void r(int state) {
        h = state;
        View view = p == null ? null : p.get();
        if (view != null) view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
