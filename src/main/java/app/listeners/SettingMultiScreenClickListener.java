/*
 * Handles two buttons on SettingMultiScreenActivity by mode. Mode 0 acts as a back button by
 * calling the activity's onBackPressed. Any other mode opens the options dialog, passing a
 * CallbackDispatcher of kind 23 bound to the activity as its callback.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.SettingMultiScreenActivity;

import app.ui.dialog.DialogHelper;
import app.media.CallbackDispatcher;

public final class SettingMultiScreenClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingMultiScreenActivity activity;

    public SettingMultiScreenClickListener(SettingMultiScreenActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingMultiScreenActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                DialogHelper.showOptionsDialog(activity, new CallbackDispatcher(23, activity));
                return;
        }
    }
}
