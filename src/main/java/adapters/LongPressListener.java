/*
 * Opens an action dialog on long press, for one of two adapters. Kind 0 treats the adapter as a
 * MixedItemAdapter with a PosterHolder. Any other kind treats it as a UserListAdapter with a
 * UserHolder. The dialog gets an ActivityLaunchTask coded 10 or 11 that wraps that holder.
 */
package adapters;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActivityLaunchTask;
import app.ui.dialog.DialogHelper;

public final class LongPressListener implements View.OnLongClickListener {

    public final RecyclerView.Adapter adapter;
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public LongPressListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int i) {
        kind = i;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (kind == 0) {
            MixedItemAdapter owner = (MixedItemAdapter) adapter;
            ActivityLaunchTask task = new ActivityLaunchTask(owner, 10, (PosterHolder) holder);
            DialogHelper.showActionDialog((Activity) owner.texts, null, task);
        }
        else {
            UserListAdapter owner = (UserListAdapter) adapter;
            ActivityLaunchTask task = new ActivityLaunchTask(owner, 11, (UserHolder) holder);
            DialogHelper.showActionDialog((Activity) owner.context, null, task);
        }
        // Returning false leaves the long click unconsumed, so the view can still handle it
        // further.
        return false;
    }

}
