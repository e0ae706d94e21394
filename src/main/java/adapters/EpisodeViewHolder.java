/*
 * Holds an episode row's title and time-range text views; SectionAdapter assigns both after
 * construction.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    public EpisodeViewHolder(View view) {
        super(view);
    }
}
