// Stand-in for androidx.appcompat.app.AppCompatActivity (AAR, not on Maven Central).
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;

import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.FragmentActivity;

/** The base of the app's activities: runs in the locales set through AppCompatDelegate. */
public class AppCompatActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        if (!locales.isEmpty()) {
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.setLocales(locales.unwrap());
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }
}
