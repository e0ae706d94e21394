/*
 * Holds the views of one image-and-text row for ListItemAdapter mode 0, found by id once per
 * holder. The overlay is a plain View that the adapter shows only on the selected row, and the
 * container takes clicks and focus.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class ImageTextHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final View overlay;
    public final TextView title;
    public final ImageView thumbnail;

    public ImageTextHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.image_text_thumb);
        this.title = (TextView) view.findViewById(R.id.image_text_title);
        this.container = (RelativeLayout) view.findViewById(R.id.image_text_container);
        this.overlay = view.findViewById(R.id.vi_thumbnail);
    }
}
