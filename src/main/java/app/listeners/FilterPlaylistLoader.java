/*
 * Runnable for the playlist filter screen. Kind 0 starts a CategoryLoadTask with type 4, whose
 * results go to a PlaylistLoadCallback. Any other kind reselects the playlist at the activity's
 * selectedIndex.
 */
package app.listeners;

import com.welmetro.rebuild.activity.FilterPlaylistActivity;

import app.content.CategoryLoadTask;

public final class FilterPlaylistLoader implements Runnable {

    // Selects which of the bundled tasks this instance acts as
    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistLoader(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FilterPlaylistActivity activity = this.activity;
        switch (kind) {
            case 0:
                int DEFAULT_PLAYLIST_TYPE = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                activity.getClass();
                new CategoryLoadTask(activity, 4, new PlaylistLoadCallback(activity, 0))
                        .start();
                break;
            default:
                // selectedIndex is read when run executes, not when the task was created, so a
                // later change to it is picked up.
                activity.selectPlaylist(activity.selectedIndex);
                break;
        }
    }
}
