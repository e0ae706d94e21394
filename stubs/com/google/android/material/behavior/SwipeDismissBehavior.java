// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior (AAR, not on Maven Central): the
// swipe-to-dismiss settings that ui.swipe.SwipeDismissCallback reads.
package com.google.android.material.behavior;

import android.view.View;

import U.d;
import ui.swipe.SwipeDismissCallback;

/**
 * a: the drag helper; c: set while it asks the parent not to intercept; d: the swipe direction;
 * e: the part of the width past which a release dismisses; f and g: where fading starts and ends.
 */
public class SwipeDismissBehavior<V extends View> {

    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    public final d a = new d(new SwipeDismissCallback(this));
    public boolean c;
    public int d = SWIPE_DIRECTION_ANY;
    public float e = 0.5f;
    public float f = 0f;
    public float g = 0.5f;

    /** Whether the view may be swiped away. */
    public boolean r(View view) {
        return true;
    }
}
