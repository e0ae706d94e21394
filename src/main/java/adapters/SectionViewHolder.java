package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a row view; innerList starts null and must be assigned before use.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView innerList;

    public SectionViewHolder(View view) {
        super(view);
    }
}
