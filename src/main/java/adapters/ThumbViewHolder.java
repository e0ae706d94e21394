/*
 * Caches a thumbnail row's image, title and info layout, each looked up by id once when the holder
 * is built so binding code can set them directly. A missing id leaves its field null.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final ImageHelperView imageView;
    public final TextView titleView;
    public final LinearLayout infoLayout;

    public ThumbViewHolder(View view) {
        super(view);
        this.imageView = (ImageHelperView) view.findViewById(R.id.thumb_image);
        this.titleView = (TextView) view.findViewById(R.id.thumb_title);
        this.infoLayout = (LinearLayout) view.findViewById(R.id.thumb_info);
    }
}
