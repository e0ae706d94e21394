package app.listeners;

import app.content.CategoryLoadTask;

import com.welmetro.rebuild.activity.MovieActivity;

/**
 * Mode 0 refetches movies and mode 1 reloads categories. Any other value resets browsing state
 * before opening the selected item.
 */
public final class MovieRunnable implements Runnable {

    public final int mode;
    public final MovieActivity activity;

    public MovieRunnable(MovieActivity activity, int t) {
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> activity.fetchMovies();
            case 1 -> {
                new CategoryLoadTask(activity, 2, new MovieResultCallback(activity, 0)).execute();
            }
            default -> {
                // Reset first so openSelectedItem starts from page 1 with cleared flags.
                activity.categorySelected = Boolean.FALSE;
                activity.loaded = Boolean.FALSE;
                activity.pendingReload = Boolean.FALSE;
                activity.pageNumber = 1;
                activity.openSelectedItem();
            }
        }
    }
}
