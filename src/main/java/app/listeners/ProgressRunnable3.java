/*
 * Advances one of three progress counters on UiVUIActivity by one step every 10 ms, draws each
 * value, and hides the matching loading views near the end. kind picks the counter: 0 and 3 use
 * the movie counter, 1 and 2 the TV counter, and 4 and any other value the series counter. Kinds
 * 2, 3 and 4 also save a sync timestamp and refresh the sync status on every step. Each instance
 * reposts itself on the activity's matching handler, so the counter fields and handlers are shared
 * with the code that starts or resets them, such as UiLoadCallback.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiVUIActivity;

import app.database.StorageHelper;
import app.media.PrefsHelper;

public final class ProgressRunnable3 implements Runnable {
    /**
     * Selects the counter, views and handler; any value above 4 behaves like the plain series
     * kind.
     */
    public final int kind;
    public final UiVUIActivity activity;

    public ProgressRunnable3(UiVUIActivity uiVUIActivity, int i) {
        this.kind = i;
        this.activity = uiVUIActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                UiVUIActivity uiVUIActivity = this.activity;
                int progress = uiVUIActivity.movieProgress;
                // The same instance is posted again after each step, so one post starts a chain of
                // runs. The chain stops once the counter reaches 100, because nothing is reposted
                // then.
                if (progress < 100) {
                    int next = progress + 1;
                    uiVUIActivity.movieProgress = next;
                    uiVUIActivity.movieProgressBar.setProgress(next);
                    // The views hide on the step that moves the counter from 98 to 99; the chain
                    // then runs once more to reach 100 and stops. Example: starting from 0, they
                    // hide after 99 steps, roughly 99 × 10 ms. A counter that starts at 99 jumps
                    // straight to 100 and never hides them.
                    if (uiVUIActivity.movieProgress == 99) {
                        uiVUIActivity.findViewById(R.id.txt_movie).setVisibility(View.GONE);
                        uiVUIActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    uiVUIActivity.movieHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 1: {
                UiVUIActivity uiVUIActivity = this.activity;
                int progress = uiVUIActivity.tvProgress;
                if (progress < 100) {
                    int next = progress + 1;
                    uiVUIActivity.tvProgress = next;
                    uiVUIActivity.tvProgressBar.setProgress(next);
                    // For TV the shimmer, the refresh layout, the reload text and the drag handle
                    // are hidden along with the bar.
                    if (uiVUIActivity.tvProgress == 99) {
                        uiVUIActivity.findViewById(R.id.shimmerLayoutTV).setVisibility(View.GONE);
                        uiVUIActivity.findViewById(R.id.relativeLayoutRefresh).setVisibility(View.GONE);
                        uiVUIActivity.findViewById(R.id.txtReloadApps).setVisibility(View.GONE);
                        uiVUIActivity.findViewById(R.id.dragVertical).setVisibility(View.GONE);
                        uiVUIActivity.tvProgressBar.setVisibility(View.GONE);
                    }
                    uiVUIActivity.tvHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 2: {
                UiVUIActivity uiVUIActivity = this.activity;
                int progress = uiVUIActivity.tvProgress;
                if (progress < 100) {
                    int next = progress + 1;
                    uiVUIActivity.tvProgress = next;
                    uiVUIActivity.tvProgressBar.setProgress(next);
                    if (uiVUIActivity.tvProgress == 99) {
                        uiVUIActivity.findViewById(R.id.shimmerLayoutTV).setVisibility(View.GONE);
                        uiVUIActivity.findViewById(R.id.relativeLayoutRefresh).setVisibility(View.GONE);
                        uiVUIActivity.findViewById(R.id.txtReloadApps).setVisibility(View.GONE);
                        uiVUIActivity.findViewById(R.id.dragVertical).setVisibility(View.GONE);
                        uiVUIActivity.tvProgressBar.setVisibility(View.GONE);
                    }
                    // Unlike kind 1, this kind saves the date_tv timestamp and calls
                    // updateSyncStatus with Boolean.FALSE on every step, not only on the last one.
                    StorageHelper storageHelper = uiVUIActivity.storage;
                    storageHelper.saveTimestamp("date_tv");
                    uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(storageHelper, "date_tv"), "date_tv", Boolean.FALSE);
                    uiVUIActivity.tvHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 3: {
                UiVUIActivity uiVUIActivity = this.activity;
                int progress = uiVUIActivity.movieProgress;
                if (progress < 100) {
                    int next = progress + 1;
                    uiVUIActivity.movieProgress = next;
                    uiVUIActivity.movieProgressBar.setProgress(next);
                    if (uiVUIActivity.movieProgress == 99) {
                        uiVUIActivity.findViewById(R.id.txt_movie).setVisibility(View.GONE);
                        uiVUIActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Movie counterpart of kind 2, writing date_movies on each step.
                    StorageHelper storageHelper = uiVUIActivity.storage;
                    storageHelper.saveTimestamp("date_movies");
                    uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(storageHelper, "date_movies"), "date_movies", Boolean.FALSE);
                    uiVUIActivity.movieHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 4: {
                UiVUIActivity uiVUIActivity = this.activity;
                int progress = uiVUIActivity.seriesProgress;
                if (progress < 100) {
                    int next = progress + 1;
                    uiVUIActivity.seriesProgress = next;
                    uiVUIActivity.seriesProgressBar.setProgress(next);
                    if (uiVUIActivity.seriesProgress == 99) {
                        uiVUIActivity.findViewById(R.id.txt_series).setVisibility(View.GONE);
                        uiVUIActivity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // Series counter that saves date_series and refreshes the sync status on each
                    // step.
                    StorageHelper storageHelper = uiVUIActivity.storage;
                    storageHelper.saveTimestamp("date_series");
                    uiVUIActivity.updateSyncStatus(PrefsHelper.getDateState(storageHelper, "date_series"), "date_series", Boolean.FALSE);
                    uiVUIActivity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            default: {
                // Plain series counter with no timestamp writes; UiLoadCallback starts it with
                // kind 5.
                UiVUIActivity uiVUIActivity = this.activity;
                int progress = uiVUIActivity.seriesProgress;
                if (progress < 100) {
                    int next = progress + 1;
                    uiVUIActivity.seriesProgress = next;
                    uiVUIActivity.seriesProgressBar.setProgress(next);
                    if (uiVUIActivity.seriesProgress == 99) {
                        uiVUIActivity.findViewById(R.id.txt_series).setVisibility(View.GONE);
                        uiVUIActivity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    uiVUIActivity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
        }
    }
}
