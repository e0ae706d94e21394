// Stand-in for the window-insets helper that the code names L.z0_2 (androidx.core, AAR, not on Maven Central).
package L;

import android.view.WindowInsetsController;

/** API 30+ insets-controller call. */
public final class z0_2 {

    private z0_2() {
    }

    /** After bars are hidden: a swipe shows them again for a while. */
    public static void l(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
