package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

/**
 * Holder for ListItemAdapter mode 0. The overlay is made visible only on the selected row, and the
 * container takes clicks and focus.
 */
public final class ImageTextHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final View overlay;
    public final TextView title;
    public final ImageView thumbnail;

    public ImageTextHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131362226);
        this.title = (TextView) view.findViewById(2131362830);
        this.container = (RelativeLayout) view.findViewById(2131362566);
        this.overlay = view.findViewById(R.id.vi_thumbnail);
    }
}
