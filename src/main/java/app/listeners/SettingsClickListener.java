/*
 * Runs one of four click actions chosen by mode, reading four untyped slots whose types each
 * branch casts. Mode 0 saves automation settings and then posts an ActionTask. Mode 1 compares a
 * PIN with the stored adult password. Mode 2 validates and stores a new encrypted adult password.
 * Every other mode applies a player track override. The constructor argument order must match the
 * casts of the branch that mode selects.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.actions.ActionTask;
import app.database.StorageHelper;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.DialogHelper;
import adapters.Crypto;
import dialogs.DialogHolder;
import controls.MenuHolder;
import media.TrackInformation;
import androidx.media3.common.Player;
import media.TrackGroupInfo;
import media.TrackOverride;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.SettingAutomationActivity;

/**
 * Click listener whose behaviour is selected by {@code mode}:
 * 0 - saves the automation settings,
 * 1 - checks the adult password,
 * 2 - changes the adult password,
 * other - applies a track selection.
 */
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * The meaning of the four slots depends on this value; see the casts at the top of each case.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    // Mode 1: adult password check
    public SettingsClickListener(EditText pin, Context context, StorageHelper storageHelper, ConfirmCallback callback, int flag) {
        // Fixes the mode at 1 whatever int is passed, and places the arguments in the slots case 1
        // casts.
        mode = 1;
        first = pin;
        second = context;
        third = storageHelper;
        fourth = callback;
    }

    /**
     * Modes other than 0, 1 and 2 all fall to the track-selection branch, so an unknown mode
     * expects a MenuHolder, a Player, a TrackGroupInfo and a TrackInformation.
     */
    public SettingsClickListener(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                SettingAutomationActivity activity = (SettingAutomationActivity) first;
                CheckBox liveCheck = (CheckBox) second;
                CheckBox movieCheck = (CheckBox) third;
                CheckBox seriesCheck = (CheckBox) fourth;

                // Hides the modal and shows the progress bar before any value is written.
                activity.findViewById(R.id.modalWin).setVisibility(View.GONE);
                activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                // Each of the four values is put and applied separately on the activity's
                // preferences editor.
                SharedPreferences.Editor liveEditor = activity.preferences.editor;
                liveEditor.putBoolean("auto_update_live", liveCheck.isChecked());
                liveEditor.apply();
                SharedPreferences.Editor movieEditor = activity.preferences.editor;
                movieEditor.putBoolean("auto_update_movies", movieCheck.isChecked());
                movieEditor.apply();
                SharedPreferences.Editor seriesEditor = activity.preferences.editor;
                seriesEditor.putBoolean("auto_update_series", seriesCheck.isChecked());
                seriesEditor.apply();
                SharedPreferences.Editor countEditor = activity.preferences.editor;
                countEditor.putInt("add_data", activity.addDataCount);
                countEditor.apply();
                // The follow-up ActionTask 22 runs 500 ms later on the main looper; this listener
                // does nothing further.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(22, activity), 500L);
                break;
            case 1:
                EditText pinEdit = (EditText) first;
                Context context = (Context) second;
                StorageHelper storageHelper = (StorageHelper) third;
                ConfirmCallback callback = (ConfirmCallback) fourth;
                // Emptiness is tested on trimmed text, but the comparison uses the untrimmed text:
                // "  " gets the empty error, and " 1234" does not match a stored "1234".
                if (pinEdit.getText().toString().trim().isEmpty()) {
                    pinEdit.setError(context.getString(R.string.err_field_empty));
                    pinEdit.requestFocus();
                } else if (storageHelper.getAdultPassword().equals(pinEdit.getText().toString())) {
                    // The callback runs before DialogHelper's dialog is dismissed, and only on a
                    // match.
                    callback.onConfirm();
                    DialogHelper.dismissDialog();
                } else {
                    pinEdit.setError(context.getString(R.string.err_wrong_pin));
                    pinEdit.requestFocus();
                }
                break;
            // Every path in this case returns, so it never falls through to default despite having
            // no break.
            case 2:
                DialogHolder holder = (DialogHolder) first;
                EditText oldPassEdit = (EditText) second;
                EditText newPassEdit = (EditText) third;
                EditText confirmPassEdit = (EditText) fourth;
                StorageHelper storage = (StorageHelper) holder.value;
                // The old password is checked only when its field is visible; when the field is
                // hidden, the new password is saved without it.
                if (oldPassEdit.getVisibility() == View.VISIBLE) {
                    String oldPass = oldPassEdit.getText().toString();
                    // Checks stop at the first failure: empty, then trailing space, then mismatch
                    // with the stored password.
                    if (oldPass.isEmpty()) {
                        holder.showError(oldPassEdit, R.string.err_field_empty);
                        return;
                    } else if (oldPass.endsWith(" ")) {
                        holder.showError(oldPassEdit, R.string.err_no_spaces);
                        return;
                    } else if (!storage.getAdultPassword().equals(oldPass)) {
                        holder.showError(oldPassEdit, R.string.err_wrong_old_password);
                        return;
                    }
                }
                // Both entries are checked and compared as typed, like the old password, so
                // trailing spaces are rejected.
                String password = newPassEdit.getText().toString();
                String confirm = confirmPassEdit.getText().toString();
                if (password.isEmpty()) {
                    holder.showError(newPassEdit, R.string.err_field_empty);
                    return;
                } else if (password.endsWith(" ")) {
                    holder.showError(newPassEdit, R.string.err_no_spaces);
                    return;
                } else if (!confirm.isEmpty()) {
                    if (confirm.endsWith(" ")) {
                        holder.showError(confirmPassEdit, R.string.err_no_spaces);
                        return;
                    } else if (confirm.equals(password)) {
                        // The text as typed is what gets encrypted and stored.
                        String adultPass = newPassEdit.getText().toString();
                        // Encrypted through the storage's cleMethod cast to Crypto and applied
                        // under "adult_password".
                        String encrypted = ((Crypto) storage.cleMethod).encrypt(adultPass);
                        SharedPreferences.Editor editor = storage.editor;
                        editor.putString("adult_password", encrypted);
                        editor.apply();
                        // The dialog closes only on success; every error keeps it open with the
                        // message on the failing field.
                        Dialog dialog = (Dialog) holder.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        return;
                    } else {
                        holder.showError(confirmPassEdit, R.string.err_password_mismatch);
                        return;
                    }
                } else {
                    holder.showError(confirmPassEdit, R.string.err_field_empty);
                    return;
                }
            // Any mode other than 0, 1 and 2 lands here.
            default:
                MenuHolder menuHolder = (MenuHolder) first;
                Player session = (Player) second;
                // When command 29 is unavailable nothing happens and the settings window stays
                // open.
                if (session.isCommandAvailable(29)) {
                    TrackInformation trackSet = (TrackInformation) fourth;
                    TrackGroupInfo track = (TrackGroupInfo) third;
                    // Overrides the group with the single chosen index and re-enables the group's
                    // track type, which ActivityClickListener mode 28 disables for type 3.
                    session.setTrackSelectionParameters(session.getTrackSelectionParameters().toBuilder().addOverride(new TrackOverride(track, com.google.common.collect.ImmutableList.of(trackSet.trackIndex))).setTypeDisabled(trackSet.group.trackGroup.type, false).build());
                    // The label is reported before the host's settings window is dismissed.
                    menuHolder.onTrackSelected(trackSet.label);
                    menuHolder.host.settingsWindow.dismiss();
                }
                return;
        }
    }
}
