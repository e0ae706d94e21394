/*
 * Reports progress of three content downloads on a UiGlossyActivity: mode 0 is live TV, mode 2 is
 * series, and other modes are films. Each has its own bar, handler, counter and date key. onStart
 * shows the progress dialog and bar, resets the counter and posts a DelayedAction 20 ms later.
 * onResult dismisses the dialog and then either starts a ProgressRunnable and stores the date flag
 * on success, or clears the date setting and hides the bar on failure. Mode 1 does nothing in
 * onStart but is handled as films in onResult. onLoginResult saves the login when it succeeds.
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
import com.welmetro.rebuild.activity.UiGlossyActivity;

public final class UiGlossyCallback implements LoadStartListener, LoadCallback {
    public final int mode;
    public final UiGlossyActivity activity;

    public UiGlossyCallback(UiGlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                activity.progressDialog.show();
                activity.findViewById(R.id.txt_live_progress).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.txt_per).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.img_live_check).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.img_live_delete).setVisibility(View.VISIBLE);
                activity.tvProgressBar.setVisibility(View.VISIBLE);
                // The counter and bar restart at 0 so the later ProgressRunnable counts the full
                // range.
                activity.tvProgress = 0;
                activity.tvProgressBar.setProgress(0);
                // DelayedAction gets a different number per content type: 12 here, 13 for series
                // and 14 for films.
                activity.tvHandler.postDelayed(new DelayedAction(12, this), 20);
                break;
            case 1:
                break;
            case 2:
                activity.progressDialog.show();
                activity.findViewById(R.id.txt_series_progress).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                activity.seriesProgress = 0;
                activity.seriesProgressBar.setProgress(0);
                activity.seriesHandler.postDelayed(new DelayedAction(13, this), 20);
                break;
            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.txt_movie_progress).setVisibility(View.VISIBLE);
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                activity.moviesProgress = 0;
                activity.moviesProgressBar.setProgress(0);
                activity.moviesHandler.postDelayed(new DelayedAction(14, this), 20);
                break;
        }
    }

    @Override
    public void onResult(String status, String errorMessage) {
        switch (mode) {
            case 0:
                UiGlossyActivity liveFragment = activity;
                // Each mode first checks isFinishing, so a result for a closing activity neither
                // dismisses the dialog nor touches views.
                if (!liveFragment.isFinishing()) {
                    liveFragment.progressDialog.dismiss();
                    // Each branch that reaches the toast replaces this 0.
                    int messageResourceId = 0;

                    // Status "1" is success; any other value is treated as a failure.
                    if (status.equals("1")) {
                        messageResourceId = R.string.update_successful;
                        // On success, ProgressRunnable mode 0 runs the live TV bar from the
                        // current counter to 100 and hides its views; the date flag is also set
                        // once here.
                        liveFragment.tvProgressBar.setProgress(liveFragment.tvProgress);
                        liveFragment.tvHandler.postDelayed(new ProgressRunnable(liveFragment, 0), 10);
                        liveFragment.storage.setFlag("date_tv");
                        liveFragment.updateDateState(PrefsHelper.readFlag(liveFragment.storage, "date_tv"), "date_tv", false);
                    } else {
                        messageResourceId = R.string.update_failed;
                        // On failure the stored date is removed, updateDateState is called with
                        // true, and the bar is hidden at once.
                        liveFragment.storage.clearSetting("date_tv");
                        liveFragment.updateDateState(PrefsHelper.readFlag(liveFragment.storage, "date_tv"), "date_tv", true);
                        liveFragment.tvProgressBar.setVisibility(View.GONE);
                        // Status "3" shows the returned errorMessage through Toasty and returns
                        // before the generic failure toast.
                        if (status.equals("3")) {
                            Toasty.makeText(liveFragment, true, errorMessage, 0);
                            return;
                        }
                    }
                    // Success, and any failure other than "3", both end with a short toast of the
                    // chosen message.
                    Toast.makeText(liveFragment, liveFragment.getString(messageResourceId), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                UiGlossyActivity seriesFragment = activity;
                if (!seriesFragment.isFinishing()) {
                    seriesFragment.progressDialog.dismiss();
                    int messageResourceId = 0;

                    if (status.equals("1")) {
                        messageResourceId = R.string.update_successful;
                        // Series uses ProgressRunnable mode 4 and films uses mode 5, the variants
                        // that leave the date flag to this method.
                        seriesFragment.seriesHandler.postDelayed(new ProgressRunnable(seriesFragment, 4), 10);
                        seriesFragment.storage.setFlag("date_series");
                        seriesFragment.updateDateState(PrefsHelper.readFlag(seriesFragment.storage, "date_series"), "date_series", false);
                    } else {
                        messageResourceId = R.string.update_failed;
                        seriesFragment.storage.clearSetting("date_series");
                        seriesFragment.updateDateState(PrefsHelper.readFlag(seriesFragment.storage, "date_series"), "date_series", true);
                        seriesFragment.seriesProgressBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(seriesFragment, true, errorMessage, 0);
                            return;
                        }
                    }
                    Toast.makeText(seriesFragment, seriesFragment.getString(messageResourceId), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Mode 1, and any other mode except 0 and 2, lands here and updates the films.
                UiGlossyActivity moviesFragment = activity;
                if (!moviesFragment.isFinishing()) {
                    moviesFragment.progressDialog.dismiss();
                    int messageResourceId = 0;

                    if (status.equals("1")) {
                        messageResourceId = R.string.update_successful;
                        moviesFragment.moviesHandler.postDelayed(new ProgressRunnable(moviesFragment, 5), 10);
                        moviesFragment.storage.setFlag("date_movies");
                        moviesFragment.updateDateState(PrefsHelper.readFlag(moviesFragment.storage, "date_movies"), "date_movies", false);
                    } else {
                        messageResourceId = R.string.update_failed;
                        moviesFragment.storage.clearSetting("date_movies");
                        moviesFragment.updateDateState(PrefsHelper.readFlag(moviesFragment.storage, "date_movies"), "date_movies", true);
                        moviesFragment.moviesProgressBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(moviesFragment, true, errorMessage, 0);
                            return;
                        }
                    }
                    Toast.makeText(moviesFragment, moviesFragment.getString(messageResourceId), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String errorMessage) {
        UiGlossyActivity activity = this.activity;
        // Login details are saved only for status "1" on an activity that is not finishing; other
        // results change nothing.
        if (!activity.isFinishing() && status.equals("1")) {
            activity.storage.saveLoginDetails(userInfo, serverInfo);
            StorageHelper storage = activity.storage;
            SharedPreferences.Editor editor = storage.editor;
            // "islogged" is written through the storage editor with apply, which updates memory at
            // once and writes to disk in the background.
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
