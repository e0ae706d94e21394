/*
 * Runnable whose mode selects one step on a PlaylistMovieActivity. Mode 0 loads films, 1 starts a
 * CategoryLoadTask reported to PlaylistMovieCallback2 mode 0, 2 reselects the current category,
 * and any other mode restarts paging.
 */
package app.listeners;

import app.content.CategoryLoadTask;

import com.welmetro.rebuild.activity.PlaylistMovieActivity;

public final class PlaylistMovieTask implements Runnable {
    public final int mode;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieTask(PlaylistMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.loadMovies();
                break;
            case 1:
                new CategoryLoadTask(activity, 5, new PlaylistMovieCallback2(activity, 0))
                        .execute();
                break;
            case 2:
                activity.selectCategory(activity.selectedIndex);
                break;
            default:
                // Clearing both flags and going back to page 1 lets the next grid result pass the
                // callback's guard and build a new adapter.
                activity.loadingPending = false;
                activity.refreshPending = false;
                activity.isActive = false;
                activity.pageNumber = 1;
                activity.onMovieChosen();
                break;
        }
    }
}
