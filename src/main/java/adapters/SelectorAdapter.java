/*
 * Drives a choice list whose layout, holder type, row type and click handler all follow the mode
 * fixed at construction. The view type from RecyclerView is not consulted, so one list holds one
 * kind of row. Mode 3 and any mode outside 0 to 4 fall to the default branches, which build and
 * bind a player option. Each bind makes a new click listener carrying this adapter and the holder,
 * or the position for notifications.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.item.CastItem;
import app.items.NotificationItem;
import app.listeners.ClickDispatcher2;
import app.models.GalleryImage;
import app.models.SettingEntry;
import app.models.MenuOption;
import app.player2.AppUtils;
import com.welmetro.rebuild.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices in one of four kinds, picked by mode: 0 the clear-data actions (SettingEntry),
 * 1 a film's cast (CastItem), 2 the panel's notifications (NotificationItem, clicks go to
 * ItemClickListener kind 2), 3 the select-player menu (MenuOption), 4 a film's gallery (GalleryImage). Other clicks go to
 * ClickDispatcher2, which hands them to callback.
 */
public final class SelectorAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Object callback;
    public final int mode;

    public SelectorAdapter(ArrayList list, Object callback, int mode) {
        this.items = list;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Must pick the same branch as onBindViewHolder, which casts the holder to the type made
        // here.
        switch (mode) {
            case 0:
                return new ChannelViewHolder(inflater.inflate(R.layout.item_select_option, parent, false));
            case 1:
                return new ThumbViewHolder(inflater.inflate(R.layout.item_cast, parent, false));
            case 2: {
                // The notification holder's three views are assigned here after construction;
                // binding depends on them being set.
                DetailViewHolder holder = new DetailViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
                holder.rootLayout = holder.itemView.findViewById(R.id.rl_notification);
                holder.titleView = holder.itemView.findViewById(R.id.tv_notification_title);
                holder.subtitleView = holder.itemView.findViewById(R.id.tv_notification_date);
                return holder;
            }
            case 4:
                return new ImageTextHolder(inflater.inflate(R.layout.item_list_image_text, parent, false));
            default:
                return new PlayerOptionHolder(inflater.inflate(R.layout.item_player_option, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each case returns, so only one binding runs for a row.
        switch (mode) {
            case 0: {
                ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
                SettingEntry entry = (SettingEntry) items.get(position);
                holder.titleText.setText(entry.title);
                holder.icon.setImageResource(entry.iconRes);
                holder.container.setOnClickListener(new ClickDispatcher2(this, 13, holder));
                return;
            }
            case 1: {
                ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
                CastItem cast = (CastItem) items.get(position);
                holder.titleView.setText(cast.name);
                // Only the literal text "null" counts as no picture; any other value is appended
                // to the image base address.
                if ("null".equals(cast.image)) {
                    holder.imageView.setImageResource(R.drawable.ic_logo);
                } else {
                    // The logo stands in while the image loads and stays when the load fails.
                    ImageLoader.get().load(AppUtils.serverUrl("https://image.tmdb.org/t/p/w200" + cast.image))
                            .placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).into(holder.imageView, null);
                }
                // The click goes on the info area, not on the whole row.
                holder.infoLayout.setOnClickListener(new ClickDispatcher2(this, 17, holder));
                return;
            }
            case 2: {
                DetailViewHolder holder = (DetailViewHolder) viewHolder;
                NotificationItem item = (NotificationItem) items.get(position);
                holder.titleView.setText(item.title);
                holder.subtitleView.setText(item.date);
                // The notification listener keeps the position from bind time.
                holder.rootLayout.setOnClickListener(new ItemClickListener(this, holder, position, 2));
                return;
            }
            case 4: {
                // A film's image in the gallery; a click shows it full size (ClickDispatcher2 24).
                ImageTextHolder holder = (ImageTextHolder) viewHolder;
                // The image path is appended to the image base address and passed through
                // AppUtils.serverUrl; no placeholder or error image is set.
                ImageLoader.get().load(AppUtils.serverUrl("https://image.tmdb.org/t/p/w300"
                        + ((GalleryImage) items.get(position)).path)).into(holder.thumbnail, null);
                holder.container.setOnClickListener(new ClickDispatcher2(this, 24, holder));
                return;
            }
            default: {
                PlayerOptionHolder holder = (PlayerOptionHolder) viewHolder;
                MenuOption option = (MenuOption) items.get(position);
                holder.titleText.setText(option.title);
                holder.icon.setImageResource(option.iconRes);
                // The menu row's click goes through ClickDispatcher2 with kind 21 and the holder.
                holder.container.setOnClickListener(new ClickDispatcher2(this, 21, holder));
            }
        }
    }
}
