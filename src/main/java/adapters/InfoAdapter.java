/*
 * Lists either program entries or category headers, chosen by the constructor. Mode 0 binds
 * StreamEntry items into DetailHolder views, and mode 1 binds CategoryEntry items into
 * HeaderHolder views. The context and useLocalTime fields are typed Object because what they hold
 * depends on the mode, and each bind casts them back. The list is kept as given, so the owner must
 * notify the adapter after changing it.
 */
package adapters;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityActionListener;
import app.listeners.ClickDispatcher2;
import app.media.PrefsHelper;
import app.item.CategoryEntry;
import app.models.StreamEntry;
import app.player2.AppUtils;

import com.welmetro.rebuild.R;

import java.util.ArrayList;
import java.util.List;

public final class InfoAdapter extends RecyclerView.Adapter {

    public final List items;
    /**
     * In mode 1 this is the Context used for string lookups. In mode 0 it holds the
     * ActivityActionListener.
     */
    public final Object context;
    /**
     * In mode 0 this is the Boolean flag passed to formatTime. In mode 1 it holds the
     * ActivityActionListener.
     */
    public final Object useLocalTime;
    public final int mode;

    public InfoAdapter(Context context, ArrayList r, ActivityActionListener activityActionListener) {
        this.mode = 1;
        this.items = r;
        this.context = context;
        this.useLocalTime = activityActionListener;
    }

    public InfoAdapter(Boolean useLocalTime, ArrayList r, ActivityActionListener context) {
        this.mode = 0;
        this.items = r;
        this.context = context;
        this.useLocalTime = useLocalTime;
    }

    @Override
    public int getItemCount() {
        // Both modes count the list the same way.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View view = PrefsHelper.inflate(parent, R.layout.item_detail, parent, false);
                return new DetailHolder(view);
            }
            default: {
                View view = PrefsHelper.inflate(parent, R.layout.item_header, parent, false);
                return new HeaderHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final List items = this.items;
        switch (mode) {
            case 0: {
                DetailHolder holder = (DetailHolder) viewHolder;
                // set tiêu đề
                byte[] data = Base64.decode(((StreamEntry) items.get(position)).title, Base64.DEFAULT);
                String tit = new String(data);
                holder.titleText.setText(tit);
                // Khung giờ
                String start = ((StreamEntry) items.get(position)).startTime;
                Boolean lt = (Boolean) useLocalTime;
                // Start and end are formatted with the same flag and joined as "start - end".
                String range = AppUtils.formatTime(start, lt) + " - " + AppUtils.formatTime(((StreamEntry) items.get(position)).endTime, lt);
                holder.subtitleText.setText(range);
                // hasArchive 1 shows metaText and hides descriptionText, and any other value does the
                // reverse, so exactly one of them is visible.
                int aveLevel = ((StreamEntry) items.get(position)).hasArchive == 1 ? View.VISIBLE : View.GONE;
                holder.metaText.setVisibility(aveLevel);
                int visible1 = ((StreamEntry) items.get(position)).hasArchive == 1 ? View.GONE : View.VISIBLE;
                holder.descriptionText.setVisibility(visible1);
                // The action row click gives ClickDispatcher2 this adapter and the holder, not the
                // entry, with code 10.
                ClickDispatcher2 task = new ClickDispatcher2(this, 10, holder);
                holder.actionRow.setOnClickListener(task);
                break;
            }
            default: {
                HeaderHolder vhHeader = (HeaderHolder) viewHolder;
                // The header text is the category_label string, a space, then the entry's label.
                // The string is looked up through the Context from the mode 1 constructor.
                String title = ((Context) context).getString(R.string.category_label) + " " + ((CategoryEntry) items.get(position)).label;
                vhHeader.titleText.setText(title);
                // The listener captures the position at bind time, with code 4. Because it is set
                // again on every bind, a rebind refreshes the position.
                ItemClickListener listener = new ItemClickListener(this, vhHeader, position, 4);
                vhHeader.actionButton.setOnClickListener(listener);
                break;
            }
        }
    }

}
