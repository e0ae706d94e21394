/*
 * Holds the views of one book card and, once at creation, tints the time badge background and the
 * progress bar with the given color. Any of these lookups can be null when a card layout lacks
 * that view. MixedListAdapter checks the title, subtitle, time, progress, favorite and menu views
 * before use, but not the cover and the play button, so every card layout needs those two.
 */
package adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class CardHolder extends RecyclerView.ViewHolder {

    public final ImageView coverImage, playIcon, favoriteIcon, menuIcon;
    public final TextView titleText, subtitleText, timeText;
    public final ProgressBar progressBar;

    public CardHolder(View itemView, int color1) {
        super(itemView);

        coverImage = itemView.findViewById(R.id.card_cover);
        titleText = itemView.findViewById(R.id.card_title);
        subtitleText = itemView.findViewById(R.id.subtitle);
        timeText = itemView.findViewById(R.id.time_badge);
        playIcon = itemView.findViewById(R.id.play_button);
        favoriteIcon = itemView.findViewById(R.id.fav_button);
        menuIcon = itemView.findViewById(R.id.menu_button);
        progressBar = itemView.findViewById(R.id.card_progress);

        ColorStateList tint = ColorStateList.valueOf(color1);
        if (timeText != null) {
            timeText.setBackgroundTintList(tint);
        }
        if (progressBar != null) {
            progressBar.setProgressTintList(tint);
        }

    }

}
