/*
 * Caches the overlay badge text, subtitle text, poster image and footer panel of one poster tile.
 * LongPressListener's kind 0 hands such a holder to an ActivityLaunchTask.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

public final class PosterHolder extends RecyclerView.ViewHolder {

    public final LinearLayout footer;
    public final TextView titleText, subtitleText;
    public final ImageHelperView posterView;

    public PosterHolder(View v) {
        super(v);

        titleText = v.findViewById(R.id.overlay_badge);
        subtitleText = v.findViewById(R.id.poster_subtitle);
        posterView = v.findViewById(R.id.genre_thumbnail);
        footer = v.findViewById(R.id.meta_panel);
    }

}
