// Stand-in for androidx.nemosofts.theme.ThemeEngine (AAR, not on Maven Central): the stored theme choice.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and stores the theme page and the dark mode in SharedPreferences. */
public final class ThemeEngine {

    private static final String PREFS = "theme_engine";
    private static final String KEY_PAGE = "theme_page";
    private static final String KEY_DARK = "theme_mode";

    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return prefs.getInt(KEY_PAGE, 0);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt(KEY_PAGE, page).apply();
    }

    public boolean isDarkMode() {
        return prefs.getBoolean(KEY_DARK, true);
    }

    public void setThemeMode(boolean dark) {
        prefs.edit().putBoolean(KEY_DARK, dark).apply();
    }
}
