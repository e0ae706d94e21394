package adapters;

import android.view.View;
import android.widget.TextView;

import A1.n0_2;

/**
 * Episode row with a title and a time-range line. SectionAdapter fills both fields after
 * construction.
 */
public final class EpisodeViewHolder extends n0_2 {
    public TextView titleView;
    public TextView subtitleView;

    public EpisodeViewHolder(View view) {
        super(view);
    }
}
