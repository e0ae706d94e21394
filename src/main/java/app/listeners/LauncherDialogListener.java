/*
 * Click handler for the launcher's dialogs. Mode 0 sends the activity on to its next screen, and
 * any other mode finishes it. Which button was clicked is never checked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.welmetro.rebuild.activity.LauncherActivity;

public final class LauncherDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final LauncherActivity activity;

    public LauncherDialogListener(LauncherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The branch depends only on the mode fixed at construction, so every button of one dialog
        // acts the same way.
        switch (mode) {
            case 0: {
                int defaultLaunchType = LauncherActivity.DEFAULT_LAUNCH_TYPE;
                activity.openNextScreen();
                break;
            }
            default: {
                int defaultLaunchType = LauncherActivity.DEFAULT_LAUNCH_TYPE;
                activity.finish();
                break;
            }
        }
    }
}
