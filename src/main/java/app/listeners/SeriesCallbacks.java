/*
 * Callbacks from the series screen back into SeriesActivity. With kind 0, onItemSelected passes
 * the tap to the series adapter. Other kinds change season only when the position differs from
 * selectedIndex. Confirming reselects the current season, refresh reloads episodes, and an item
 * click opens DetailsSeriesActivity with the id, name, rating and cover of that entry in
 * episodeItems.
 */
package app.listeners;

import android.content.Intent;

import com.welmetro.rebuild.activity.DetailsSeriesActivity;
import com.welmetro.rebuild.activity.SeriesActivity;

import adapters.ItemPositionListener;
import adapters.PositionCallback;
import adapters.ItemSelectListener;
import models.SeriesItem2;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.SortCallback;

public final class SeriesCallbacks
        implements PositionCallback, ItemSelectListener,
                   SortCallback, ItemPositionListener, ConfirmCallback {

    // Selects which of the bundled callbacks this instance acts as
    public final int kind;
    public final SeriesActivity activity;

    public SeriesCallbacks(SeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (kind) {
            case 0:
                activity.seriesAdapter.handleItemClick(position);
                break;
            default:
                SeriesActivity activity = this.activity;
                // Selecting the entry that is already active is ignored, so a repeated tap causes
                // no reload.
                if (activity.selectedIndex != position) {
                    activity.selectSeason(position);
                }
                break;
        }
    }
    @Override
    public void onConfirm() {
        SeriesActivity activity = this.activity;
        activity.selectSeason(activity.selectedIndex);
    }
    @Override
    public void onRefresh() {
        int INITIAL_STATE = SeriesActivity.INITIAL_STATE;
        activity.loadEpisodes();
    }
    @Override
    public void onItemClick(int position) {
        int INITIAL_STATE = SeriesActivity.INITIAL_STATE;
        SeriesActivity activity = this.activity;
        activity.getClass();
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // All four extras are read from the element of episodeItems at position, cast to
        // SeriesItem2, so the list must not change between the tap and this call.
        intent.putExtra("series_id",     ((SeriesItem2) activity.episodeItems.get(position)).seriesId);
        intent.putExtra("series_name",   ((SeriesItem2) activity.episodeItems.get(position)).name);
        intent.putExtra("series_rating", ((SeriesItem2) activity.episodeItems.get(position)).rating);
        intent.putExtra("series_cover",  ((SeriesItem2) activity.episodeItems.get(position)).cover);
        activity.startActivity(intent);
    }
}
