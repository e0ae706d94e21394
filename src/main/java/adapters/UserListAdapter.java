/*
 * Shows stored accounts (LoginRequest) in a RecyclerView through UserHolder rows. items is what is
 * shown and allItems is the full list, and both start as the same list. Each bound row reports its
 * account's place in allItems, so a click still names the right account when items holds only some
 * of them.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityActionListener;
import app.models.LoginRequest;
import com.welmetro.rebuild.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored accounts of the users screen. A click reports the account's index in the full list;
 * a long press offers to remove it.
 */
public final class UserListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List allItems;
    /**
     * Read on every count and bind; while it is the same object as allItems, a removal from one
     * shows in the other.
     */
    public List items;
    public final ActivityActionListener listener;
    // Made by the search field on its first keystroke
    public ItemFilter itemFilter;

    public UserListAdapter(Context context, ArrayList list, ActivityActionListener listener) {
        this.context = context;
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
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserHolder holder = (UserHolder) viewHolder;
        LoginRequest user = (LoginRequest) items.get(position);
        // Mapped at bind time through equals, so with items narrowed, position 0 might be index 3
        // of allItems; a duplicate account maps to its first match.
        int index = allItems.indexOf(user);
        holder.nameText.setText(user.anyName);
        holder.urlText.setText(user.userUrl);
        holder.container.setOnClickListener(v -> listener.onPositionSelected(index));
        holder.container.setOnLongClickListener(new LongPressListener(this, holder, 1));
    }
}
