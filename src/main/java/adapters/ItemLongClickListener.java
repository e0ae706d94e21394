package adapters;

import android.view.View;

import app.ui.dialog.DialogHelper;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final DownloadAdapter owner;
    public final DownloadViewHolder item;
    public final int position;

    public ItemLongClickListener(DownloadAdapter owner, DownloadViewHolder item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadAdapter downloadAdapter = this.owner;
        // The handler built here is given to the confirm dialog. Its onResult removes the
        // entry at this position.
        QueueActionHandler queueActionHandler = new QueueActionHandler(downloadAdapter, this.position, this.item);
        DialogHelper.showConfirmDialog(downloadAdapter.context, queueActionHandler);
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // may still fire.
        return false;
    }
}
