/*
 * Routes one click to one of many actions, chosen by an int mode, on a target object that each
 * branch casts to the type it needs. The two constructors set dialogButton, and onClick checks
 * that flag first. With the flag set, the mode goes to the short table in onActivityButton.
 * Without it, the mode goes to the long table in onClick. The same number means different things
 * in the two tables: mode 0 finishes an AboutUsActivity in one and closes the app in the other. A
 * target of the wrong type only fails, with a ClassCastException, when the click happens.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.nemosofts.material.SmoothCheckBox;
import androidx.nemosofts.material.Toasty;

import fields.EndIconHolder;
import fields.PasswordFieldHolder;
import fields.SearchFieldHolder;
import dialogs.DialogHolder;
import controls.CarouselHolder;
import controls.MenuHolder;
import controls.OptionsHost;
import controls.SettingsItemHolder;

import app.player2.AppUtils;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AboutUsActivity;
import com.welmetro.rebuild.activity.BrandChooserActivity;
import com.welmetro.rebuild.activity.CatchUpActivity;
import com.welmetro.rebuild.activity.CatchUpEpgActivity;
import com.welmetro.rebuild.activity.CatchUpLiveActivity;
import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.EPGOneActivity;
import com.welmetro.rebuild.activity.GalleryActivity;
import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.NotificationsWebActivity;
import com.welmetro.rebuild.activity.ProfileActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SettingActivity;
import com.welmetro.rebuild.activity.SettingClearDataActivity;
import com.welmetro.rebuild.activity.UsersListActivity;
import com.welmetro.rebuild.activity.WebActivity;

/**
 * Click listener whose behaviour is selected by {@code mode}; {@code target} is the object it acts on.
 */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Picks the branch; its meaning depends on dialogButton, and in both tables an unlisted value
     * falls to the default branch instead of being rejected.
     */
    public final int mode;
    /**
     * Held as Object and cast on each click, so a mode/target mismatch is not caught when the
     * listener is built.
     */
    public final Object target;
    /** Set by the (Activity, index) constructor, whose indexes have their own meanings. */
    public final boolean dialogButton;

    /**
     * Leaves dialogButton false, so modes 0 to 28 select the listed cases and any other value
     * treats target as a CarouselHolder.
     */
    public ActivityClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.dialogButton = false;
    }

    /**
     * Buttons that DialogHelper and AppUtils2 bind for any activity: 0 (touch) and 8 (TV) confirm
     * the leave dialog and close the app, 3 closes the preview dialog, 9 leaves the screen, 10
     * goes to the home of the stream interface the screen was opened from.
     */
    public ActivityClickListener(android.app.Activity activity, int index) {
        this.mode = index;
        this.target = activity;
        // Setting the flag makes onClick skip the main table entirely, so index 9 here finishes an
        // activity rather than a NotificationsActivity cast.
        this.dialogButton = true;
    }

    /**
     * Target must be an Activity. Index 10 and every index other than 0, 3, 8 and 9 (index 5, for
     * example) take the default branch and go home.
     */
    private void onActivityButton() {
        android.app.Activity activity = (android.app.Activity) target;
        switch (mode) {
            case 0:
            case 8:
                // Closes the dialog held by DialogHelper first; finishAffinity then finishes this
                // activity and the activities below it in the task that share its affinity.
                app.ui.dialog.DialogHelper.dismissDialog();
                activity.finishAffinity();
                break;
            case 3:
                app.ui.dialog.DialogHelper.dismissDialog();
                break;
            // Finishes only this activity and leaves any DialogHelper dialog untouched.
            case 9:
                activity.finish();
                break;
            default: {
                // Opens BrandBrowseActivity when AppUtils.useBrandBrowse(activity) is true and
                // StreamPhoneActivity otherwise.
                Intent intent = new Intent(activity, app.player2.AppUtils.useBrandBrowse(activity)
                        ? com.welmetro.rebuild.activity.BrandBrowseActivity.class : com.welmetro.rebuild.activity.StreamPhoneActivity.class);
                // Forwards this screen's own "stream_ui" extra as "brand"; if that extra is
                // absent, getStringExtra yields null and null is forwarded.
                intent.putExtra("brand", activity.getIntent().getStringExtra("stream_ui"));
                intent.putExtra("type", "home");
                // CLEAR_TOP clears the activities above an existing instance of the target instead
                // of stacking a new copy, and the finish call after the start removes this screen
                // as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The return keeps a dialog-button index from also running the main table's case with the
        // same number.
        if (dialogButton) {
            onActivityButton();
            return;
        }
        switch (mode) {
            // Cases 0 to 11, 13 and 14 only finish the target; the cast checks that the target is
            // the expected activity type.
            case 0:  // AboutUsActivity - finish()
                ((AboutUsActivity) target).finish();
                break;
            case 1:  // BrandChooserActivity - finish()
                ((BrandChooserActivity) target).finish();
                break;
            case 2:  // CatchUpActivity - finish()
                ((CatchUpActivity) target).finish();
                break;
            case 3:  // CatchUpEpgActivity - finish()
                ((CatchUpEpgActivity) target).finish();
                break;
            case 4:  // CatchUpLiveActivity - finish()
                ((CatchUpLiveActivity) target).finish();
                break;
            case 5:  // CategoriesActivity - finish()
                ((CategoriesActivity) target).finish();
                break;
            case 6:  // DownloadActivity - finish()
                ((DownloadActivity) target).finish();
                break;
            case 7:  // EPGOneActivity - finish()
                ((EPGOneActivity) target).finish();
                break;
            case 8:  // GalleryActivity - finish()
                ((GalleryActivity) target).finish();
                break;
            case 9:  // NotificationsActivity - finish()
                ((NotificationsActivity) target).finish();
                break;
            case 10: // NotificationsWebActivity - finish()
                ((NotificationsWebActivity) target).finish();
                break;
            case 11: // ProfileActivity - finish()
                ((ProfileActivity) target).finish();
                break;
            case 12: { // SelectPlayerActivity - start WebActivity with terms url
                SelectPlayerActivity act = (SelectPlayerActivity) target;
                Intent intent = new Intent(act, WebActivity.class);
                // The terms address goes through AppUtils.serverUrl before it is passed as
                // "web_url", and the title comes from the terms_of_use string.
                intent.putExtra("web_url", AppUtils.serverUrl("https://panel.example/data.php?terms"));
                intent.putExtra("page_title", act.getResources().getString(R.string.terms_of_use));
                // A null options bundle starts the activity with no extra options, the same as the
                // one-argument startActivity.
                act.startActivity(intent, null);
                break;
            }
            case 13: // SettingActivity - finish()
                ((SettingActivity) target).finish();
                break;
            case 14: // SettingClearDataActivity - finish()
                ((SettingClearDataActivity) target).finish();
                break;
            case 15: { // UsersListActivity - start SelectPlayerActivity
                UsersListActivity userActivity = (UsersListActivity) target;
                Intent intent = new Intent(userActivity, SelectPlayerActivity.class);
                // The flags are given as a raw integer. After the start, finish closes the users
                // list, so back does not return to it.
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                userActivity.startActivity(intent);
                userActivity.finish();
                break;
            }
            // Uses the activity's back handling instead of finish, so any onBackPressed override
            // in WebActivity decides what happens.
            case 16: // WebActivity - onBackPressed
                ((WebActivity) target).onBackPressed();
                break;
            // Cases 17 and 18 behave the same. They dismiss the holder's dialog only when it is
            // non-null and showing, so a repeat click on a closed dialog does nothing.
            case 17: // DialogHolder - dismiss dialog
                Dialog dialog17 = (Dialog) ((DialogHolder) target).value;
                if (dialog17 != null && dialog17.isShowing()) {
                    ((Dialog) ((DialogHolder) target).value).dismiss();
                }
                break;
            case 18: // DialogHolder - dismiss dialog
                Dialog dialog18 = (Dialog) ((DialogHolder) target).value;
                if (dialog18 != null && dialog18.isShowing()) {
                    ((Dialog) ((DialogHolder) target).value).dismiss();
                }
                break;
            case 19: // SmoothCheckBox - delegate to SmoothCheckBox.d()
                SmoothCheckBox.d((SmoothCheckBox) target, view);
                break;
            case 20: // Toasty - delegate to Toasty.a()
                Toasty.a((Dialog) target, view);
                break;
            case 21: // date picker - delegate to l_2.H()
                ((com.google.android.material.datepicker.l_2) target).H();
                break;
            // Does nothing when the field has no EditText. Otherwise it clears any text and calls
            // refresh, even when getText returned null.
            case 22: // SearchFieldHolder - clear text
                if (((SearchFieldHolder) target).editText != null) {
                    Editable et = ((SearchFieldHolder) target).editText.getText();
                    if (et != null) {
                        et.clear();
                    }
                    ((SearchFieldHolder) target).refresh();
                }
                break;
            case 23: // EndIconHolder - icon click
                ((EndIconHolder) target).onIconClick();
                break;
            case 24: // PasswordFieldHolder - toggle visibility
                if (((PasswordFieldHolder) target).editText != null) {
                    // The caret end is read before the swap and restored after it, so a caret at 5
                    // in a 5-character password stays at 5; a negative value is not restored.
                    int selectionIndex = ((PasswordFieldHolder) target).editText.getSelectionEnd();
                    // Removing the transformation shows plain text; any other transformation,
                    // including none, is replaced by password masking.
                    if (((PasswordFieldHolder) target).editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        ((PasswordFieldHolder) target).editText.setTransformationMethod(null);
                    } else {
                        ((PasswordFieldHolder) target).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionIndex >= 0) {
                        ((PasswordFieldHolder) target).editText.setSelection(selectionIndex);
                    }
                    ((PasswordFieldHolder) target).refresh();
                }
                break;
            case 25: // OptionsHost - toggle expanded state
                ((OptionsHost) target).setExpanded(!((OptionsHost) target).expanded);
                break;
            case 26: { // MenuHolder - reset track type 1 and update its label
                OptionsHost mHost = ((MenuHolder) target).optionsHost;
                // Without a player, or with command 29 unavailable, nothing changes and the
                // settings window stays open.
                if (mHost.player != null && mHost.player.isCommandAvailable(29)) {
                    // Clears every override for track type 1 and re-enables that type, rebuilt
                    // from the player's current parameters so other settings are kept.
                    mHost.player.setTrackSelectionParameters(mHost.player.getTrackSelectionParameters().toBuilder()
                            .clearOverrides(1)
                            .setTypeDisabled(1, false)
                            .build());
                    String label = mHost.getResources().getString(R.string.track_auto);
                    ((String[]) mHost.settingsAdapter.subTexts)[1] = label;
                    mHost.settingsWindow.dismiss();
                }
                break;
            }
            case 27: { // SettingsItemHolder - open a settings page or dismiss
                SettingsItemHolder mWindow = (SettingsItemHolder) target;
                // Row 0 opens the speed page and row 1 the audio page; any other row closes the
                // settings window.
                switch (mWindow.position()) {
                    case 0:
                        mWindow.owner.showSettingsWindow(mWindow.owner.speedAdapter);
                        break;
                    case 1:
                        mWindow.owner.showSettingsWindow(mWindow.owner.audioAdapter);
                        break;
                    default:
                        mWindow.owner.settingsWindow.dismiss();
                        break;
                }
                break;
            }
            case 28: { // MenuHolder - disable track type 3
                OptionsHost mHost = ((MenuHolder) target).optionsHost;
                if (mHost.player != null && mHost.player.isCommandAvailable(29)) {
                    // Disables type 3 without clearing its overrides; SettingsClickListener's
                    // track branch re-enables the type when a track of that type is picked.
                    mHost.player.setTrackSelectionParameters(mHost.player.getTrackSelectionParameters().toBuilder()
                            .setTypeDisabled(3, true)
                            .build());
                    mHost.settingsWindow.dismiss();
                }
                break;
            }
            // Every mode outside 0 to 28, such as 29 or -1, ends here, so target must be a
            // CarouselHolder.
            default: { // CarouselHolder - start carousel animation
                CarouselHolder carouselHolder = (CarouselHolder) target;
                // The timeout is reset before the view id is checked, so a click on a view that is
                // neither arrow still restarts it.
                carouselHolder.resetTimeout();
                if (view.getId() == R.id.anim_left) {
                    carouselHolder.leftAnimator.start();
                } else if (view.getId() == R.id.anim_right) {
                    carouselHolder.rightAnimator.start();
                }
                break;
            }
        }
    }
}
