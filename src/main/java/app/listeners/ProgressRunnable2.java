/*
 * Animates the progress bars of UiHalloweenActivity. Each run adds 1 to one counter held by the
 * activity, shows it on the matching bar and posts itself again on that bar's handler after 10 ms,
 * until the counter reaches 100. Actions 0 and 3 drive the movies bar, 1 and 2 the TV bar, and 4
 * and any other value the series bar. Actions 2, 3 and 4 also store a timestamp under the
 * section's date key and pass it to startDateUpdate on every tick.
 */
package app.listeners;

import android.view.View;

import app.media.PrefsHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiHalloweenActivity;

public final class ProgressRunnable2 implements Runnable {
    public final int action;
    public final UiHalloweenActivity activity;

    public ProgressRunnable2(UiHalloweenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                UiHalloweenActivity activity = this.activity;
                // Starting at 98, this run sets 99 and hides the bar; the next sets 100 and posts
                // once more; the run after that finds 100 and stops posting. A counter already at
                // 100 or above ends the loop at once.
                int i = activity.moviesProgress;
                if (i < 100) {
                    i++;
                    activity.moviesProgress = i;
                    activity.moviesBar.setProgress(i);
                    int i2 = activity.moviesProgress;
                    // Views are hidden at 99, one tick before the final value, so the last
                    // setProgress(100) goes to a bar that is already hidden.
                    if (i2 == 99) {
                        activity.findViewById(R.id.text_movies_updated).setVisibility(View.GONE);
                        activity.moviesBar.setVisibility(View.GONE);
                    }
                    // Because this same instance is reposted, removing this runnable from
                    // moviesHandler stops the loop.
                    activity.moviesHandler.postDelayed(this, 10L);
                }
                break;
            }
            case 1: {
                UiHalloweenActivity activity = this.activity;
                int i = activity.tvProgress;
                if (i < 100) {
                    i++;
                    activity.tvProgress = i;
                    activity.tvBar.setProgress(i);
                    int i2 = activity.tvProgress;
                    // The TV section hides four labels, against one each for movies and series.
                    if (i2 == 99) {
                        activity.findViewById(R.id.text_tv_updated).setVisibility(View.GONE);
                        activity.findViewById(R.id.text_epg_updated).setVisibility(View.GONE);
                        activity.findViewById(R.id.text_channels_updated).setVisibility(View.GONE);
                        activity.findViewById(R.id.text_recording_updated).setVisibility(View.GONE);
                        activity.tvBar.setVisibility(View.GONE);
                    }
                    activity.tvHandler.postDelayed(this, 10L);
                }
                break;
            }
            case 2: {
                UiHalloweenActivity activity = this.activity;
                int i = activity.tvProgress;
                if (i < 100) {
                    i++;
                    activity.tvProgress = i;
                    activity.tvBar.setProgress(i);
                    int i2 = activity.tvProgress;
                    if (i2 == 99) {
                        activity.findViewById(R.id.text_tv_updated).setVisibility(View.GONE);
                        activity.findViewById(R.id.text_epg_updated).setVisibility(View.GONE);
                        activity.findViewById(R.id.text_channels_updated).setVisibility(View.GONE);
                        activity.findViewById(R.id.text_recording_updated).setVisibility(View.GONE);
                        activity.tvBar.setVisibility(View.GONE);
                    }

                    // Unlike action 1, each tick writes a timestamp for date_tv, reads the stored
                    // date back through PrefsHelper and hands it to startDateUpdate, so a run from
                    // 0 makes 100 such calls.
                    activity.storage.saveTimestamp("date_tv");
                    String dateTv = PrefsHelper.readDate(activity.storage, "date_tv");
                    activity.startDateUpdate(dateTv, "date_tv", Boolean.FALSE);
                    activity.tvHandler.postDelayed(this, 10L);
                }
                break;
            }
            case 3: {
                UiHalloweenActivity activity = this.activity;
                int i = activity.moviesProgress;
                if (i < 100) {
                    i++;
                    activity.moviesProgress = i;
                    activity.moviesBar.setProgress(i);
                    int i2 = activity.moviesProgress;
                    if (i2 == 99) {
                        activity.findViewById(R.id.text_movies_updated).setVisibility(View.GONE);
                        activity.moviesBar.setVisibility(View.GONE);
                    }

                    // The same per-tick timestamp step as action 2, for the movies key.
                    activity.storage.saveTimestamp("date_movies");
                    String dateMovies = PrefsHelper.readDate(activity.storage, "date_movies");
                    activity.startDateUpdate(dateMovies, "date_movies", Boolean.FALSE);
                    activity.moviesHandler.postDelayed(this, 10L);
                }
                break;
            }
            case 4: {
                UiHalloweenActivity activity = this.activity;
                int i = activity.seriesProgress;
                if (i < 100) {
                    i++;
                    activity.seriesProgress = i;
                    activity.seriesBar.setProgress(i);
                    int i2 = activity.seriesProgress;
                    if (i2 == 99) {
                        activity.findViewById(R.id.text_series_updated).setVisibility(View.GONE);
                        activity.seriesBar.setVisibility(View.GONE);
                    }

                    // The same per-tick timestamp step, for the series key.
                    activity.storage.saveTimestamp("date_series");
                    String dateSeries = PrefsHelper.readDate(activity.storage, "date_series");
                    activity.startDateUpdate(dateSeries, "date_series", Boolean.FALSE);
                    activity.seriesHandler.postDelayed(this, 10L);
                }
                break;
            }
            default: {
                UiHalloweenActivity activity = this.activity;
                // Any action other than 0 to 4 lands here and runs the series bar without the
                // timestamp step.
                int i = activity.seriesProgress;
                if (i < 100) {
                    i++;
                    activity.seriesProgress = i;
                    activity.seriesBar.setProgress(i);
                    int i2 = activity.seriesProgress;
                    if (i2 == 99) {
                        activity.findViewById(R.id.text_series_updated).setVisibility(View.GONE);
                        activity.seriesBar.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, 10L);
                }
            }
        }
    }
}
