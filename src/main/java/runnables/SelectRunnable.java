package runnables;

import com.welmetro.rebuild.activity.FilterActivity;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;

/**
 * A selection posted to run after the current event. Kind 1 starts the first page of the filter
 * FilterActivity.selectFilter has just picked; kinds 2 and 3 select a category of the playlist's
 * channels or films, unless it is already the selected one.
 */
public final class SelectRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Object activity;

    public SelectRunnable(int position, int kind, Object activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // As FilterPlaylistTask does for playlists: a fresh first page.
                FilterActivity filter = (FilterActivity) activity;
                filter.refreshing = false;
                filter.loaded = false;
                filter.loading = false;
                filter.ready = false;
                filter.page = 1;
                filter.loadFilters();
                break;
            }
            case 2: {
                PlaylistLiveTvActivity live = (PlaylistLiveTvActivity) activity;
                if (live.selectedIndex != position) live.selectCategory(position);
                break;
            }
            default: {
                PlaylistMovieActivity movies = (PlaylistMovieActivity) activity;
                if (movies.selectedIndex != position) movies.selectCategory(position);
            }
        }
    }
}
