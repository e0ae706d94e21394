/*
 * Lists either setting tiles or book cards, picked by the constructor. Mode 0 binds SettingEntry
 * items into SettingHolder views of a fixed pixel size. Mode 1 binds TrackEntry items into
 * CardHolder views with a cover image, subtitle text and clicks routed through ItemClickListener2.
 * spacing and tileHeight change meaning with the mode: in mode 0 they are the tile width and
 * height in pixels, and in mode 1 they are a layout switch and the tint color. The list is used as
 * given and never changed here.
 */
package adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActivityLaunchTask;
import gestures.LevelChangeAdapter;
import app.listeners.StreamPhoneCallback2;
import app.media.PrefsHelper;
import app.models.SettingEntry;
import app.player2.AppUtils;
import app.player2.TrackEntry;

import com.welmetro.rebuild.R;

import java.util.ArrayList;
import java.util.List;

public final class MixedListAdapter extends RecyclerView.Adapter {

    public final List items;
    /**
     * Mode 0: tile width, from AppUtils.dp(context, 4). Mode 1: a layout flag where 1 selects
     * card_book and grid behavior. ItemClickListener2 also reads it.
     */
    public final int spacing;
    /**
     * Mode 0: tile height, 60% of spacing. Mode 1: the color CardHolder uses for its tints.
     */
    public final int tileHeight;
    /**
     * An ActivityLaunchTask in mode 0 and a StreamPhoneCallback2 in mode 1. ItemClickListener2
     * casts it to the latter.
     */
    public final Object listener;
    public final int mode;

    public MixedListAdapter(ArrayList r, int spacing, int color, StreamPhoneCallback2 listener) {
        this.mode = 1;
        this.items = r;
        this.spacing = spacing;
        this.tileHeight = color;
        this.listener = listener;
    }

    public MixedListAdapter(Context context, ArrayList list, ActivityLaunchTask listener) {
        this.mode = 0;
        this.items = list;
        this.listener = listener;
        spacing = AppUtils.dp(context, 4);
        // The cast truncates. Example: if spacing is 8, tileHeight is (int) 4.8, which is 4.
        tileHeight = (int) (spacing * 0.6);
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View view = PrefsHelper.inflate(parent, R.layout.tile_settings, parent, false);
                SettingHolder lv = new SettingHolder(view);
                // SettingHolder's constructor looks up nothing and its fields are not final, so
                // they are filled here right after inflation.
                lv.container = view.findViewById(R.id.settings_item);
                lv.titleText = view.findViewById(R.id.setting_title);
                lv.iconView = view.findViewById(R.id.icon_view);
                return lv;
            }
            default: {
                // spacing 1 selects card_book, and any other value selects card_book_popup.
                int layout = (spacing == 1) ? R.layout.card_book : R.layout.card_book_popup;
                View view = PrefsHelper.inflate(parent, layout, parent, false);
                return new CardHolder(view, tileHeight);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int color = spacing;
        final List listVar = items;
        switch (mode) {
            case 0: {
                SettingHolder itemHolder = (SettingHolder) holder;
                SettingEntry item = (SettingEntry) listVar.get(position);
                itemHolder.titleText.setText(item.title);
                // Each tile gets new params of exactly spacing × tileHeight pixels, replacing
                // whatever size the layout declared.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(color, tileHeight);
                itemHolder.container.setLayoutParams(lp);
                // An invalid iconRes makes setImageResource throw. The error is logged and the
                // icon keeps its previous image.
                try {
                    itemHolder.iconView.setImageResource(item.iconRes);
                } catch (Exception e) {
                    Log.e("AdapterSetting", "Error setImageResource", e);
                }
                // ClickCallback receives this adapter, the entry and the position at bind time.
                ClickCallback task = new ClickCallback(this, item, position);
                itemHolder.container.setOnClickListener(task);
                break;
            }
            default: {
                CardHolder h = (CardHolder) holder;
                TrackEntry ch = (TrackEntry) listVar.get(position);
                String url = ch.subtitle;

                h.coverImage.setClipToOutline(true);
                if (h.titleText != null) h.titleText.setText(ch.title);
                Context ctx = h.itemView.getContext();
                if (h.subtitleText != null) {
                    // The subtitle defaults to the label, and a positive duration replaces it.
                    // duration is read as seconds since the epoch, turned into milliseconds and
                    // shown relative to now in whole days. Example: a value three days back shows
                    // as "3 days ago" inside the release_date string.
                    String sub = ch.label;
                    if (ch.duration > 0) {
                        long millis = ch.duration * 1000L;
                        CharSequence release = DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
                        sub = ctx.getString(R.string.release_date, release);
                    }
                    h.subtitleText.setText(sub);
                }
                if (h.timeText != null)
                    h.timeText.setVisibility(ch.selected ? View.VISIBLE : View.GONE);
                // Negative positions are clamped to 0. The bar's visibility is not changed here.
                if (h.progressBar != null) h.progressBar.setProgress(Math.max(ch.position, 0));
                boolean isGrid = (color == 1);
                // Only URLs starting with "http" are requested, so both http and https pass.
                // Anything else, including an empty string, clears the cover and, in grid mode,
                // shows the title instead.
                if (!url.startsWith("http")) {
                    h.coverImage.setImageDrawable(null);
                    if (isGrid && h.titleText != null) h.titleText.setVisibility(View.VISIBLE);
                } else {
                    // If building or starting the request throws, the cover is cleared so a
                    // recycled card does not keep a previous image.
                    try {
                        F2.E_2 request = F2.z_2.d().e(url);
                        request.b.c(300, 450);
                        request.a();
                        LevelChangeAdapter crypto = new LevelChangeAdapter(0);
                        crypto.compact = isGrid;
                        crypto.holder = h;
                        request.f(h.coverImage, crypto);
                    } catch (Exception e) {
                        h.coverImage.setImageDrawable(null);
                    }
                }
                // Four listeners cover a card: kind 0 on the card body, 1 on play, 2 on favorite
                // and 3 on menu. The last two views are optional in the layout.
                ItemClickListener2 task = new ItemClickListener2(this, ch, 0);
                h.itemView.setOnClickListener(task);
                task = new ItemClickListener2(this, ch, 1);
                h.playIcon.setOnClickListener(task);
                if (h.favoriteIcon != null) {
                    task = new ItemClickListener2(this, ch, 2);
                    h.favoriteIcon.setOnClickListener(task);
                }
                if (h.menuIcon != null) {
                    ItemClickListener2 listener = new ItemClickListener2(this, ch, 3);
                    h.menuIcon.setOnClickListener(listener);
                }
                break;
            }
        }
    }

}
