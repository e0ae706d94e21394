/*
 * Handles item selection, sort, confirm and click events for PlaylistMovieActivity. Action 3
 * defers selection to a SelectRunnable on the main looper; other actions select the position in
 * gridAdapter directly. Confirm posts PlaylistMovieTask code 2, refresh reloads the movies, and a
 * click plays the item in PlayerSingleURLActivity.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.models.MovieItem;
import runnables.SelectRunnable;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.SortCallback;

import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;

public final class PlaylistMovieCallback implements ConfirmCallback, SortCallback, adapters.ItemPositionListener, adapters.ItemSelectListener {

    public final int action;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieCallback(PlaylistMovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (action) {
            case 3:
                // Even with a zero delay, the selection is queued on the main looper and runs
                // after the current message finishes, not inside this call.
                new Handler(Looper.getMainLooper()).postDelayed(new SelectRunnable(position, 3, activity), 0);
                break;
            default:
                activity.gridAdapter.selectPosition(position);
                break;
        }
    }

    @Override
    public void onConfirm() {
        // The task is queued on the main looper instead of running inside the confirm callback.
        new Handler(Looper.getMainLooper()).postDelayed(new PlaylistMovieTask(activity, 2), 0);
    }

    @Override
    public void onRefresh() {
        activity.loadMovies();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        // The position must index into gridItems, whose items are cast to MovieItem; the item's
        // streamId is what goes in as the URL extra.
        intent.putExtra("channel_title", ((MovieItem) activity.gridItems.get(position)).name);
        intent.putExtra("channel_url", ((MovieItem) activity.gridItems.get(position)).streamId);
        activity.startActivity(intent);
    }
}
