package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Poster card for CardAdapter mode 0. The root is resized to the card size and carries the click,
 * and infoLayout can be hidden per item.
 */
public final class PosterCardViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageHelperView posterView;
    public final LinearLayout infoLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public PosterCardViewHolder(View view) {
        super(view);
        this.root = view.findViewById(2131362100);
        this.posterView = (ImageHelperView) view.findViewById(2131362234);
        this.infoLayout = (LinearLayout) view.findViewById(2131362310);
        this.titleView = (TextView) view.findViewById(2131362833);
        this.subtitleView = (TextView) view.findViewById(2131362834);
    }
}
