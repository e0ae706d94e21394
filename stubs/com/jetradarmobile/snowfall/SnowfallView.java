// Stand-in for com.jetradarmobile.snowfall.SnowfallView (AAR, not on Maven Central): a renderer, kept as a
// plain view that holds its snowflakes' state.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import v2.c_2;

/** The snowfall animation view; z holds its snowflakes (their keep-falling flag is set by the code). */
public class SnowfallView extends View {

    private static final int SNOWFLAKES = 50;

    public c_2[] z;

    public SnowfallView(Context context) {
        this(context, null);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        z = new c_2[SNOWFLAKES];
        for (int i = 0; i < SNOWFLAKES; i++) z[i] = new c_2();
    }
}
