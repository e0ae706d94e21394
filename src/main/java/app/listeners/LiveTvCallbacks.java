/*
 * One object serves as five listener interfaces for LiveTvActivity, with all calls acting on that
 * activity. onConfirm refetches channels, onRefresh re-applies the current category, and onPlay
 * hands the items to the live player through AppState. Only onItemSelected looks at mode.
 * LiveTvClickListener builds this class with mode 2, so selections reported from the sort dialog
 * reach the grid adapter.
 */
package app.listeners;

import android.content.Intent;

import adapters.ItemClickListener3;
import adapters.CategoryListener;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.SortListener;
import app.state.AppState;
import adapters.ItemSelectListener;

import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;

import java.util.ArrayList;

/**
 * Callbacks for LiveTvActivity.
 * mode:
 * 0 - selects the category at the given index if it is not already selected
 * other - selects the item in the grid adapter
 */
public final class LiveTvCallbacks implements CategoryListener, ItemSelectListener, SortListener, ItemClickListener3, ConfirmCallback {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvCallbacks(LiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        LiveTvActivity a = activity;
        a.fetchChannels();
    }

    @Override
    public void onRefresh() {
        LiveTvActivity a = activity;
        a.selectCategory(a.selectedIndex);
    }

    @Override
    public void onItemSelected(int index) {
        LiveTvActivity a = activity;
        switch (mode) {
            case 0:
                // Choosing the category that is already selected does nothing, which avoids a
                // reload.
                if (a.selectedIndex != index) {
                    a.selectCategory(index);
                }
                break;
            default:
                a.gridAdapter.setSelected(index);
                break;
        }
    }

    @Override
    public void onPlay(int position) {
        LiveTvActivity a = activity;
        // The position and list are written to AppState statics before the player activity is
        // started.
        AppState.livePosition = position;
        ArrayList playList = AppState.playList;
        // The shared list is refilled in place rather than replaced, so any holder of the same
        // list object sees the new items.
        if (!playList.isEmpty()) {
            playList.clear();
        }
        playList.addAll(a.items);
        Intent intent = new Intent(a, PlayerLiveActivity.class);
        a.startActivity(intent);
    }
}
