package helper;

import android.app.Activity;

/**
 * Helper that a home screen creates for itself (UiChristmasActivity keeps one in homeHelper).
 * It holds the screen it serves; nothing else in the app reads it yet.
 */
public class HomeHelper {

    public final Activity activity;

    public HomeHelper(Activity activity) {
        this.activity = activity;
    }
}
