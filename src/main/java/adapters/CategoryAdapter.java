package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The category column of the live, film, series and filter screens. The selected category's title
 * is highlighted; a click reports the category's index in the full list to the listener, also
 * while a search narrows the shown rows.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List allItems;
    public List items;
    public final ItemSelectListener listener;
    // Index into allItems of the highlighted category; -1 for none
    public int selectedPosition = -1;
    private final ItemFilter filter = new ItemFilter(this, 1);

    public CategoryAdapter(Context context, ArrayList list, ItemSelectListener listener) {
        this.context = context;
        this.allItems = list;
        this.items = list;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public ItemFilter obtainFilter() {
        return filter;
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
        holder.titleText.setTextColor(ContextCompat.getColor(context, index == selectedPosition ? R.color.txt_title : R.color.txt_body));
        holder.container.setOnClickListener(v -> listener.onItemSelected(index));
    }
}
