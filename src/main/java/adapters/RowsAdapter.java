/*
 * Lays out a vertical list whose first item is a fixed header view and whose other items are rows,
 * each a RowSectionHolder bound to one Section. All rows share one RecycledViewPool and use this
 * adapter as config, so pooled tiles, scale, tint color and callback are common to every row. Each
 * bound row starts with at most 40 items shown. createGridAdapter and buildRowAdapter make
 * standalone tile adapters with the same config.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.PrefsHelper;
import app.player2.Section;
import app.player2.TrackEntry;

import com.welmetro.rebuild.R;

import java.util.ArrayList;
import java.util.List;

public final class RowsAdapter extends RecyclerView.Adapter {

    public final List rows;
    public final int columns;
    public float scale = 1.0f;

    public final View header;
    public final RowCallback callback;
    public final RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();

    public RowsAdapter(View v, ArrayList r, int kind, RowCallback cb) {
        this.header = v;
        this.rows = r;
        this.columns = kind;
        this.callback = cb;
        // Pool limits per view type: up to 40 recycled holders of type 0 and 12 each of types 1
        // and 2.
        recycledPool.setMaxRecycledViews(0, 40);
        recycledPool.setMaxRecycledViews(1, 12);
        recycledPool.setMaxRecycledViews(2, 12);
    }

    /**
     * An adapter showing all of items as one block of the same poster tiles, with this adapter's
     * scale and callback; the caller lays it out as a grid.
     */
    public BrandRowsAdapter createGridAdapter(List items) {
        BrandRowsAdapter grid = new BrandRowsAdapter(this);
        grid.section = new Section("", items, 0);
        grid.itemCount = items.size();
        return grid;
    }

    @Override
    public int getItemCount() {
        int kind = rows.size();
        // One extra position holds the header. Example: 3 sections give 4 items, and positions 1
        // to 3 map to rows 0 to 2.
        return kind + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int kind = position == 0 ? 0 : 1;
        return kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = header;
            // A view can have only one parent, and the header may still sit in one from an earlier
            // holder, so it is detached first. The holder is marked not recyclable so this single
            // view is never pooled.
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            EmptyViewHolder lv = new EmptyViewHolder(v);
            lv.setIsRecyclable(false);
            return lv;
        }
        View view = PrefsHelper.inflate(parent, R.layout.tile_feed, parent, false);
        return new RowSectionHolder(this, view, recycledPool);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RowSectionHolder)) {
            return;
        }
        RowSectionHolder h = (RowSectionHolder) holder;
        // Position 0 is the header, so rows are offset by one.
        Section rowData = (Section) rows.get(position - 1);

        // đổ title
        h.titleText.setText(rowData.title);
        BrandRowsAdapter childAdapter = h.rowAdapter;
        childAdapter.section = rowData;
        childAdapter.owner = h;
        // The window starts at up to 40 items and loadingMore is cleared, so paging restarts for
        // the new section. Scrolling to 0 resets the offset of a reused row.
        childAdapter.itemCount = Math.min(rowData.items.size(), 40);
        childAdapter.loadingMore = false;
        childAdapter.notifyDataSetChanged();

        h.recycler.scrollToPosition(0);

    }

    /**
     * Unlike createGridAdapter, which shows all items, this caps the first window at 40. With no
     * owner, focus reports NO_POSITION.
     */
    public BrandRowsAdapter buildRowAdapter(final List<TrackEntry> items) {
        BrandRowsAdapter bra = new BrandRowsAdapter(this);
        Section data = new Section("", items, 0);
        bra.section = data;
        bra.owner = null;
        bra.itemCount = Math.min(items.size(), 40);
        bra.loadingMore = false;
        bra.notifyDataSetChanged();
        return bra;
    }
}
