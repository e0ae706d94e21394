package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

/**
 * A square image cell of ImageListAdapter: the image, the frame that takes clicks, the title and
 * a panel over the image. A field is null if the layout lacks its id.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageHelperView imageHelper;
    public final View frame;
    public final TextView titleText;
    public final View container;

    public ImageViewHolder(View v) {
        super(v);
        imageHelper = v.findViewById(R.id.image_view);
        frame = v.findViewById(R.id.card_container);
        titleText = v.findViewById(R.id.title_text);
        container = v.findViewById(R.id.content);
    }
}
