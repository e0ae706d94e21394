/*
 * Either closes SettingPlayerActivity or records the clicked option in pendingChoice. Mode 0
 * finishes the screen, 1 sets pendingChoice true and any other mode sets it false.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.SettingPlayerActivity;

public final class SettingPlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingPlayerActivity activity;

    public SettingPlayerClickListener(SettingPlayerActivity activity, int t) {
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> activity.finish();
            case 1 -> activity.pendingChoice = true;
            default -> activity.pendingChoice = false;
        }
    }
}
