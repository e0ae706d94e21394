/*
 * Wraps a row view; recycler starts null and must be assigned before use.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recycler;

    public HorizontalListViewHolder(View view) {
        super(view);
    }
}
