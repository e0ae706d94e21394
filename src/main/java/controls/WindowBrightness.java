package controls;

import android.app.Activity;

/**
 * The player window's brightness step (0..30, -1 while the system brightness applies) and the
 * activity whose window it sets.
 */
public final class WindowBrightness {

    public final Activity activity;
    public int brightnessLevel = -1;

    public WindowBrightness(Activity activity) {
        this.activity = activity;
    }
}
