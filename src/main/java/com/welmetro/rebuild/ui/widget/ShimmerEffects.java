package com.welmetro.rebuild.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The placeholder a home card shows while its data loads; screens show and hide it. */
public class ShimmerEffects extends FrameLayout {

    public ShimmerEffects(Context context) {
        super(context);
    }

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
