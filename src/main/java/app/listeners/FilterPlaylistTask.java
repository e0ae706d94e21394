/*
 * Deferred playlist work for FilterPlaylistActivity that carries the tapped position. Kind 0
 * selects that playlist. Other kinds reset the list and paging state, then either open an edit
 * dialog or reload playlists directly.
 */
package app.listeners;

import com.welmetro.rebuild.activity.FilterPlaylistActivity;

import models.Category;
import app.player2.AppUtils;
import app.ui.dialog.DialogHelper;

public final class FilterPlaylistTask implements Runnable {

    // Selects which of the bundled tasks this instance acts as
    public final int kind;
    public final FilterPlaylistActivity activity;
    public final int position;

    public FilterPlaylistTask(FilterPlaylistActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        FilterPlaylistActivity activity = this.activity;
        switch (kind) {
            case 0:
                int DEFAULT_PLAYLIST_TYPE = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                activity.selectPlaylist(position);
                break;
            default:
                // Emptying the items and setting the three flags to false and page to 1 makes the
                // next load start again from the first page.
                if (!activity.items.isEmpty()) {
                    activity.items.clear();
                }
                Boolean FALSE = false;
                activity.refreshing = FALSE;
                activity.loaded = FALSE;
                activity.ready = FALSE;
                activity.page = 1;
                // Categories that AppUtils.isAdult accepts go through the edit dialog first, which
                // is given selectedIndex rather than position. Its confirm, through
                // FilterPlaylistCallbacks, reselects the playlist at selectedIndex. Other
                // categories reload at once.
                if (AppUtils.isAdult(((Category) activity.playlists.get(position)).id)) {
                    DialogHelper.showEditDialog(activity, activity.selectedIndex,
                            new FilterPlaylistCallbacks(activity, 0));
                } else {
                    activity.loadPlaylists();
                }
                break;
        }
    }
}
