package app.media;

import android.app.Dialog;

/** Window background of the player's list dialogs; the same as PrefsHelper's. */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void setWindowBackground(Dialog dialog, int colorRes) {
        PrefsHelper.setWindowBackground(dialog, colorRes);
    }

    public static void setBackground(Dialog dialog, int colorRes) {
        PrefsHelper.setWindowBackground(dialog, colorRes);
    }
}
