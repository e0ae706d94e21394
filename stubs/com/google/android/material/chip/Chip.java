// Stand-in for com.google.android.material.chip.Chip (AAR, not on Maven Central): a checkable button with
// a rounded background, wired to the chip helpers in app.chip.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import R1.f_2;
import app.chip.ChipAccessibilityHelper;
import app.chip.ChipCheckListener;
import app.chip.ChipOutlineProvider;

/** r: its background drawable; u: close icon click listener; v: the checked-change listener the app set. */
public class Chip extends CheckBox {

    /** An empty rectangle: the bounds of the chip body as a virtual view. */
    public static final Rect J_3 = new Rect();

    public f_2 r;
    public View.OnClickListener u;
    public CompoundButton.OnCheckedChangeListener v;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        r = new f_2();
        setBackground(r);
        setButtonDrawable(null);
        setOutlineProvider(new ChipOutlineProvider(this));
        setAccessibilityDelegate(new ChipAccessibilityHelper(this, this));
        super.setOnCheckedChangeListener(new ChipCheckListener(this));
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        v = listener;
    }

    /** Whether the close icon shows. */
    public boolean c() {
        return r != null && r.X;
    }

    public CharSequence getCloseIconContentDescription() {
        return null;
    }

    /** The close icon's bounds: a square at the chip's end, or empty when it has none. */
    public static Rect a(Chip chip) {
        if (!chip.c()) return new Rect();
        int h = chip.getHeight();
        return new Rect(chip.getWidth() - h, 0, chip.getWidth(), h);
    }
}
