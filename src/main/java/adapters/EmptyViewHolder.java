/*
 * Wraps a view with no lookups; SectionAdapter uses it for sections whose kind it does not
 * recognise.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
