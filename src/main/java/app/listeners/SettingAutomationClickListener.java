/*
 * Handles clicks on the automation settings screen, with one listener per control chosen by mode.
 * Mode 0 simply closes the activity. Any other mode builds a fixed list of day-count choices and
 * shows them in a grid dialog. That dialog's result is routed through an ActivityActionListener
 * created with action 17 and the same activity.
 */
package app.listeners;

import android.view.View;

import app.callbacks.ActivityActionListener;
import app.models.DayOption;
import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.SettingAutomationActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingAutomationClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingAutomationActivity activity;

    public SettingAutomationClickListener(SettingAutomationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        SettingAutomationActivity activity = this.activity;
        // The mode is fixed at construction, so each button gets its own instance.
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // The choices are 1, 3, 4, 5, 7 and 10 days. Each label comes from the days plural
                // resource, with the count passed both as the quantity, which selects the plural
                // form, and as the format argument.
                ArrayList options = new ArrayList();
                String str1 = activity.getResources().getQuantityString(R.plurals.days, 1, 1);
                options.add(new DayOption(str1, 1));
                String str3 = activity.getResources().getQuantityString(R.plurals.days, 3, 3);
                options.add(new DayOption(str3, 3));
                String str4 = activity.getResources().getQuantityString(R.plurals.days, 4, 4);
                options.add(new DayOption(str4, 4));
                String str5 = activity.getResources().getQuantityString(R.plurals.days, 5, 5);
                options.add(new DayOption(str5, 5));
                String str7 = activity.getResources().getQuantityString(R.plurals.days, 7, 7);
                options.add(new DayOption(str7, 7));
                String str10 = activity.getResources().getQuantityString(R.plurals.days, 10, 10);
                options.add(new DayOption(str10, 10));
                // The dialog receives the stored add_data value, which falls back to 5 when it was
                // never saved, along with the days title.
                DialogHelper.showGridDialog(activity, options, activity.preferences.prefs.getInt("add_data", 5), activity.getString(R.string.days), new ActivityActionListener(17,activity));
        }
    }
}
