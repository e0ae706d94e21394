/*
 * Shows a list of ChannelItem2 episodes as rated rows, each with an image, title, star rating,
 * duration, description and a resume-progress bar. The constructor opens a DatabaseHelper2, and
 * each bind queries it for that episode's saved seek position. The image, progress, rating and
 * duration steps are each guarded on their own. A bad value in one of them only blanks or zeroes
 * that part while the rest of the row still binds.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import A1.c_2;
import app.media.TaggedHolder;
import F2.E_2;
import F2.z_2;
import app.database.DatabaseHelper2;
import app.listeners.ClickDispatcher2;
import app.listeners.ItemActionListener;
import app.models.ChannelItem2;
import app.player2.AppUtils;

import java.util.List;

public final class EpisodeAdapter extends RecyclerView.Adapter {
    public final List items;
    public final ItemActionListener listener;
    public final String showId;
    /**
     * Text shown as the description when an episode's plot is empty.
     */
    public final String defaultText;
    /**
     * Store queried on every bind for saved playback positions.
     */
    public final DatabaseHelper2 progressStore;

    public EpisodeAdapter(Context context, List itemList, String id, String text, ItemActionListener l) {
        this.items = itemList;
        this.listener = l;
        this.showId = id;
        this.defaultText = text;
        this.progressStore = new DatabaseHelper2(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatedItemViewHolder ratedItemViewHolder = (RatedItemViewHolder) holder;

        try {
            String str = ((ChannelItem2) this.items.get(position)).imageUrl;
            if (str.isEmpty() == true) {
                str = "null";
            }
            // The image is requested at 450 by 300 with the placeholder colour, and a TaggedHolder
            // built from this adapter and the holder is passed along with it.
            E_2 request = z_2.d().e(str);
            request.b.c(450, 300);
            request.a();
            request.g(R.color.poster_placeholder);
            request.c(R.color.poster_placeholder);
            request.f(ratedItemViewHolder.imageView, new TaggedHolder(this, ratedItemViewHolder, 11, false));
        } catch (Exception exception) {
            Log.e("Adapter", "Error Picasso load", exception);
        }
        TextView textView2 = ratedItemViewHolder.durationView;
        RatingBar ratingBar = ratedItemViewHolder.ratingBar;
        ProgressBar progressBar = ratedItemViewHolder.progressBar;
        String str = ((ChannelItem2) this.items.get(position)).title;
        ratedItemViewHolder.titleView.setText(str);

        int i;
        try {
            // Looks up the "epi_seek" value by episode id and title; a positive value shows the
            // bar at that value, while zero or less hides it.
            long time = progressStore.getSeekPosition("epi_seek", ((ChannelItem2) this.items.get(position)).id, ((ChannelItem2) this.items.get(position)).title);
            if (time > 0L) {
                progressBar.setVisibility(View.VISIBLE);
                i = (int) time;
                // A value that does not fit in an int throws here and lands in the catch, which
                // hides the bar rather than showing a wrapped number.
                if (time != i) {
                    throw new ArithmeticException();
                }
                progressBar.setProgress(i);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            progressBar.setVisibility(View.GONE);
        }
        // A non-numeric rating makes parseDouble throw, and a null rating throws on isEmpty; both
        // end in zero stars.
        try {
            String str2 = ((ChannelItem2) this.items.get(position)).rating;
            if (str2.isEmpty()) {
                str2 = "0";
            }
            double d = 0.0;
            if (str2 != null && !str2.isEmpty()) {
                // Worked through: 10 gives 5 stars, 5.5 gives 3, and "0" (also used for an empty
                // rating) gives 1 - 4/9, about 0.56.
                double d1 = Double.parseDouble(str2);
                // maps a 1..10 score onto a 1..5 star scale
                d = 1.0 + (d1 - 1.0) * 4.0 / 9.0;
            }
            ratingBar.setRating((float) d);
        } catch (Exception exception) {
            ratingBar.setRating(0.0F);
        }
        try {
            // The duration is formatted by AppUtils; any exception shows the text "0" instead.
            textView2.setText(AppUtils.formatDuration(((ChannelItem2) this.items.get(position)).duration));
        } catch (Exception exception) {
            textView2.setText("0");
        }
        // str is reused from the title for the description; an empty plot falls back to
        // defaultText.
        if (((ChannelItem2) this.items.get(position)).plot.isEmpty()) {
            str = this.defaultText;
        } else {
            str = ((ChannelItem2) this.items.get(position)).plot;
        }
        ratedItemViewHolder.descriptionView.setText(str);
        // Clicks on the row root go to ClickDispatcher2 with this adapter and the holder.
        ratedItemViewHolder.rootLayout.setOnClickListener(new ClickDispatcher2(this, 15, ratedItemViewHolder));
    }

    /**
     * Every row uses item_rated and RatedItemViewHolder; viewType is ignored.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = c_2.k(parent, R.layout.item_rated, parent, false);
        return new RatedItemViewHolder(view);
    }
}
