// Stand-in for the chip's background drawable that the code names R1.f_2 (material components, AAR, not on
// Maven Central).
package R1;

import android.graphics.drawable.GradientDrawable;

import W1.h;

/** A rounded chip background; X: close icon shown, Q0: the drawable draws the text R itself. */
public class f_2 extends GradientDrawable implements h {

    public boolean X;
    public boolean Q0;
    public CharSequence R;

    public f_2() {
        setShape(RECTANGLE);
        setCornerRadius(1000f);
        setColor(0xFF3A3A3A);
    }

    /** The text's size changed: the chip redraws with the new bounds. */
    @Override
    public void v() {
        invalidateSelf();
    }
}
