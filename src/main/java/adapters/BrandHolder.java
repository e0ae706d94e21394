/*
 * Holds the views of one poster tile and prepares them once, when the holder is created. The count
 * badge, tag badge and progress bar are tinted with the given color, and touches on the touch area
 * are handed to a ScaleTouchListener that works on the row root. Data is bound into these views
 * later by BrandRowsAdapter, which creates the holder.
 */
package adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player2.ScaleTouchListener;

import com.welmetro.rebuild.R;

public final class BrandHolder extends RecyclerView.ViewHolder {

    public final ImageView posterView;
    public final View rowRoot;
    public final View touchArea;
    public final TextView titleText, subtitleText;

    public final TextView countBadge, tagBadge;
    public final ProgressBar progressBar;

    public BrandHolder(View v, int color1) {
        super(v);
        rowRoot = v.findViewById(R.id.tile_cover);
        posterView = v.findViewById(R.id.image_view);
        titleText = v.findViewById(R.id.label_text);
        touchArea = v.findViewById(R.id.poster_container);
        subtitleText = v.findViewById(R.id.subtitle_badge);
        countBadge = v.findViewById(R.id.badge_position);
        tagBadge = v.findViewById(R.id.badge_likes);
        progressBar = v.findViewById(R.id.progress_bar);

        ColorStateList tint = ColorStateList.valueOf(color1);
        // Each of these three views may be missing from a layout, so each is tinted only when
        // found. touchArea has no such check, so every tile layout must contain poster_container.
        if (countBadge != null) countBadge.setBackgroundTintList(tint);
        if (tagBadge != null) tagBadge.setBackgroundTintList(tint);
        if (progressBar != null) progressBar.setProgressTintList(tint);

        touchArea.setOnTouchListener(new ScaleTouchListener(0, rowRoot));
    }
}
