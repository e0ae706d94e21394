/*
 * Handles a tap on one shown row of MixedItemAdapter: the row is read from the shown list at the
 * position fixed at bind time, and kind decides what happens to it.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import app.listeners.LocalStorageResultCallback;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.PlayerLocalActivity;
import models.LocalFileItem;

import java.util.List;

/**
 * Row click of MixedItemAdapter. kind 1 reports a channel's index in the full list to the
 * adapter's ItemSelectListener (mode 0); kind 4 plays a local file (mode 2).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final MixedItemAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(MixedItemAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object item = ((List) adapter.items).get(position);
        // The listener gets the row's index in the full list, not the shown position: if a search
        // shows full-list row 5 first, a tap on position 0 reports 5.
        if (kind == 1) {
            ((ItemSelectListener) adapter.helper).onItemSelected(((List) adapter.texts).indexOf(item));
            return;
        }
        // Any kind other than 1 treats the row as a local file and plays it from its path.
        LocalFileItem file = (LocalFileItem) item;
        LocalStorageActivity activity = ((LocalStorageResultCallback) adapter.listener).activity;
        Intent intent = new Intent(activity, PlayerLocalActivity.class);
        intent.putExtra("channel_title", file.title);
        intent.putExtra("channel_url", file.path);
        activity.startActivity(intent);
    }
}
