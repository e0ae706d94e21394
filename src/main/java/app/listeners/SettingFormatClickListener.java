/*
 * Sets which format SettingFormatActivity has selected, or closes the screen for mode 0.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.SettingFormatActivity;

/**
 * Click listener for SettingFormatActivity.
 * mode:
 * 0 - finish()
 * 1 - selectedFormat = 0
 * 2 - selectedFormat = 1
 * other - selectedFormat = 2
 */
public final class SettingFormatClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingFormatActivity activity;

    public SettingFormatClickListener(SettingFormatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        SettingFormatActivity a = activity;
        // Modes 1 and 2 map to formats 0 and 1, and every other mode except 0 (3, for example)
        // maps to 2. Only the field changes; nothing here saves it or updates views.
        switch (mode) {
            case 0:
                a.finish();
                break;
            case 1:
                a.selectedFormat = 0;
                break;
            case 2:
                a.selectedFormat = 1;
                break;
            default:
                a.selectedFormat = 2;
                break;
        }
    }
}
