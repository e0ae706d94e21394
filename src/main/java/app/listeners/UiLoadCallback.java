/*
 * Reacts to load events for the TV, series and movie sections of UiVUIActivity, keyed by kind: 0
 * is TV, 2 is series, and other values are movies, except that kind 1 does nothing on start.
 * onStart shows the loading dialog and the section's views, zeroes the section counter and
 * schedules a DelayedAction. onResult dismisses the dialog, saves or clears the section's sync
 * timestamp and reports the outcome in a toast. On success it posts the ProgressRunnable3 kind
 * that writes no timestamps, because the timestamp is saved once here. onLoginResult stores the
 * login details for any kind.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.callbacks.LoadCallback;
import app.callbacks.LoadStartListener;
import app.database.StorageHelper;
import app.media.DelayedAction;
import app.media.PrefsHelper;
import app.models.ServerInfo;
import app.models.UserInfo;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiVUIActivity;

public final class UiLoadCallback implements LoadStartListener, LoadCallback {
    /**
     * Selects the section. onResult has its own cases only for 0 and 2, so kind 1 and every
     * unlisted value take the movie branch there.
     */
    public final int kind;
    public final UiVUIActivity activity;

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0: {
                UiVUIActivity uiVUIActivity = this.activity;
                uiVUIActivity.loadingDialog.show();
                uiVUIActivity.findViewById(R.id.shimmerLayoutTV).setVisibility(View.VISIBLE);
                uiVUIActivity.findViewById(R.id.relativeLayoutRefresh).setVisibility(View.VISIBLE);
                uiVUIActivity.findViewById(R.id.txtReloadApps).setVisibility(View.VISIBLE);
                uiVUIActivity.findViewById(R.id.dragVertical).setVisibility(View.VISIBLE);
                uiVUIActivity.tvProgressBar.setVisibility(View.VISIBLE);
                // Counter and bar are reset to 0 together, so a ProgressRunnable3 started later
                // counts up from the start.
                uiVUIActivity.tvProgress = 0;
                uiVUIActivity.tvProgressBar.setProgress(0);
                // The TV handler runs DelayedAction with code 25 and this callback after 20 ms.
                // Codes 26 and 27 below are the series and movie counterparts.
                uiVUIActivity.tvHandler.postDelayed(new DelayedAction(25, this), 20L);
                return;
            }
            case 1:
                // Kind 1 leaves the UI untouched on start.
                return;
            case 2: {
                UiVUIActivity uiVUIActivity = this.activity;
                uiVUIActivity.loadingDialog.show();
                uiVUIActivity.findViewById(R.id.txt_series).setVisibility(View.VISIBLE);
                uiVUIActivity.seriesProgressBar.setVisibility(View.VISIBLE);
                uiVUIActivity.seriesProgress = 0;
                uiVUIActivity.seriesProgressBar.setProgress(0);
                uiVUIActivity.seriesHandler.postDelayed(new DelayedAction(26, this), 20L);
                return;
            }
            default: {
                UiVUIActivity uiVUIActivity = this.activity;
                uiVUIActivity.loadingDialog.show();
                uiVUIActivity.findViewById(R.id.txt_movie).setVisibility(View.VISIBLE);
                uiVUIActivity.movieProgressBar.setVisibility(View.VISIBLE);
                uiVUIActivity.movieProgress = 0;
                uiVUIActivity.movieProgressBar.setProgress(0);
                uiVUIActivity.movieHandler.postDelayed(new DelayedAction(27, this), 20L);
                return;
            }
        }
    }

    @Override
    public void onResult(String str, String message) {
        int messageId;
        switch (this.kind) {
            case 0: {
                UiVUIActivity uiVUIActivity = this.activity;
                // All UI work is skipped while the activity is finishing. str must be non-null,
                // because equals is called on it.
                if (!uiVUIActivity.isFinishing()) {
                    uiVUIActivity.loadingDialog.dismiss();
                    uiVUIActivity.getClass();
                    if (str.equals("1")) {
                        // Status "1" means success: the bar is redrawn at the current counter, and
                        // a kind 1 ProgressRunnable3 carries it on to 100. The date_tv timestamp
                        // is saved once here rather than on every step.
                        uiVUIActivity.tvProgressBar.setProgress(uiVUIActivity.tvProgress);
                        uiVUIActivity.tvHandler.postDelayed(new ProgressRunnable3(uiVUIActivity, 1), 10L);
                        StorageHelper storageHelper = uiVUIActivity.storage;
                        storageHelper.saveTimestamp("date_tv");
                        uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(storageHelper, "date_tv"), "date_tv", Boolean.FALSE);
                        messageId = R.string.data_load_successfully;
                    } else {
                        // For any other status the stored date is cleared, the sync status is
                        // refreshed with Boolean.TRUE, and the bar is hidden.
                        uiVUIActivity.storage.clearSetting("date_tv");
                        uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(uiVUIActivity.storage, "date_tv"), "date_tv", Boolean.TRUE);
                        uiVUIActivity.tvProgressBar.setVisibility(View.GONE);
                        // Status "3" shows the loader's own message in a Toasty and returns before
                        // the generic toast. Other failure codes get failed_to_load_data.
                        if (str.equals("3")) {
                            Toasty.makeText(uiVUIActivity, Boolean.TRUE, message, 0);
                            return;
                        }
                        messageId = R.string.failed_to_load_data;
                    }
                    // Shared exit for the success toast and the generic failure toast, using the
                    // string id chosen above.
                    Toast.makeText(uiVUIActivity, uiVUIActivity.getString(messageId), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 2: {
                UiVUIActivity uiVUIActivity = this.activity;
                if (!uiVUIActivity.isFinishing()) {
                    uiVUIActivity.loadingDialog.dismiss();
                    uiVUIActivity.getClass();
                    if (str.equals("1")) {
                        // Series success runs ProgressRunnable3 kind 5, the plain series counter;
                        // unlike the TV branch, the bar is not redrawn first.
                        uiVUIActivity.seriesHandler.postDelayed(new ProgressRunnable3(uiVUIActivity, 5), 10L);
                        StorageHelper storageHelper = uiVUIActivity.storage;
                        storageHelper.saveTimestamp("date_series");
                        uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(storageHelper, "date_series"), "date_series", Boolean.FALSE);
                        messageId = R.string.data_load_successfully;
                    } else {
                        uiVUIActivity.storage.clearSetting("date_series");
                        uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(uiVUIActivity.storage, "date_series"), "date_series", Boolean.TRUE);
                        uiVUIActivity.seriesProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(uiVUIActivity, Boolean.TRUE, message, 0);
                            return;
                        }
                        messageId = R.string.failed_to_load_data;
                    }
                    Toast.makeText(uiVUIActivity, uiVUIActivity.getString(messageId), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            default: {
                // Movie branch, also taken by kind 1 and by any unlisted kind; on success it runs
                // ProgressRunnable3 kind 0.
                UiVUIActivity uiVUIActivity = this.activity;
                if (!uiVUIActivity.isFinishing()) {
                    uiVUIActivity.loadingDialog.dismiss();
                    uiVUIActivity.getClass();
                    if (str.equals("1")) {
                        uiVUIActivity.movieHandler.postDelayed(new ProgressRunnable3(uiVUIActivity, 0), 10L);
                        StorageHelper storageHelper = uiVUIActivity.storage;
                        storageHelper.saveTimestamp("date_movies");
                        uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(storageHelper, "date_movies"), "date_movies", Boolean.FALSE);
                        messageId = R.string.data_load_successfully;
                    } else {
                        uiVUIActivity.storage.clearSetting("date_movies");
                        uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(uiVUIActivity.storage, "date_movies"), "date_movies", Boolean.TRUE);
                        uiVUIActivity.movieProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(uiVUIActivity, Boolean.TRUE, message, 0);
                            return;
                        }
                        messageId = R.string.failed_to_load_data;
                    }
                    Toast.makeText(uiVUIActivity, uiVUIActivity.getString(messageId), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onLoginResult(String str, UserInfo userInfo, ServerInfo serverInfo, String message) {
        UiVUIActivity uiVUIActivity = this.activity;
        // Does not depend on kind: only status "1" on a live activity saves the details and sets
        // islogged to true. The flag goes through the helper's shared editor, so apply also
        // commits any other edits pending on that editor.
        if (!uiVUIActivity.isFinishing() && str.equals("1")) {
            uiVUIActivity.storage.saveLoginDetails(userInfo, serverInfo);
            StorageHelper storageHelper = uiVUIActivity.storage;
            storageHelper.getClass();
            SharedPreferences.Editor editor = storageHelper.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    public UiLoadCallback(UiVUIActivity uiVUIActivity, int i) {
        this.kind = i;
        this.activity = uiVUIActivity;
    }
}
