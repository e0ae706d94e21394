/*
 * Handles long presses on three content tiles of UiStreamActivity. Each mode picks one key:
 * "date_tv" for 0, "date_movies" for 1 and "date_series" for any other value. If AppUtils2 reports
 * a stored setting for that key, an action dialog opens whose UiStreamDialogCallback carries the
 * same key.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.UiStreamActivity;

import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

public final class UiStreamLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final UiStreamActivity activity;

    public UiStreamLongClickListener(UiStreamActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        UiStreamActivity uiStreamActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (AppUtils2.hasStoredSetting(uiStreamActivity, "date_tv")) {
                    DialogHelper.showActionDialog(uiStreamActivity, "date_tv", new UiStreamDialogCallback(uiStreamActivity, "date_tv"));
                }
                // true is returned whether or not a dialog appeared, so the long press always
                // counts as consumed and no click is reported for it.
                return true;
            case 1:
                if (AppUtils2.hasStoredSetting(uiStreamActivity, "date_movies")) {
                    DialogHelper.showActionDialog(uiStreamActivity, "date_movies", new UiStreamDialogCallback(uiStreamActivity, "date_movies"));
                }
                return true;
            default:
                if (AppUtils2.hasStoredSetting(uiStreamActivity, "date_series")) {
                    DialogHelper.showActionDialog(uiStreamActivity, "date_series", new UiStreamDialogCallback(uiStreamActivity, "date_series"));
                }
                return true;
        }
    }
}
