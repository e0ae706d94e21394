/*
 * Applies a limit picked in a selection dialog to SettingGeneralActivity. Mode 0 stores it as
 * liveLimit and any other mode stores it as movieLimit. Both show a toast with the number and then
 * refresh the limit labels.
 */
package app.listeners;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.SettingGeneralActivity;

import app.ui.dialog.SelectionListener;

public final class LimitSelectListener implements SelectionListener {

    public final int mode;
    public final SettingGeneralActivity activity;

    public LimitSelectListener(SettingGeneralActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onSelected(int selected) {
        SettingGeneralActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The selected value is the format argument of the message, so picking 500 puts
                // 500 into the toast text.
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.text_channels_limit_updated, Integer.valueOf(selected)), 1);
                activity.liveLimit = selected;
                activity.refreshLimitLabels();
                return;
            default:
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.text_channels_limit_updated, Integer.valueOf(selected)), 1);
                activity.movieLimit = selected;
                activity.refreshLimitLabels();
                return;
        }
    }
}
