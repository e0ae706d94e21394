/*
 * Feeds one horizontal row of poster tiles from a Section, taking scale, tint color and the focus
 * callback from the shared RowsAdapter passed in as config. The owner sets section, owner,
 * itemCount and loadingMore before notifying. itemCount is the window of items shown and can be
 * smaller than section.items. Binding near the end of that window posts a DeferredTask2 to extend
 * it. loadingMore stays true after the post, so only one request is queued until the flag is
 * reset, as RowsAdapter's bind does.
 */
package adapters;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher2;
import app.listeners.DeferredTask2;
import app.media.PrefsHelper;
import app.player2.Section;
import app.player2.TrackEntry;

import com.welmetro.rebuild.R;

public final class BrandRowsAdapter extends RecyclerView.Adapter {

    public final RowsAdapter config;
    public Section section;
    public RowSectionHolder owner;
    public boolean loadingMore = false;
    public int itemCount = 0;

    public BrandRowsAdapter(RowsAdapter rows) {
        this.config = rows;
    }

    @Override
    public int getItemCount() {
        // With no section yet the row reports zero items, so getItemViewType and onBindViewHolder,
        // which both read section, are never reached.
        return section == null ? 0 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every tile in a row shares one view type, the section's column value. onCreateViewHolder
        // uses the rail layout for 1 and the micro layout for any other value.
        int kind = section.column;
        return kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.tile_poster_rail_feed : R.layout.tile_poster_micro;
        View v = PrefsHelper.inflate(parent, layout, parent, false);
        // Sizes change only when scale differs from 1. Example: with scale 0.8, a 120×180 px cover
        // becomes Math.round(96)×Math.round(144), which is 96×144.
        if (config.scale != 1.0f) {
            View poster = v.findViewById(R.id.tile_cover);
            ViewGroup.LayoutParams lp = poster.getLayoutParams();
            lp.width = Math.round(lp.width * config.scale);
            lp.height = Math.round(lp.height * config.scale);
            poster.setLayoutParams(lp);

            // Scale title nếu có trong ViewHolder
            TextView title = v.findViewById(R.id.subtitle_badge);
            if (title != null) {
                // getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to avoid a
                // second density conversion.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getTextSize() * config.scale);
            }
        }
        // config.columns is passed to the holder as the tint color for its badges and progress
        // bar.
        return new BrandHolder(v, config.columns);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandHolder h = (BrandHolder) holder;
        TrackEntry ch = (TrackEntry) section.items.get(position);
        // Paging trigger: binding a position inside the last 10 of the window, while the section
        // holds more items, schedules one load. Example: with itemCount 40 and 55 items, binding
        // position 30 triggers it. With only 40 items in all it never fires.
        if (!loadingMore && position >= itemCount - 10 && itemCount < section.items.size()) {
            loadingMore = true;
            DeferredTask2 task = new DeferredTask2(7, this);
            // The task is posted to the item view rather than run here, so it runs later from the
            // view's message queue, outside the current bind.
            h.itemView.post(task);
        }
        int column = section.column;

        h.titleText.setText(ch.title);
        // The title starts hidden, and this method shows it again only when there is no image URL
        // or the image request throws. It acts as a text fallback for the poster.
        h.titleText.setVisibility(View.GONE);
        h.posterView.setClipToOutline(true);
        String url = ch.subtitle;
        // Here ch.subtitle carries the image URL. An empty URL clears the drawable, which a
        // recycled holder would otherwise keep from its last item.
        if (!url.isEmpty()) {
                try {
                    F2.E_2 request = F2.z_2.d().e(url);
                    request.b.c(240, 360);
                    request.a();
                    request.f(h.posterView, new Crypto(0, h));
                } catch (Exception e) {
                    Log.e("AdapterBrandRows", "Error Picasso load", e);
                    h.titleText.setVisibility(View.VISIBLE);
                }
        } else {
            h.posterView.setImageDrawable(null);
            h.titleText.setVisibility(View.VISIBLE);
        }

        // Bind subtitle/progress nếu view có
        if (h.subtitleText != null) h.subtitleText.setText(String.valueOf(position + 1));
        if (h.countBadge != null) {
            // The count badge appears only for a positive count in a column-0 section.
            h.countBadge.setVisibility(ch.count > 0 && column == 0 ? View.VISIBLE : View.GONE);
        }
        if (h.tagBadge != null) {
            // The tag badge and the progress bar never show together. A negative position hides
            // the bar and lets the tag badge appear if the item is selected.
            h.tagBadge.setVisibility(ch.selected && ch.position < 0 ? View.VISIBLE : View.GONE);
        }
        if (h.progressBar != null) {
            h.progressBar.setVisibility(ch.position >= 0 ? View.VISIBLE : View.GONE);
            // Negative positions are clamped to 0, so a hidden bar does not keep a stale value.
            h.progressBar.setProgress(Math.max(ch.position, 0));
        }

        // Listeners are replaced on every bind so that a recycled holder acts on the item it now
        // shows. ClickDispatcher2 gets code 9 and the item.
        h.touchArea.setOnClickListener(new ClickDispatcher2(this, 9, ch));

        // Focus feedback + báo vị trí hàng hiện tại cho callback
        h.touchArea.setOnFocusChangeListener(new FocusScaleListener(this, h, ch));
    }

}
