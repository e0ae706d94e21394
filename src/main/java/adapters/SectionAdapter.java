/*
 * Builds nested lists: in mode 0 each SectionItem becomes one row, and its kind picks what the row
 * holds. Kind "logo" gives a horizontal logo strip backed by ImageTextAdapter, and kind "listings"
 * a horizontal list backed by a nested mode-1 SectionAdapter. Any other or null kind gives an
 * empty row. getItemViewType maps the kind to 1, 2 or 0, onCreateViewHolder builds the matching
 * holder and onBindViewHolder attaches a fresh child adapter on every bind. In mode 1 each
 * EpisodeItem shows a Base64-decoded title and a start-end time line formatted with
 * timeFormatFlag.
 */
package adapters;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import A1.c_2;
import A1.l_2;
import app.models.EpisodeItem;
import app.models.SectionItem;
import app.player2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final List items;
    /**
     * Passed to AppUtils.formatTime for both times and handed down unchanged to nested mode-1
     * adapters.
     */
    public final Boolean timeFormatFlag;

    /**
     * Mode-0 constructor for a list of SectionItem; the context is not stored.
     */
    public SectionAdapter(Context context, Boolean bool, List itemList) {
        this.mode = 0;
        this.items = itemList;
        this.timeFormatFlag = bool;
    }

    /**
     * Both modes return the list size.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    /**
     * Mode 0 maps kind "logo" to 1 and "listings" to 2; a null or any other kind gives 0, which
     * onCreateViewHolder turns into an empty row. Mode 1 uses the default type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                if (((SectionItem) this.items.get(position)).kind != null) {
                    String str = ((SectionItem) this.items.get(position)).kind;
                    str.getClass();
                    switch (str) {
                        case "logo":
                            return 1;
                        case "listings":
                            return 2;
                        default:
                            return 0;
                    }
                }
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalListViewHolder horizontalListViewHolder;
        ImageTextAdapter imageTextAdapter;
        switch (this.mode) {
            case 0:
                // Reads the section through getAdapterPosition instead of position, and builds a
                // new child adapter on every bind rather than reusing one.
                if (holder instanceof HorizontalListViewHolder) {
                    horizontalListViewHolder = (HorizontalListViewHolder) holder;
                    // The entries are cast to ArrayList, so for a logo strip they must be one.
                    imageTextAdapter = new ImageTextAdapter((ArrayList) ((SectionItem) this.items.get(holder.getAdapterPosition())).entries);
                    horizontalListViewHolder.recycler.setAdapter(imageTextAdapter);
                } else {
                    if (holder instanceof SectionViewHolder) {
                        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                        // The nested adapter runs in mode 1 over the section's items, which must
                        // be EpisodeItem.
                        SectionAdapter adapter = new SectionAdapter(this.timeFormatFlag, ((SectionItem) this.items.get(holder.getAdapterPosition())).items);
                        sectionViewHolder.innerList.setAdapter(adapter);
                    }
                }
                return;
            // Titles are decoded from Base64 with the default flags; malformed Base64 makes decode
            // throw IllegalArgumentException, which is not caught here. The subtitle joins the
            // start and end times as "start - end".
            default:
                ((EpisodeViewHolder) holder).titleView.setText(new String(Base64.decode(((EpisodeItem) this.items.get(position)).title, 0)));
                ((EpisodeViewHolder) holder).subtitleView.setText(AppUtils.formatTime(((EpisodeItem) this.items.get(position)).startTime, this.timeFormatFlag) + " - " + AppUtils.formatTime(((EpisodeItem) this.items.get(position)).endTime, this.timeFormatFlag));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder itemViewHolder;
        HorizontalListViewHolder horizontalListViewHolder;
        SectionViewHolder sectionViewHolder;
        switch (this.mode) {
            case 0:
                // Types 1 and 2 share item_section_list and set up its inner list the same way,
                // with a horizontal LinearLayoutManager (orientation 0) and an l_2 item animator.
                // Only the holder class differs, and it decides which child adapter
                // onBindViewHolder attaches.
                if (viewType == 1) {
                    View inflate = c_2.k(parent, R.layout.item_section_list, parent, false);
                    horizontalListViewHolder = new HorizontalListViewHolder(inflate);
                    horizontalListViewHolder.recycler = (RecyclerView) inflate.findViewById(R.id.section_recycler);
                    horizontalListViewHolder.recycler.setLayoutManager(new LinearLayoutManager(parent.getContext(), 0, false));
                    horizontalListViewHolder.recycler.setItemAnimator(new l_2());
                    return horizontalListViewHolder;
                }
                if (viewType == 2) {
                    View inflate2 = c_2.k(parent, R.layout.item_section_list, parent, false);
                    sectionViewHolder = new SectionViewHolder(inflate2);
                    sectionViewHolder.innerList = (RecyclerView) inflate2.findViewById(R.id.section_recycler);
                    sectionViewHolder.innerList.setLayoutManager(new LinearLayoutManager(parent.getContext(), 0, false));
                    sectionViewHolder.innerList.setItemAnimator(new l_2());
                    return sectionViewHolder;
                }
                // Any other type gets item_section_empty and an EmptyViewHolder.
                View inflate3 = c_2.k(parent, R.layout.item_section_empty, parent, false);
                itemViewHolder = new EmptyViewHolder(inflate3);
                inflate3.findViewById(R.id.section_empty);
                break;
            default:
                // Mode 1 rows use item_episode_row and fill the holder's two text views here,
                // since EpisodeViewHolder's constructor does not.
                view = c_2.k(parent, R.layout.item_episode_row, parent, false);
                itemViewHolder = new EpisodeViewHolder(view);
                ((EpisodeViewHolder) itemViewHolder).titleView = (TextView) view.findViewById(R.id.episode_title);
                ((EpisodeViewHolder) itemViewHolder).subtitleView = (TextView) view.findViewById(R.id.episode_subtitle);
                break;
        }
        return itemViewHolder;
    }

    /**
     * Mode-1 constructor for EpisodeItem lists, used by the mode-0 adapter for "listings" rows.
     */
    public SectionAdapter(Boolean bool, List itemList) {
        this.mode = 1;
        this.items = itemList;
        this.timeFormatFlag = bool;
    }
}
