/*
 * Caches the seven views of a rated row, each looked up by id once at construction, for
 * EpisodeAdapter's binds. They are the image, title, star rating, duration, description, the root
 * that takes clicks, and a progress bar that shows the saved seek position or is hidden when there
 * is none. A missing id leaves its field null.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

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
        this.imageView = (ImageView) view.findViewById(R.id.rated_image);
        this.titleView = (TextView) view.findViewById(R.id.rated_title);
        this.ratingBar = (RatingBar) view.findViewById(R.id.rated_rating);
        this.durationView = (TextView) view.findViewById(R.id.rated_duration);
        this.descriptionView = (TextView) view.findViewById(R.id.rated_description);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rated_root);
        this.progressBar = (ProgressBar) view.findViewById(R.id.rated_progress);
    }
}
