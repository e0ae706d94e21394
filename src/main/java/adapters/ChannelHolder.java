/*
 * Looks up the container, alternate badge, thumbnail and two text views of one tile once, so
 * binding code can reach them without repeated findViewById calls. It sets no listeners or styles.
 * Filling the views is left to the adapter that creates the holder.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

public final class ChannelHolder extends RecyclerView.ViewHolder {

    public final ImageHelperView thumbnail;
    public final LinearLayout container;
    public final View badge;
    public final TextView titleText, subtitleText;

    public ChannelHolder(View v) {
        super(v);

        container = v.findViewById(R.id.tile_container);
        badge = v.findViewById(R.id.badge_alternate);
        thumbnail = v.findViewById(R.id.thumbnail_view);
        titleText = v.findViewById(R.id.title_text);
        subtitleText = v.findViewById(R.id.subtitle_text);
    }

}
