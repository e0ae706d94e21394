/*
 * Holds the item layout, poster, title and subtitle views of one download row, each looked up once
 * by id in the constructor.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the inherited itemView: through this class it names the lay_item child,
     * while the superclass field still holds the root view.
     */
    public final View itemView;
    public final ImageHelperView poster;
    public final TextView subtitleText;
    public final TextView titleText;

    public DownloadViewHolder(View view) {
        super(view);
        this.itemView = view.findViewById(R.id.lay_item);
        this.poster = (ImageHelperView) view.findViewById(R.id.image_poster);
        this.titleText = (TextView) view.findViewById(R.id.item_title_text);
        this.subtitleText = (TextView) view.findViewById(R.id.item_subtitle);
    }
}
