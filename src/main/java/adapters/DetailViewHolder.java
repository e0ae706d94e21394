package adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import A1.n0_2;

/**
 * Four-view row whose fields stay null until the creating adapter assigns them.
 */
public final class DetailViewHolder extends n0_2 {
    public RelativeLayout rootLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
