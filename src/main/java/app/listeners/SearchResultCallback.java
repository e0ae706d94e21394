/*
 * Opens the screen for a tapped search result, using mode to know what items holds: 0 live
 * channels, 1 series, any other value movies. Each branch casts items.get(position) to that type,
 * so position must be a valid index and the list must hold the matching class. Channels go to
 * PlayerLiveActivity through the shared AppState list and series go to DetailsSeriesActivity.
 * Movies go either straight to PlayerSingleURLActivity or to DetailsMovieActivity, depending on
 * the stored login type.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import adapters.Crypto;
import adapters.ItemClickListener3;
import adapters.ItemSelectListener;
import adapters.PositionCallback;

import app.actions.ActivityLaunchTask;
import app.models.ChannelItem;
import app.models.MovieItem;
import models.SeriesItem2;
import app.player2.AppUtils;
import app.state.AppState;
import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.DetailsSeriesActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.SearchActivity;

import java.util.ArrayList;

public final class SearchResultCallback implements ItemClickListener3, PositionCallback, ItemSelectListener {
    public final int mode;
    public final SearchActivity activity;
    public final ArrayList items;

    /**
     * items is kept by reference, not copied, so later changes to the caller's list are seen on
     * every tap.
     */
    public SearchResultCallback(SearchActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemSelected(int position) {
        switch (mode) {
            case 0: {
                int flags = SearchActivity.FLAGS;
                Context targetActivity = activity;
                // The intent is built before the lock check so the same one serves both the direct
                // launch and the deferred one.
                Intent intent = new Intent(targetActivity, PlayerLiveActivity.class);
                // The shared channel list is replaced by this result list and livePosition points
                // into it, so both describe the same list. addAll copies references, so adding to
                // or removing from items later does not change AppState.channelList.
                AppState.livePosition = position;
                ArrayList temp = AppState.channelList;
                if (!temp.isEmpty()) {
                    temp.clear();
                }
                temp.addAll(items);
                // Locked channels ask for confirmation before the player opens
                if (AppUtils.isLocked(((ChannelItem) items.get(position)).name)) {
                    // For a locked channel the intent is handed to ActivityLaunchTask with code 6
                    // and startActivity is not called here. livePosition and channelList are
                    // already set either way.
                    DialogHelper.showEditDialog(targetActivity, position, new ActivityLaunchTask(targetActivity, 6, intent));
                } else {
                    targetActivity.startActivity(intent);
                }
                return;
            }
            case 1: {
                int flags = SearchActivity.FLAGS;
                Context targetActivity = activity;
                Intent intent = new Intent(targetActivity, DetailsSeriesActivity.class);
                // Series details use no shared state; id, name, rating and cover travel as extras.
                intent.putExtra("series_id", ((SeriesItem2) items.get(position)).seriesId);
                intent.putExtra("series_name", ((SeriesItem2) items.get(position)).name);
                intent.putExtra("series_rating", ((SeriesItem2) items.get(position)).rating);
                intent.putExtra("series_cover", ((SeriesItem2) items.get(position)).cover);
                targetActivity.startActivity(intent);
                return;
            }
            default: {
                int flags = SearchActivity.FLAGS;
                Context targetActivity = activity;
                new Crypto(targetActivity);
                SharedPreferences prefs = targetActivity.getSharedPreferences("com.mix5tv.app_app_settings", 0);
                prefs.edit();
                // A missing login_type reads as none, so it takes the details branch like any
                // value other than playlist.
                String value = prefs.getString("login_type", "none");
                if (value.equals("playlist")) {
                    Intent intent = new Intent(targetActivity, PlayerSingleURLActivity.class);
                    intent.putExtra("channel_title", ((MovieItem) items.get(position)).name);
                    // For playlist logins streamId is passed as the channel_url extra and the
                    // details screen is skipped.
                    intent.putExtra("channel_url", ((MovieItem) items.get(position)).streamId);
                    targetActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(targetActivity, DetailsMovieActivity.class);
                    intent.putExtra("stream_id", ((MovieItem) items.get(position)).streamId);
                    intent.putExtra("stream_name", ((MovieItem) items.get(position)).name);
                    intent.putExtra("stream_icon", ((MovieItem) items.get(position)).icon);
                    intent.putExtra("stream_rating", ((MovieItem) items.get(position)).rating);
                    targetActivity.startActivity(intent);
                }
            }
        }
    }
}
