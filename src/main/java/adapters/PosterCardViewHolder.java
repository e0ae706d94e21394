/*
 * Caches the views of one poster card for CardAdapter's mode 0: the root, which gets the card size
 * and click handler, the poster image, and an info row that is hidden for a "0" rating. titleView
 * shows the rating and subtitleView the item name.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class PosterCardViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageHelperView posterView;
    public final LinearLayout infoLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public PosterCardViewHolder(View view) {
        super(view);
        this.root = view.findViewById(R.id.poster_card_root);
        this.posterView = (ImageHelperView) view.findViewById(R.id.poster_card_image);
        this.infoLayout = (LinearLayout) view.findViewById(R.id.poster_card_info);
        this.titleView = (TextView) view.findViewById(R.id.item_title_text);
        this.subtitleView = (TextView) view.findViewById(R.id.poster_card_subtitle);
    }
}
