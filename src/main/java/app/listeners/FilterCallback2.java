/*
 * Reacts to the start and end of two kinds of load for FilterActivity, chosen by mode: mode 0
 * loads the category list once, and any other mode receives pages of items. onStart shows a
 * loading indicator and onEnd hides it. onEnd then either builds the category adapter and wires
 * the search input, or appends a page to the grid. The item branch shares the activity's loading,
 * ready, page and retryCount fields with PaginationScrollListener, which sets ready to TRUE before
 * asking for a page and needs it back at FALSE before it asks again.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.callbacks.CategoryCallback;
import app.callbacks.ChannelListCallback;
import models.Category;
import adapters.CategoryAdapter;
import adapters.ImageListAdapter;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.FilterActivity;

import java.util.ArrayList;

/**
 * Handles callbacks for either category loading
 * or channel list updates based on the "mode" value.
 */
public final class FilterCallback2 implements CategoryCallback, ChannelListCallback {

    public final int mode;
    public final FilterActivity activity;

    public FilterCallback2(FilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0: {
                activity.loadingDialog.show();
                return;
            }
            default: {
                FilterActivity filter = activity;
                // Only the first page shows the progress bar, while the grid is still empty; later
                // pages load behind the items already shown.
                if (filter.items.isEmpty()) {
                    filter.progressBar.setVisibility(View.VISIBLE);
                    filter.emptyContainer.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public final void onEnd(String status, ArrayList list) {
        switch (mode) {
            case 0: {
                FilterActivity filter = activity;
                // A closing activity is left alone, so neither the dialog nor any view is touched.
                if (filter.isFinishing()) {
                    return;
                }
                filter.loadingDialog.dismiss();
                // Status "1" is success; any other value, and an empty list, end in the empty
                // state. status must not be null.
                if (status.equals("1")) {
                    if (list.isEmpty()) {
                        filter.updateEmptyState();
                        return;
                    }
                    // Three fixed entries with ids 01, 02 and 03 go first, so when filters starts
                    // empty the first loaded category lands at index 3.
                    filter.filters.add(new Category("01", filter.getString(R.string.title_all_categories)));
                    filter.filters.add(new Category("02", filter.getString(R.string.title_favorite_categories)));
                    filter.filters.add(new Category("03", filter.getString(R.string.title_recent_categories)));
                    filter.filters.addAll(list);
                    filter.filterValue = ((Category) list.get(0)).id;
                    CategoryAdapter adapter = new CategoryAdapter(filter, filter.filters, new FilterCallback(filter, 1));
                    filter.filterAdapter = adapter;
                    filter.playlistView.setAdapter(adapter);
                    // Index 3 is the first loaded category, matching filterValue above; with five
                    // loaded categories the list has eight entries and positions 3 to 7 are real
                    // categories.
                    filter.filterAdapter.setSelectedPosition(3);
                    filter.selectedIndex = 3;
                    filter.loadFilters();
                    EditText input = (EditText) filter.findViewById(R.id.search_input);
                    input.setOnEditorActionListener(new KeyboardHideEditorListener(filter, 3));
                    input.addTextChangedListener(filter.itemListener);
                    return;
                }
                filter.updateEmptyState();
                return;
            }
            default: {
                FilterActivity filter = activity;
                // loading must be exactly FALSE. TRUE, meaning no more pages, or null drops the
                // result and leaves the progress bar as it was.
                if (filter.isFinishing() || !Boolean.FALSE.equals(filter.loading)) {
                    return;
                }
                filter.progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {
                    if (list.isEmpty()) {
                        // An empty page marks the end. PaginationScrollListener mode 0 only asks
                        // for pages while loading is FALSE, so no further requests follow.
                        filter.loading = true;
                        filter.updateEmptyState();
                    } else {
                        filter.items.addAll(list);
                        filter.page++;
                        if (Boolean.FALSE.equals(filter.loaded)) {
                            filter.retryCount = filter.items.size();
                            ImageListAdapter adapter = new ImageListAdapter(filter, filter.items, new FilterCallback(filter, 2));
                            filter.loader = adapter;
                            filter.gridView.setAdapter(adapter);
                            filter.updateEmptyState();
                        } else {
                            // retryCount holds how many items the adapter showed before this page:
                            // with 20 shown and 20 added, an insertion at positions 20 to 39 is
                            // announced.
                            int total = filter.items.size();
                            int visible = filter.retryCount;
                            int diff = total - visible;
                            if (diff > 0) {
                                filter.loader.notifyItemRangeInserted(visible, diff);
                            } else {
                                filter.loader.notifyDataSetChanged();
                            }
                            // Remember how many items the adapter already shows.
                            filter.retryCount = filter.items.size();
                        }
                    }
                } else {
                    filter.updateEmptyState();
                }
                // Clearing ready lets the scroll listener request the next page.
                filter.ready = false;
                return;
            }
        }
    }
}
