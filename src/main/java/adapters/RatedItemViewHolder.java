package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Episode row with artwork, title, rating, duration, description and a watch-progress bar. Every
 * view is looked up once here, so the inflated layout must contain each id or that field stays
 * null.
 */
public final class RatedItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;
    public final RatingBar ratingBar;
    public final TextView durationView;
    public final TextView descriptionView;
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;

    public RatedItemViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(2131362210);
        this.titleView = (TextView) view.findViewById(2131362820);
        this.ratingBar = (RatingBar) view.findViewById(2131362542);
        this.durationView = (TextView) view.findViewById(2131362810);
        this.descriptionView = (TextView) view.findViewById(2131362849);
        this.rootLayout = (RelativeLayout) view.findViewById(2131362567);
        this.progressBar = (ProgressBar) view.findViewById(2131362532);
    }
}
