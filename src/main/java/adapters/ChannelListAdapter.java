package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The category grid of the catch-up and guide screens. A click reports the category's index in
 * the full list: through onCategoryClick when openOnClick is set, else through onItemSelected.
 */
public final class ChannelListAdapter extends RecyclerView.Adapter {
    public final boolean openOnClick;
    public final List allItems;
    public List items;
    public final CategoryClickListener listener;
    // Made by the search field on its first keystroke
    public ItemFilter itemFilter;

    public ChannelListAdapter(boolean openOnClick, ArrayList list, CategoryClickListener listener) {
        this.openOnClick = openOnClick;
        this.allItems = list;
        this.items = list;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        Category category = (Category) items.get(position);
        int index = allItems.indexOf(category);
        holder.titleText.setText(category.name);
        holder.container.setOnClickListener(v -> {
            if (openOnClick) {
                listener.onCategoryClick(index);
            } else {
                listener.onItemSelected(index);
            }
        });
    }
}
