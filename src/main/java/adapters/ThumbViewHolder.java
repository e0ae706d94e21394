package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thumbnail cell with an image, a title and an info row. All three views must exist in the
 * inflated layout.
 */
public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final ImageHelperView imageView;
    public final TextView titleView;
    public final LinearLayout infoLayout;

    public ThumbViewHolder(View view) {
        super(view);
        this.imageView = (ImageHelperView) view.findViewById(2131362194);
        this.titleView = (TextView) view.findViewById(2131362783);
        this.infoLayout = (LinearLayout) view.findViewById(2131362312);
    }
}
