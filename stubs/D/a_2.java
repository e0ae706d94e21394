// Stand-in for the colour helper that the code names D.a_2 (androidx.core's colour utilities, AAR, not on
// Maven Central).
package D;

import android.graphics.Color;

/** Colour arithmetic. */
public final class a_2 {

    private a_2() {
    }

    /** The colour of foreground drawn over background (source-over alpha compositing). */
    public static int f(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 0xFF - (0xFF - ba) * (0xFF - fa) / 0xFF;
        if (a == 0) return 0;
        int r = channel(Color.red(foreground), fa, Color.red(background), ba, a);
        int g = channel(Color.green(foreground), fa, Color.green(background), ba, a);
        int b = channel(Color.blue(foreground), fa, Color.blue(background), ba, a);
        return Color.argb(a, r, g, b);
    }

    private static int channel(int fc, int fa, int bc, int ba, int a) {
        return (0xFF * fc * fa + bc * ba * (0xFF - fa)) / (a * 0xFF);
    }
}
