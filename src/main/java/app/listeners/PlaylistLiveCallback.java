/*
 * Callback for the live TV playlist screen that implements several listener interfaces in one
 * object. Only onItemSelected depends on the index. onRefresh posts a PlaylistLiveTvRunnable,
 * onConfirm reloads the channels, and onItemClick copies the grid into AppState before opening the
 * live player.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import adapters.ItemPositionListener;
import adapters.ItemClickListener3;
import runnables.SelectRunnable;
import app.state.AppState;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.SortCallback;
import adapters.ItemSelectListener;

import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;

public final class PlaylistLiveCallback implements ConfirmCallback, ItemSelectListener, SortCallback, ItemClickListener3, ItemPositionListener {
    public final int index;
    public final PlaylistLiveTvActivity activity;
    public PlaylistLiveCallback(PlaylistLiveTvActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (index) {
            // Index 3 moves the grid selection immediately. Other indices post an
            // SelectRunnable of kind 2 to run after the current event.
            case 3:
                activity.gridAdapter.selectPosition(position);
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new SelectRunnable(position, 2, activity), 0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Runs PlaylistLiveTvRunnable of kind 2 on a later main-loop pass rather than inside the
        // callback.
        Runnable runnable = new PlaylistLiveTvRunnable(activity, 2);
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0);
    }

    @Override
    public void onConfirm() {
        activity.loadChannels();
    }

    @Override
    public void onItemClick(int position) {
        Intent playerIntent = new Intent(activity, PlayerLiveActivity.class);
        // Both shared values are set before startActivity. Clearing the list first means earlier
        // entries cannot stay ahead of the current grid items, so position counts into gridItems
        // as shown on screen.
        AppState.livePosition = position;
        if (!AppState.channelList.isEmpty()) {
            AppState.channelList.clear();
        }
        AppState.channelList.addAll(activity.gridItems);
        activity.startActivity(playerIntent);
    }
}
