// Stand-in for androidx.nemosofts.theme.ColorUtils (AAR, not on Maven Central): the theme's text colours.
package androidx.nemosofts.theme;

import android.content.Context;
import android.graphics.Color;

/** Text colours for the stored theme mode. */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int colorWhite(Context context) {
        return Color.WHITE;
    }

    /** Title text: light grey on the dark theme, near black on the light one. */
    public static int colorTitle(Context context) {
        return new ThemeEngine(context).isDarkMode() ? 0xFFB3B3B3 : 0xFF212121;
    }
}
