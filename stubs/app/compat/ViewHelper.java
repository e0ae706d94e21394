// Stand-in for the view helper that the code names app.compat.ViewHelper (androidx.core, AAR, not on Maven Central).
package app.compat;

import android.view.View;

/** View calls across API levels. */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Asks for the window insets to be dispatched to the view again. */
    public static void requestUpdate(View view) {
        view.requestApplyInsets();
    }
}
