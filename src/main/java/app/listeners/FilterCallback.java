/*
 * Handles selection in a FilterActivity. Mode 1 applies the chosen filter, while every other mode
 * returns the chosen channel's stream id to the caller and closes. onRefresh reapplies the filter
 * already selected.
 */
package app.listeners;

import android.content.Intent;

import adapters.ItemSelectListener;
import adapters.ItemClickListener3;
import app.models.ChannelItem;
import app.ui.dialog.SortCallback;

import com.welmetro.rebuild.activity.FilterActivity;

public final class FilterCallback implements SortCallback, ItemSelectListener, ItemClickListener3 {
    public final int mode;
    public final FilterActivity activity;

    public FilterCallback(FilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (mode) {
            case 1:
                // Selecting the current filter again does nothing.
                if (activity.selectedIndex != position) {
                    activity.selectFilter(position);
                    break;
                }
                break;
            default:
                Intent intent = new Intent();
                intent.putExtra("stream_id", ((ChannelItem) activity.items.get(position)).streamId);
                // -1 is Activity.RESULT_OK; position must be a valid index into the activity's
                // items.
                activity.setResult(-1, intent);
                activity.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        activity.selectFilter(activity.selectedIndex);
    }
}
