/*
 * Routes dialog and list callbacks from the playlist filter screen back into
 * FilterPlaylistActivity, and the kind field picks the behaviour where one interface method serves
 * several roles. With kind 2, a selected row schedules a FilterPlaylistTask on the main looper to
 * switch playlist. Any other kind returns the chosen channel's stream id as the activity result
 * and closes the screen. Confirming posts a FilterPlaylistLoader that reselects the current
 * playlist, and refresh reloads playlists whatever the kind.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import adapters.ItemClickListener3;
import adapters.ItemSelectListener;
import app.models.ChannelItem;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.SortCallback;
import com.welmetro.rebuild.activity.FilterPlaylistActivity;

public final class FilterPlaylistCallbacks
        implements ConfirmCallback, SortCallback,
                   ItemSelectListener, ItemClickListener3 {

    // Selects which of the bundled callbacks this instance acts as
    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistCallbacks(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        FilterPlaylistActivity activity = this.activity;
        switch (kind) {
            case 2:
                int defaultType = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                // Posting with zero delay queues the task for a later pass of the main message
                // queue instead of running it inside this callback.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new FilterPlaylistTask(activity, position, 0), 0L);
                break;
            default:
                int DEFAULT_PLAYLIST_TYPE = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                Intent intent = new Intent();
                // position indexes activity.items and the entry is cast to ChannelItem, and its
                // streamId goes back to the caller under the key stream_id.
                intent.putExtra("stream_id", ((ChannelItem) activity.items.get(position)).streamId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    @Override
    public void onConfirm() {
        int DEFAULT_PLAYLIST_TYPE = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
        FilterPlaylistActivity activity = this.activity;
        // FilterPlaylistLoader kind 1 calls selectPlaylist with the activity's selectedIndex,
        // queued on the main looper.
        new Handler(Looper.getMainLooper())
                .postDelayed(new FilterPlaylistLoader(activity, 1), 0L);
    }

    @Override
    public void onRefresh() {
        FilterPlaylistActivity activity = this.activity;
        // Both branches call loadPlaylists, so kind makes no difference to refresh.
        switch (kind) {
            case 0:
                int DEFAULT_PLAYLIST_TYPE = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                activity.loadPlaylists();
                break;
            default:
                int defaultType = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                activity.loadPlaylists();
                break;
        }
    }
}
