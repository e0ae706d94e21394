/*
 * Callbacks for the sync screen's three content loads, where the action code picks the section: 0
 * for live TV, 2 for series and any other code for movies. onStart shows the loading dialog,
 * reveals that section's progress views, resets its counter to 0 and posts a DelayedAction.
 * onResult records or clears the section's sync timestamp, starts a UiOneProgressTask to finish
 * the bar and shows a toast. While loadInProgress is set, results chain the loads in the order TV,
 * movies, series, and the series result clears the flag.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.media.DelayedAction;
import app.media.PrefsHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiOneActivity;

import app.callbacks.LoadCallback;
import app.callbacks.LoadStartListener;
import app.models.ServerInfo;
import app.models.UserInfo;

public final class UiOneCallbacks2 implements LoadStartListener, LoadCallback {

    public final int action;
    public final UiOneActivity activity;

    public UiOneCallbacks2(UiOneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private void noOp() {}

    @Override
    public void onStart() {
        UiOneActivity ui;
        switch (action) {
            case 0 -> {
                ui = activity;
                ui.dataLoader.show();
                ui.findViewById(R.id.ivLiveIcon).setVisibility(View.VISIBLE);
                ui.findViewById(R.id.tvLiveTitle).setVisibility(View.VISIBLE);
                ui.findViewById(R.id.layoutLiveCounts).setVisibility(View.VISIBLE);
                ui.findViewById(R.id.tvExpand).setVisibility(View.VISIBLE);
                ui.tvProgressBar.setVisibility(View.VISIBLE);
                ui.tvProgressValue = 0;
                ui.tvProgressBar.setProgress(0);
                // The TV, series and movies sections post DelayedAction codes 21, 22 and 23 with
                // this callback after 20 ms.
                ui.tvHandler.postDelayed(new DelayedAction(21, this), 20L);
            }
            // Action 1 does nothing on start.
            case 1 -> {
            }
            case 2 -> {
                ui = activity;
                ui.dataLoader.show();
                ui.findViewById(R.id.ivSeriesIcon).setVisibility(View.VISIBLE);
                ui.seriesProgressBar.setVisibility(View.VISIBLE);
                ui.seriesProgressValue = 0;
                ui.seriesProgressBar.setProgress(0);
                ui.seriesHandler.postDelayed(new DelayedAction(22, this), 20L);
            }
            default -> {
                ui = activity;
                ui.dataLoader.show();
                ui.findViewById(R.id.imageView).setVisibility(View.VISIBLE);
                ui.moviesProgressBar.setVisibility(View.VISIBLE);
                ui.moviesProgressValue = 0;
                ui.moviesProgressBar.setProgress(0);
                ui.moviesHandler.postDelayed(new DelayedAction(23, this), 20L);
            }
        }
    }

    @Override
    public void onResult(String responseStatus, String errorMessage) {
        UiOneActivity ui;
        int message;
        switch (action) {
            case 0 -> {
                ui = activity;
                if (!ui.isFinishing()) {
                    ui.dataLoader.dismiss();
                    // On status "1" the bar is set to the current counter and UiOneProgressTask
                    // action 1 counts it on to 100 every 10 ms; the "date_tv" timestamp is then
                    // saved and the label refreshed with false.
                    if (responseStatus.equals("1")) {
                        ui.tvProgressBar.setProgress(ui.tvProgressValue);
                        ui.tvHandler.postDelayed(new UiOneProgressTask(ui, 1), 10L);
                        ui.settings.saveTimestamp("date_tv");
                        ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_tv"), "date_tv", false);
                        Toast.makeText(ui, ui.getString(R.string.sync_ok), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the timestamp is cleared and the label is refreshed with
                        // true; status "3" shows the server's message, and other failures show a
                        // generic one.
                        ui.settings.clearSetting("date_tv");
                        ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_tv"), "date_tv", true);
                        ui.tvProgressBar.setVisibility(View.GONE);
                        if (responseStatus.equals("3")) {
                            Toasty.makeText(ui, true, errorMessage, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(ui, ui.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // During a chained load, a finished TV load, successful or not, starts the
                    // movies load.
                    if (ui.loadInProgress) {
                        ui.loadMovieData();
                    }
                }
            }
            case 2 -> {
                ui = activity;
                if (!ui.isFinishing()) {
                    ui.dataLoader.dismiss();
                    // Series is the last step of the chain, so the flag is cleared here whatever
                    // the status.
                    ui.loadInProgress = false;
                    if (responseStatus.equals("1")) {
                        // Series success posts UiOneProgressTask action 5, which falls into that
                        // task's default series counter without timestamp writes.
                        ui.seriesHandler.postDelayed(new UiOneProgressTask(ui, 5), 10L);
                        ui.settings.saveTimestamp("date_series");
                        ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_series"), "date_series", false);
                        message = R.string.sync_ok;
                        Toast.makeText(ui, ui.getString(message), Toast.LENGTH_SHORT).show();
                    } else {
                        ui.settings.clearSetting("date_series");
                        ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_series"), "date_series", true);
                        ui.seriesProgressBar.setVisibility(View.GONE);
                        if (responseStatus.equals("3")) {
                            Toasty.makeText(ui, true, errorMessage, Toast.LENGTH_SHORT);
                        } else {
                            message = R.string.something_went_wrong;
                            Toast.makeText(ui, ui.getString(message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            // Actions other than 0 and 2, including 1, land here and are handled as the movies
            // load.
            default -> {
                ui = activity;
                if (!ui.isFinishing()) {
                    ui.dataLoader.dismiss();
                    if (responseStatus.equals("1")) {
                        ui.moviesHandler.postDelayed(new UiOneProgressTask(ui, 0), 10L);
                        ui.settings.saveTimestamp("date_movies");
                        ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_movies"), "date_movies", false);
                        Toast.makeText(ui, ui.getString(R.string.sync_ok), Toast.LENGTH_SHORT).show();
                    } else {
                        ui.settings.clearSetting("date_movies");
                        ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_movies"), "date_movies", true);
                        ui.moviesProgressBar.setVisibility(View.GONE);
                        if (responseStatus.equals("3")) {
                            Toasty.makeText(ui, true, errorMessage, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(ui, ui.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // A finished movies load continues the chain with series.
                    if (ui.loadInProgress) {
                        ui.loadSeriesData();
                    }
                }
            }
        }
    }

    @Override
    public void onLoginResult(String responseStatus, UserInfo userInfo, ServerInfo serverInfo, String errorMessage) {
        UiOneActivity ui = activity;
        // Only status "1" on a live activity stores the user and server info and sets "islogged";
        // other results leave the stored login state unchanged.
        if (!ui.isFinishing() && responseStatus.equals("1")) {
            ui.settings.saveLoginDetails(userInfo, serverInfo);
            SharedPreferences.Editor editor = ui.settings.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
