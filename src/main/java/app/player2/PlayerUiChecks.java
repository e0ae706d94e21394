package app.player2;

import android.app.Activity;

/** Whether a screen's brand ("stream_ui") layout is switched off. Nothing in the app disables it. */
public final class PlayerUiChecks {

    private PlayerUiChecks() {
    }

    public static boolean isStreamUiDisabled(Activity activity) {
        return false;
    }
}
