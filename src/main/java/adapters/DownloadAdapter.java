/*
 * Binds the downloads list: each row shows the stored name and a poster decoded from a local file,
 * and hands its click and long press to separate listener objects built on each bind. The adapter
 * also keeps one database helper and a helper that deletes a file by path.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper2;
import app.listeners.ClickDispatcher2;
import app.media.CallbackDispatcher;
import app.models.DownloadItem;
import com.welmetro.rebuild.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded films of the downloads screen: poster and name. A click plays the film; a long
 * press offers to delete it with its files.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    /**
     * Opened once in the constructor from the adapter's context and kept for the adapter's life.
     */
    public final DatabaseHelper2 database;
    // Its target is the DownloadActivity
    public final CallbackDispatcher callback;

    public DownloadAdapter(Context context, ArrayList list, CallbackDispatcher callback) {
        this.context = context;
        this.items = list;
        this.callback = callback;
        this.database = new DatabaseHelper2(context);
    }

    /** Deletes the file at path; a null or missing path does nothing. */
    public void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        DownloadItem item = (DownloadItem) items.get(position);
        holder.titleText.setText(item.name);
        // The poster is decoded only when its path is set and the file exists; otherwise,
        // including a poster file that is gone, the app logo is shown.
        if (item.posterPath != null && new File(item.posterPath).exists()) {
            holder.poster.setImageBitmap(BitmapFactory.decodeFile(item.posterPath));
        } else {
            holder.poster.setImageResource(R.drawable.ic_logo);
        }
        holder.itemView.setOnClickListener(new ClickDispatcher2(this, 14, holder));
        // The long-press listener keeps the position from bind time, together with the holder.
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
    }
}
