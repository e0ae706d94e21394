/*
 * Drives the content-update UI of UiHalloweenActivity for three separate downloads. Kind 0 is live
 * TV, kind 2 is series and the default is movies, and each has its own progress bar, counter,
 * handler and stored date key. onStart shows the loading dialog and status texts, zeroes the bar
 * and posts a DelayedAction. onResult dismisses the dialog and then either saves the update time
 * or clears it and hides the bar. Kind 1 does nothing in onStart but falls into the movies branch
 * of onResult. onLoginResult stores the account and the logged-in flag after status "1".
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.UiHalloweenActivity;

import app.callbacks.LoadCallback;
import app.callbacks.LoadStartListener;
import app.database.StorageHelper;
import app.media.DelayedAction;
import app.media.PrefsHelper;
import app.models.ServerInfo;
import app.models.UserInfo;

public final class HalloweenActivityCallbacks
        implements LoadStartListener, LoadCallback {

    // Selects which of the bundled callbacks this instance acts as
    public final int kind;
    public final UiHalloweenActivity activity;

    public HalloweenActivityCallbacks(UiHalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void reset() {
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                UiHalloweenActivity activity = this.activity;
                activity.loadingDialog.show();
                // The TV update reveals four status texts (recording, EPG, channels, TV), while
                // series and movies each reveal one.
                activity.findViewById(R.id.text_recording_updated).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text_epg_updated).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text_channels_updated).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text_tv_updated).setVisibility(View.VISIBLE);
                activity.tvBar.setVisibility(View.VISIBLE);
                // The counter is zeroed together with the bar because the success path of onResult
                // copies tvProgress back into tvBar.
                activity.tvProgress = 0;
                activity.tvBar.setProgress(0);
                // Each section posts a different DelayedAction code (15 TV, 16 series, 17 movies)
                // on its own handler after 20 ms and passes this callback along.
                activity.tvHandler.postDelayed(new DelayedAction(15, this), 20L);
                break;
            case 1:
                break;
            case 2:
                activity = this.activity;
                activity.loadingDialog.show();
                activity.findViewById(R.id.text_series_updated).setVisibility(View.VISIBLE);
                activity.seriesBar.setVisibility(View.VISIBLE);
                activity.seriesProgress = 0;
                activity.seriesBar.setProgress(0);
                activity.seriesHandler.postDelayed(new DelayedAction(16, this), 20L);
                break;
            default:
                activity = this.activity;
                activity.loadingDialog.show();
                activity.findViewById(R.id.text_movies_updated).setVisibility(View.VISIBLE);
                activity.moviesBar.setVisibility(View.VISIBLE);
                activity.moviesProgress = 0;
                activity.moviesBar.setProgress(0);
                activity.moviesHandler.postDelayed(new DelayedAction(17, this), 20L);
                break;
        }
    }

    @Override
    public void onResult(String status, String message) {
        switch (kind) {
            case 0: {
                UiHalloweenActivity activity = this.activity;
                // Views and the dialog are only touched while the activity is not finishing,
                // because the result can arrive after the screen has begun to close.
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                    activity.getClass();
                    // Status "1" is the success path. The bar takes the counter's value, a
                    // ProgressRunnable2 of kind 1 follows 10 ms later, and date_tv is stamped
                    // before the date label is refreshed with false.
                    if (status.equals("1")) {
                        activity.tvBar.setProgress(activity.tvProgress);
                        activity.tvHandler.postDelayed(new ProgressRunnable2(activity, 1), 10L);
                        activity.storage.saveTimestamp("date_tv");
                        activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.live_tv_updated), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Any other status clears date_tv and refreshes the label with true.
                        // Status "3" then shows the message that came with the result, and every
                        // other status shows the generic server error.
                        activity.storage.clearSetting("date_tv");
                        activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_tv"), "date_tv", Boolean.TRUE);
                        activity.tvBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(activity, Boolean.TRUE, message, 0);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case 2: {
                UiHalloweenActivity activity = this.activity;
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                    activity.getClass();
                    if (status.equals("1")) {
                        // Unlike TV, the series and movie success paths do not copy the counter
                        // into the bar before posting ProgressRunnable2 (kind 5 here).
                        activity.seriesHandler.postDelayed(new ProgressRunnable2(activity, 5), 10L);
                        activity.storage.saveTimestamp("date_series");
                        activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.live_tv_updated), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // A failure clears only date_series and hides only the series bar, so the
                        // other sections keep their state.
                        activity.storage.clearSetting("date_series");
                        activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_series"), "date_series", Boolean.TRUE);
                        activity.seriesBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(activity, Boolean.TRUE, message, 0);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            default: {
                UiHalloweenActivity activity = this.activity;
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                    activity.getClass();
                    if (status.equals("1")) {
                        // Movies post ProgressRunnable2 kind 0 on moviesHandler. Kind 1 of this
                        // class also lands in this branch because it has no case of its own.
                        activity.moviesHandler.postDelayed(new ProgressRunnable2(activity, 0), 10L);
                        activity.storage.saveTimestamp("date_movies");
                        activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.live_tv_updated), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        activity.storage.clearSetting("date_movies");
                        activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_movies"), "date_movies", Boolean.TRUE);
                        activity.moviesBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(activity, Boolean.TRUE, message, 0);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String message) {
        UiHalloweenActivity activity = this.activity;
        // Only status "1" on an activity that is not finishing saves the account, so any other
        // result leaves the stored login untouched.
        if (!activity.isFinishing() && status.equals("1")) {
            activity.storage.saveLoginDetails(userInfo, serverInfo);
            StorageHelper storage = activity.storage;
            // The islogged flag goes through the helper's shared editor, and apply commits it in
            // the background.
            SharedPreferences.Editor editor = storage.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
