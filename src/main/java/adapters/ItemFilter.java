/*
 * Filtering always starts from the adapter's full list and replaces only its shown list, so
 * clearing the text brings back every row. The kind picks, case by case, where the full list
 * lives, which field is a row's name and which adapter field gets the result.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.models.ChannelItem;
import app.models.LoginRequest;
import models.Category;
import models.LocalFileItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows a list adapter to the rows whose name contains the search text, ignoring case; an empty
 * text shows every row again. kind names the adapter: 0 ChannelListAdapter, 1 CategoryAdapter,
 * 2 MixedItemAdapter's channels, 3 UserListAdapter, 4 MixedItemAdapter's local files.
 */
public final class ItemFilter {
    public final RecyclerView.Adapter adapter;
    public final int kind;

    public ItemFilter(RecyclerView.Adapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    public void filter(String text) {
        // Trimmed and lower-cased in Locale.ROOT so matching does not depend on the device
        // language: "  News " becomes "news" and matches "BBC NEWS".
        String query = text.trim().toLowerCase(Locale.ROOT);
        ArrayList result = new ArrayList();
        for (Object item : source()) {
            String name = nameOf(item);
            // A row without a name matches only the empty query.
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query))) {
                result.add(item);
            }
        }
        // Only the shown list is replaced; the adapter is not notified here, so the caller must
        // redraw it, for example through refresh().
        switch (kind) {
            case 0:
                ((ChannelListAdapter) adapter).items = result;
                break;
            case 1:
                ((CategoryAdapter) adapter).items = result;
                break;
            case 3:
                ((UserListAdapter) adapter).items = result;
                break;
            // Kinds 2 and 4 both land here.
            default:
                // MixedItemAdapter keeps the full list in texts and shows items
                ((MixedItemAdapter) adapter).items = result;
        }
    }

    private List source() {
        switch (kind) {
            case 0:
                return ((ChannelListAdapter) adapter).allItems;
            case 1:
                return ((CategoryAdapter) adapter).allItems;
            case 3:
                return ((UserListAdapter) adapter).allItems;
            default:
                return (List) ((MixedItemAdapter) adapter).texts;
        }
    }

    private String nameOf(Object item) {
        switch (kind) {
            case 0:
            case 1:
                return ((Category) item).name;
            case 2:
                return ((ChannelItem) item).name;
            case 3:
                return ((LoginRequest) item).anyName;
            default:
                return ((LocalFileItem) item).title;
        }
    }
}
