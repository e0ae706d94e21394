/*
 * Opens the catch-up guide for the channel picked in CatchUpLiveActivity. It reads the ChannelItem
 * at the selected position in the activity's items list and starts CatchUpEpgActivity with that
 * channel's stream id, name and icon URL as extras.
 */
package app.listeners;

import android.content.Intent;

import com.welmetro.rebuild.activity.CatchUpEpgActivity;
import com.welmetro.rebuild.activity.CatchUpLiveActivity;

import adapters.ItemSelectListener;
import app.models.ChannelItem;

public final class CatchUpLiveListener implements ItemSelectListener {
    public final CatchUpLiveActivity activity;

    public CatchUpLiveListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        // position must be a valid index into activity.items. The three extra keys are the names
        // CatchUpEpgActivity has to read back.
        intent.putExtra("stream_id", ((ChannelItem) activity.items.get(position)).streamId);
        intent.putExtra("stream_name", ((ChannelItem) activity.items.get(position)).name);
        intent.putExtra("stream_icon", ((ChannelItem) activity.items.get(position)).imageUrl);
        activity.startActivity(intent);
    }
}
