package app.helpers;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Opens a dialog on the activity under the given title.
 */
public final class TitleAction {
    public final Activity activity;

    public TitleAction(Activity activity) {
        this.activity = activity;
    }

    public void open(String title) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
