/*
 * Self-reposting runnable that moves one of the home screen's three progress bars (movies, TV or
 * series) up to 100, one step every 10 ms. Each run raises the section's counter on the activity
 * and posts itself again on that section's handler until the counter reaches 100. When the counter
 * reaches 99, the bar and the section's listed views are hidden. Indices 2, 3 and 4 also call
 * saveTimestamp and updateDateView for the section on every step.
 */
package app.listeners;

import android.view.View;

import app.media.PrefsHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiChristmasActivity;

public final class ProgressAnimator implements Runnable {
    /**
     * 0 is movies, 1 is TV, 2 is TV with date updates, 3 is movies with date updates, 4 is series
     * with date updates, and any other index is series.
     */
    public final int index;
    public final UiChristmasActivity activity;
    public ProgressAnimator(UiChristmasActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // Starting from 0, the counter reaches 100 after 100 runs, about one second plus
                // scheduling delay. The run that moves it from 99 to 100 still reposts, and the
                // next run sees 100 and stops.
                if (activity.moviesProgressValue < 100) {
                    activity.moviesProgressValue += 1;
                    activity.moviesProgress.setProgress(activity.moviesProgressValue);
                    // Views are hidden on reaching 99, one step before the end. A counter that
                    // starts at 99 or more never equals 99 after the increment, so nothing is
                    // hidden.
                    if (activity.moviesProgressValue == 99) {
                        activity.findViewById(R.id.media_cl).setVisibility(View.GONE);
                        activity.moviesProgress.setVisibility(View.GONE);
                    }
                    // The counter lives on the activity, so a second animator running on the same
                    // field would advance it twice per tick.
                    activity.moviesHandler.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.tvProgressValue < 100) {
                    activity.tvProgressValue += 1;
                    activity.tvProgress.setProgress(activity.tvProgressValue);
                    if (activity.tvProgressValue == 99) {
                        activity.findViewById(R.id.live_h_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.divider1).setVisibility(View.GONE);
                        activity.findViewById(R.id.current_recyclerview).setVisibility(View.GONE);
                        activity.findViewById(R.id.recyclerview_live).setVisibility(View.GONE);

                        activity.tvProgress.setVisibility(View.GONE);
                    }
                    activity.tvHandler.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.tvProgressValue < 100) {
                    activity.tvProgressValue += 1;
                    activity.tvProgress.setProgress(activity.tvProgressValue);
                    if (activity.tvProgressValue == 99) {
                        activity.findViewById(R.id.live_h_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.divider1).setVisibility(View.GONE);
                        activity.findViewById(R.id.current_recyclerview).setVisibility(View.GONE);
                        activity.findViewById(R.id.recyclerview_live).setVisibility(View.GONE);
                        activity.tvProgress.setVisibility(View.GONE);
                    }
                    // These two calls run on every step, about 100 times in a run from zero, not
                    // once at the end.
                    activity.prefs.saveTimestamp("date_tv");
                    activity.updateDateView(PrefsHelper.getDate(activity.prefs, "date_tv"), "date_tv", false);
                    activity.tvHandler.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.moviesProgressValue < 100) {
                    activity.moviesProgressValue += 1;
                    activity.moviesProgress.setProgress(activity.moviesProgressValue);
                    if (activity.moviesProgressValue == 99) {
                        activity.findViewById(R.id.media_cl).setVisibility(View.GONE);
                        activity.moviesProgress.setVisibility(View.GONE);
                    }
                    activity.prefs.saveTimestamp("date_movies");
                    // The date view is refreshed from the stored date_movies value on each step.
                    activity.updateDateView(PrefsHelper.getDate(activity.prefs, "date_movies"), "date_movies", false);
                    activity.moviesHandler.postDelayed(this, 10);
                }
                break;
            case 4:
                if (activity.seriesProgressValue < 100) {
                    activity.seriesProgressValue += 1;
                    activity.seriesProgress.setProgress(activity.seriesProgressValue);
                    if (activity.seriesProgressValue == 99) {
                        activity.findViewById(R.id.series_h_tv).setVisibility(View.GONE);
                        activity.seriesProgress.setVisibility(View.GONE);
                    }
                    activity.prefs.saveTimestamp("date_series");
                    activity.updateDateView(PrefsHelper.getDate(activity.prefs, "date_series"), "date_series", false);
                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;

            // Matches case 4 except that no timestamp is saved and no date view is updated.
            default:
                if (activity.seriesProgressValue < 100) {
                    activity.seriesProgressValue += 1;
                    activity.seriesProgress.setProgress(activity.seriesProgressValue);
                    if (activity.seriesProgressValue == 99) {
                        activity.findViewById(R.id.series_h_tv).setVisibility(View.GONE);
                        activity.seriesProgress.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;
        }

    }

}
