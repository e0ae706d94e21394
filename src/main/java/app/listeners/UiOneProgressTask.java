/*
 * Runnable that animates one section's progress bar on UiOneActivity from its current value up to
 * 100, one step per 10 ms, by reposting itself on that section's handler. The action picks the
 * section and whether each step also saves the sync timestamp. Actions 0 and 3 use the movies
 * counter, 1 and 2 the TV counter, and 4 and any other the series counter; only 2, 3 and 4 rewrite
 * the timestamp. The counters are activity fields shared with UiOneCallbacks2, which resets them
 * to 0 when a load starts.
 */
package app.listeners;

import android.view.View;

import app.media.PrefsHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiOneActivity;

public final class UiOneProgressTask implements Runnable {
    public final int action;
    public final UiOneActivity activity;

    public UiOneProgressTask(UiOneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        UiOneActivity ui;
        switch (action) {
            case 0 -> {
                ui = activity;
                // Worked from 0: each run adds 1, and when the value becomes 99 the icon and bar
                // are hidden. The next run raises it to 100 and reposts once more, and that run
                // sees 100 and stops, so the 100 steps take at least a second.
                if (ui.moviesProgressValue < 100) {
                    ui.moviesProgressValue++;
                    ui.moviesProgressBar.setProgress(ui.moviesProgressValue);
                    if (ui.moviesProgressValue == 99) {
                        ui.findViewById(R.id.imageView).setVisibility(View.GONE);
                        ui.moviesProgressBar.setVisibility(View.GONE);
                    }
                    ui.moviesHandler.postDelayed(this, 10L);
                }
            }
            case 1 -> {
                ui = activity;
                if (ui.tvProgressValue < 100) {
                    ui.tvProgressValue++;
                    ui.tvProgressBar.setProgress(ui.tvProgressValue);
                    // The TV section hides its icon, title, counts, expand label and bar together
                    // at 99.
                    if (ui.tvProgressValue == 99) {
                        ui.findViewById(R.id.ivLiveIcon).setVisibility(View.GONE);
                        ui.findViewById(R.id.tvLiveTitle).setVisibility(View.GONE);
                        ui.findViewById(R.id.layoutLiveCounts).setVisibility(View.GONE);
                        ui.findViewById(R.id.tvExpand).setVisibility(View.GONE);
                        ui.tvProgressBar.setVisibility(View.GONE);
                    }
                    ui.tvHandler.postDelayed(this, 10L);
                }
            }
            case 2 -> {
                ui = activity;
                if (ui.tvProgressValue < 100) {
                    ui.tvProgressValue++;
                    ui.tvProgressBar.setProgress(ui.tvProgressValue);
                    if (ui.tvProgressValue == 99) {
                        ui.findViewById(R.id.ivLiveIcon).setVisibility(View.GONE);
                        ui.findViewById(R.id.tvLiveTitle).setVisibility(View.GONE);
                        ui.findViewById(R.id.layoutLiveCounts).setVisibility(View.GONE);
                        ui.findViewById(R.id.tvExpand).setVisibility(View.GONE);
                        ui.tvProgressBar.setVisibility(View.GONE);
                    }
                    // Unlike action 1, this variant saves "date_tv" and refreshes its label on
                    // every step, a hundred writes for a run that starts at 0.
                    ui.settings.saveTimestamp("date_tv");
                    ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_tv"), "date_tv", false);
                    ui.tvHandler.postDelayed(this, 10L);
                }
            }
            case 3 -> {
                ui = activity;
                if (ui.moviesProgressValue < 100) {
                    ui.moviesProgressValue++;
                    ui.moviesProgressBar.setProgress(ui.moviesProgressValue);
                    if (ui.moviesProgressValue == 99) {
                        ui.findViewById(R.id.imageView).setVisibility(View.GONE);
                        ui.moviesProgressBar.setVisibility(View.GONE);
                    }
                    // Same steps as action 0, plus a save of "date_movies" and a label refresh on
                    // each step.
                    ui.settings.saveTimestamp("date_movies");
                    ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_movies"), "date_movies", false);
                    ui.moviesHandler.postDelayed(this, 10L);
                }
            }
            case 4 -> {
                ui = activity;
                if (ui.seriesProgressValue < 100) {
                    ui.seriesProgressValue++;
                    ui.seriesProgressBar.setProgress(ui.seriesProgressValue);
                    if (ui.seriesProgressValue == 99) {
                        ui.findViewById(R.id.ivSeriesIcon).setVisibility(View.GONE);
                        ui.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // The series counter with the "date_series" timestamp and label refreshed on
                    // each step.
                    ui.settings.saveTimestamp("date_series");
                    ui.updateDateLabel(PrefsHelper.readFlag(ui.settings, "date_series"), "date_series", false);
                    ui.seriesHandler.postDelayed(this, 10L);
                }
            }
            // Any action not listed, such as the 5 posted by UiOneCallbacks2, drives the series
            // counter without touching the timestamp.
            default -> {
                ui = activity;
                if (ui.seriesProgressValue < 100) {
                    ui.seriesProgressValue++;
                    ui.seriesProgressBar.setProgress(ui.seriesProgressValue);
                    if (ui.seriesProgressValue == 99) {
                        ui.findViewById(R.id.ivSeriesIcon).setVisibility(View.GONE);
                        ui.seriesProgressBar.setVisibility(View.GONE);
                    }
                    ui.seriesHandler.postDelayed(this, 10L);
                }
            }
        }
    }
}
