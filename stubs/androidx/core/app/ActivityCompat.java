// Stand-in for androidx.core.app.ActivityCompat (AAR, not on Maven Central).
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** Activity calls across API levels (the app's minimum has requestPermissions). */
public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
