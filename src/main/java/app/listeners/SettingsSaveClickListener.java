/*
 * Saves the settings dialog of SettingUIActivity when its save button is clicked. The click hides
 * the modal and shows the progress bar. It then writes the state of eight check boxes, plus the
 * activity's currentValue as the blur radius, into the preferences editor held by the activity's
 * StorageHelper. Last, it sets AppState.settingsChanged and schedules ActionTask 29 half a second
 * later. The check boxes are captured at construction in a fixed order, so callers must pass them
 * in the order of the keys they feed.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.welmetro.rebuild.R;

import app.actions.ActionTask;
import app.database.StorageHelper;
import app.state.AppState;
import com.welmetro.rebuild.activity.SettingUIActivity;

public final class SettingsSaveClickListener implements View.OnClickListener {
    public final SettingUIActivity activity;
    public final CheckBox cardTitleCheck;
    public final CheckBox downloadCheck;
    public final CheckBox castCheck;
    public final CheckBox shimmerHomeCheck;
    public final CheckBox shimmerDetailsCheck;
    public final CheckBox subtitleCheck;
    public final CheckBox vrCheck;
    public final CheckBox snowFallCheck;

    /**
     * Argument order maps onto keys: the first three boxes feed ui_card_title, ui_download and
     * ui_cast, the next two feed shimmer_home and shimmer_details, the next two feed
     * ui_player_subtitle and ui_player_vr, and the last feeds switch_snow_fall. Swapping two
     * arguments swaps the saved values without any error.
     */
    public SettingsSaveClickListener(SettingUIActivity settingUIActivity, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8) {
        this.activity = settingUIActivity;
        this.cardTitleCheck = checkBox;
        this.downloadCheck = checkBox2;
        this.castCheck = checkBox3;
        this.shimmerHomeCheck = checkBox4;
        this.shimmerDetailsCheck = checkBox5;
        this.subtitleCheck = checkBox6;
        this.vrCheck = checkBox7;
        this.snowFallCheck = checkBox8;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingUIActivity settingUIActivity = this.activity;
        int i = SettingUIActivity.LAUNCH_FLAG_VALUE;
        settingUIActivity.findViewById(R.id.modalWin).setVisibility(View.GONE);
        settingUIActivity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        StorageHelper storageHelper = settingUIActivity.settings;
        // The boxes are read at click time, not at construction, so the saved values match what
        // the user sees when pressing save.
        boolean isChecked = this.cardTitleCheck.isChecked();
        boolean isChecked2 = this.downloadCheck.isChecked();
        boolean isChecked3 = this.castCheck.isChecked();
        SharedPreferences.Editor editor = storageHelper.editor;
        editor.putBoolean("ui_card_title", isChecked);
        editor.putBoolean("ui_download", isChecked2);
        editor.putBoolean("ui_cast", isChecked3);
        // SharedPreferences.Editor.apply updates the in-memory preferences at once and writes to
        // disk in the background. Readers see the new values straight away, even if the disk write
        // has not finished yet.
        editor.apply();
        StorageHelper storageHelper2 = settingUIActivity.settings;
        boolean isChecked4 = this.shimmerHomeCheck.isChecked();
        boolean isChecked5 = this.shimmerDetailsCheck.isChecked();
        SharedPreferences.Editor editor2 = storageHelper2.editor;
        editor2.putBoolean("shimmer_home", isChecked4);
        editor2.putBoolean("shimmer_details", isChecked5);
        editor2.apply();
        StorageHelper storageHelper3 = settingUIActivity.settings;
        boolean isChecked6 = this.subtitleCheck.isChecked();
        boolean isChecked7 = this.vrCheck.isChecked();
        SharedPreferences.Editor editor3 = storageHelper3.editor;
        editor3.putBoolean("ui_player_subtitle", isChecked6);
        editor3.putBoolean("ui_player_vr", isChecked7);
        editor3.apply();
        StorageHelper storageHelper4 = settingUIActivity.settings;
        boolean isChecked8 = this.snowFallCheck.isChecked();
        storageHelper4.getClass();
        SharedPreferences.Editor editor4 = storageHelper4.editor;
        editor4.putBoolean("switch_snow_fall", isChecked8);
        editor4.apply();
        StorageHelper storageHelper5 = settingUIActivity.settings;
        // currentValue is written as an int under "blur_radius" in its own apply, after the
        // check-box groups.
        int i2 = settingUIActivity.currentValue;
        SharedPreferences.Editor editor5 = storageHelper5.editor;
        editor5.putInt("blur_radius", i2);
        editor5.apply();
        // The flag is set only after every preference group has been applied, so code that reads
        // the flag finds the new values already stored.
        AppState.settingsChanged = Boolean.TRUE;
        // A Handler built with no arguments uses the looper of the calling thread. Click callbacks
        // run on the main thread, so ActionTask 29 with this activity runs there 500 ms after the
        // click.
        new Handler().postDelayed(new ActionTask(29, settingUIActivity), 500L);
    }
}
