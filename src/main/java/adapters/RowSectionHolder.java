/*
 * Builds one horizontal row: a title and a nested RecyclerView with its own BrandRowsAdapter. Both
 * are created once per holder, and RowsAdapter rebinds the adapter with each new section.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class RowSectionHolder extends RecyclerView.ViewHolder {
    public final BrandRowsAdapter rowAdapter;
    public final TextView titleText;
    public final RecyclerView recycler;

    public RowSectionHolder(RowsAdapter r, View v, RecyclerView.RecycledViewPool pool) {
        super(v);
        rowAdapter = new BrandRowsAdapter(r);
        titleText = v.findViewById(R.id.row_title);
        recycler = v.findViewById(R.id.genre_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext(), RecyclerView.HORIZONTAL, false);
        // Children go back to the shared pool when the row detaches, so tiles can be reused by
        // other rows.
        layoutManager.setRecycleChildrenOnDetach(true);
        recycler.setLayoutManager(layoutManager);
        recycler.setRecycledViewPool(pool);
        // With no item animator, notifyDataSetChanged on a rebind swaps the contents without
        // animating them.
        recycler.setItemAnimator(null);
        recycler.setAdapter(rowAdapter);
    }

}
