// Stand-in for androidx.appcompat.app.AppCompatDelegate (AAR, not on Maven Central): the app's chosen locales.
package androidx.appcompat.app;

import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

/** Keeps the per-app locales; activities started afterwards use them (see AppCompatActivity). */
public final class AppCompatDelegate {

    private static LocaleListCompat applicationLocales = LocaleListCompat.getEmptyLocaleList();

    private AppCompatDelegate() {
    }

    public static void setApplicationLocales(LocaleListCompat locales) {
        applicationLocales = locales;
        if (!locales.isEmpty()) LocaleList.setDefault(locales.unwrap());
    }

    public static LocaleListCompat getApplicationLocales() {
        return applicationLocales;
    }
}
