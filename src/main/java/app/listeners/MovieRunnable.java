/*
 * Packs a deferred action for one of two screens so it can be posted or run later. The constructor
 * used leaves the other target null, and run branches on that before it looks at the mode.
 */
package app.listeners;

import android.os.Handler;
import android.widget.ProgressBar;

import app.content.CategoryLoadTask;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.UiMovieActivity;

/**
 * Mode 0 refetches movies and mode 1 reloads categories. Any other value resets browsing state
 * before opening the selected item. Built with a UiMovieActivity it instead finishes a section's
 * update progress: 1 films, 2 live TV, any other series.
 */
public final class MovieRunnable implements Runnable {

    public final int mode;
    public final MovieActivity activity;

    /**
     * Set only by the UiMovieActivity constructor. When it is non-null, run ignores activity and
     * the mode picks a progress section instead.
     */
    public final UiMovieActivity home;

    public MovieRunnable(MovieActivity activity, int t) {
        this.mode = t;
        this.activity = activity;
        this.home = null;
    }

    public MovieRunnable(UiMovieActivity home, int t) {
        this.mode = t;
        this.activity = null;
        this.home = home;
    }

    @Override
    public final void run() {
        if (home != null) {
            finishProgress();
            return;
        }
        switch (mode) {
            case 0 -> activity.fetchMovies();
            case 1 -> {
                new CategoryLoadTask(activity, 2, new MovieResultCallback(activity, 0)).execute();
            }
            default -> {
                // The browsing flags are cleared and paging is set back to 1 before
                // openSelectedItem runs, so the opened item starts from that reset state.
                activity.categorySelected = Boolean.FALSE;
                activity.loaded = Boolean.FALSE;
                activity.pendingReload = Boolean.FALSE;
                activity.pageNumber = 1;
                activity.openSelectedItem();
            }
        }
    }

    /** Adds one to the section's progress and takes the next step (SyncRunnable.step). */
    private void finishProgress() {
        UiMovieActivity a = home;
        int progress;
        ProgressBar bar;
        Handler handler;
        int[] views;
        switch (mode) {
            case 1:
                // Progress is capped. A value below 100 is incremented and stored back; anything
                // else yields 100 without changing the field. For example, 99 becomes 100, and 100
                // stays 100.
                progress = a.progressMoviesValue < 100 ? ++a.progressMoviesValue : 100;
                bar = a.progressMovies;
                handler = a.handlerMovies;
                views = new int[]{R.id.pb_next};
                break;
            case 2:
                progress = a.progressLiveValue < 100 ? ++a.progressLiveValue : 100;
                bar = a.progressLive;
                handler = a.handlerLive;
                views = new int[]{R.id.pb_nextep, R.id.ll_nxt_ep_name, R.id.nxt_ep_name, R.id.nxt_ep_img};
                break;
            default:
                progress = a.progressSeriesValue < 100 ? ++a.progressSeriesValue : 100;
                bar = a.progressSeries;
                handler = a.handlerSeries;
                views = new int[]{R.id.pb_reco};
        }
        // The bar, handler and view ids for the chosen section go to SyncRunnable.step together
        // with this runnable.
        SyncRunnable.step(a, this, progress, bar, handler, views);
    }
}
