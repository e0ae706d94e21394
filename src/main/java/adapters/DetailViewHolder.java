/*
 * Bundles a root layout and three text views for a detail row; the constructor sets none of them,
 * so the creator must fill them in.
 */
package adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rootLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
