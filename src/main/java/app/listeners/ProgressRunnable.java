/*
 * Animates one of three progress bars on a UiGlossyActivity by reposting itself. Each run adds 1
 * to a counter, shows it on the bar and schedules itself again 10 ms later on the matching
 * handler, until the counter reaches 100. Modes 0 and 1 drive the live TV bar, modes 2 and the
 * default drive the films bar, and modes 3 and 4 drive the series bar. Modes 1, 2 and 3 also set
 * the date flag and call updateDateState on every step; modes 0, 4 and the default do not. The
 * counters live on the activity, so the loop ends as soon as any code sets the counter to 100 or
 * more.
 */
package app.listeners;

import android.view.View;

import app.media.PrefsHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiGlossyActivity;

public final class ProgressRunnable implements Runnable {
    public final int mode;
    public final UiGlossyActivity activity;

    public ProgressRunnable(UiGlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Starting from 0 this runs about 100 times. At 98 a run steps to 99, hides the
                // views and reposts; the next steps to 100 and reposts once more; the one after
                // that sees 100 and stops.
                if (activity.tvProgress < 100) {
                    UiGlossyActivity context = activity;
                    context.tvProgress++;
                    context.tvProgressBar.setProgress(activity.tvProgress);
                    // The views are hidden at 99, one step before the loop ends.
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.txt_live_progress).setVisibility(View.GONE);
                        activity.findViewById(R.id.txt_per).setVisibility(View.GONE);
                        activity.findViewById(R.id.img_live_check).setVisibility(View.GONE);
                        activity.findViewById(R.id.img_live_delete).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    // The same instance is reposted with its mode unchanged.
                    activity.tvHandler.postDelayed(this, 10);
                    break;
                } else {
                    break;
                }
            case 1:
                if (activity.tvProgress < 100) {
                    UiGlossyActivity context = activity;
                    context.tvProgress++;
                    context.tvProgressBar.setProgress(activity.tvProgress);
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.txt_live_progress).setVisibility(View.GONE);
                        activity.findViewById(R.id.txt_per).setVisibility(View.GONE);
                        activity.findViewById(R.id.img_live_check).setVisibility(View.GONE);
                        activity.findViewById(R.id.img_live_delete).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    // Unlike mode 0, this mode sets the date flag and calls updateDateState with
                    // false on every step.
                    activity.storage.setFlag("date_tv");
                    activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_tv"), "date_tv", false);
                    activity.tvHandler.postDelayed(this, 10);
                    break;
                } else {
                    break;
                }
            case 2:
                if (activity.moviesProgress < 100) {
                    UiGlossyActivity context = activity;
                    context.moviesProgress++;
                    context.moviesProgressBar.setProgress(activity.moviesProgress);
                    // The films bar has only one label to hide, not the four views of the live TV
                    // bar.
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.txt_movie_progress).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }
                    activity.storage.setFlag("date_movies");
                    activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_movies"), "date_movies", false);
                    activity.moviesHandler.postDelayed(this, 10);
                    break;
                } else {
                    break;
                }
            case 3:
                if (activity.seriesProgress < 100) {
                    UiGlossyActivity context = activity;
                    context.seriesProgress++;
                    context.seriesProgressBar.setProgress(activity.seriesProgress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.txt_series_progress).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity.storage.setFlag("date_series");
                    activity.updateDateState(PrefsHelper.readFlag(activity.storage, "date_series"), "date_series", false);
                    activity.seriesHandler.postDelayed(this, 10);
                    break;
                } else {
                    break;
                }
            // Same series loop as mode 3, without touching the date flag.
            case 4:
                if (activity.seriesProgress < 100) {
                    UiGlossyActivity context = activity;
                    context.seriesProgress++;
                    context.seriesProgressBar.setProgress(activity.seriesProgress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.txt_series_progress).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, 10);
                    break;
                } else {
                    break;
                }
            // Same films loop as mode 2, without touching the date flag.
            default:
                if (activity.moviesProgress < 100) {
                    UiGlossyActivity context = activity;
                    context.moviesProgress++;
                    context.moviesProgressBar.setProgress(activity.moviesProgress);
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.txt_movie_progress).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }
                    activity.moviesHandler.postDelayed(this, 10);
                    break;
                } else {
                    break;
                }
        }
    }
}
