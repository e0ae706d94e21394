/*
 * Same layout as the player setting listener, with the values inverted. Mode 0 finishes
 * SettingTimeFormatActivity, 1 sets pendingChoice false and any other mode sets it true.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.SettingTimeFormatActivity;

public final class SettingTimeFormatClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingTimeFormatActivity activity;

    public SettingTimeFormatClickListener(SettingTimeFormatActivity activity, int t) {
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> activity.finish();
            case 1 -> activity.pendingChoice = false;
            default -> activity.pendingChoice = true;
        }
    }
}
