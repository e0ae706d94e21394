// Stand-in for appcompat's theme helper that the code names m.P0_2 (AAR, not on Maven Central).
package m;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

/** Theme colour look-ups and the state sets of tint lists (b disabled, c focused, d pressed, e checked, f_3 any). */
public final class P0_2 {

    public static final int[] b = {-android.R.attr.state_enabled};
    public static final int[] c = {android.R.attr.state_focused};
    public static final int[] d = {android.R.attr.state_pressed};
    public static final int[] e = {android.R.attr.state_checked};
    public static final int[] f_3 = new int[0];

    private P0_2() {
    }

    /** The theme's colour list for the attribute, or null if it has none. */
    public static ColorStateList d(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /** The theme's colour for the attribute (0 if it has none). */
    public static int c(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The attribute's colour when disabled: its list's disabled colour, else its colour at the theme's disabled alpha. */
    public static int b(Context context, int attr) {
        ColorStateList list = d(context, attr);
        if (list != null && list.isStateful()) return list.getColorForState(b, list.getDefaultColor());
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
        float alpha;
        try {
            alpha = a.getFloat(0, 0.5f);
        } finally {
            a.recycle();
        }
        int color = c(context, attr);
        return (color & 0x00FFFFFF) | (Math.round(Color.alpha(color) * alpha) << 24);
    }
}
