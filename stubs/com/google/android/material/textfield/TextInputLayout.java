// Stand-in for com.google.android.material.textfield.TextInputLayout (AAR, not on Maven Central).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** A vertical layout around a text field; q is the frame that holds the field. */
public class TextInputLayout extends LinearLayout {

    public final FrameLayout q;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        q = new FrameLayout(context);
        addView(q, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
