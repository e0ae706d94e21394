/*
 * Receives the loader callbacks for PlaylistLiveTvActivity in two modes. Mode 0 handles the
 * category list: it fills the category recycler, selects the first category and sets up search.
 * Any other mode handles a page of grid items, either building a new adapter or appending to the
 * current one. Paging is tracked through pageNumber and lastPosition and the loadingPending,
 * refreshPending and isActive flags, which PlaylistLiveTvRunnable resets before a reload.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import adapters.CategoryAdapter;
import adapters.ImageListAdapter;

import app.callbacks.CategoryCallback;
import app.callbacks.ChannelListCallback;
import models.Category;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;

import java.util.ArrayList;

public final class PlaylistLiveTvCallback implements CategoryCallback, ChannelListCallback {

    public final int mode;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvCallback(PlaylistLiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Mode 0 blocks the screen with a dialog; grid pages show the inline spinner only while
        // the grid is empty, so later pages load without it.
        switch (mode) {
            case 0:
                activity.loadingDialog.show();
                break;
            default:
                if (activity.gridItems.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onEnd(String res, ArrayList list) {
        switch (mode) {
            case 0:
                // A result that arrives after the activity starts finishing is dropped, and the
                // dialog is not touched.
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                    // Requires result "1" and at least one item; res must be non-null because
                    // equals is called on it.
                    if (res.equals("1") && !list.isEmpty()) {
                        // Load data
                        if (!activity.channels.isEmpty()) {
                            activity.channels.clear();
                        }
                        activity.channels.addAll(list);
                        // List items are cast to Category, so the first item's id becomes
                        // categoryId before the adapter is built.
                        activity.categoryId = ((Category) list.get(0)).id;
                        activity.categoryAdapter = new CategoryAdapter(activity, activity.channels, new PlaylistLiveCallback(activity, 4));
                        activity.categoryRecycler.setAdapter(activity.categoryAdapter);
                        // Position 0, categoryId and selectedIndex are all set to the first
                        // category before onChannelChosen is called.
                        activity.categoryAdapter.setSelectedPosition(0);
                        activity.categoryId = ((Category) activity.channels.get(0)).id;
                        activity.selectedIndex = 0;
                        activity.onChannelChosen();
                        // Search
                        EditText editText = activity.findViewById(R.id.et_search_movie);
                        // Search actions go to KeyboardHideEditorListener code 8, and each text
                        // change goes to refreshTask.
                        editText.setOnEditorActionListener(new KeyboardHideEditorListener(activity, 8));
                        editText.addTextChangedListener(activity.refreshTask);
                    } else {
                        activity.updateEmptyState();
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    // A loadingPending of true means an earlier page came back empty, so the
                    // result is ignored; Boolean.FALSE.equals also skips it when the flag is null.
                    if (Boolean.FALSE.equals(activity.loadingPending)) {
                        // Load data
                        activity.progressBar.setVisibility(View.GONE);
                        if (res.equals("1")) {
                            if (list.isEmpty()) {
                                // An empty page marks the end of paging; later results are dropped
                                // until PlaylistLiveTvRunnable sets loadingPending back to false.
                                activity.loadingPending = true;
                                activity.updateEmptyState();
                            } else {
                                // While refreshPending is false, each page builds a new adapter.
                                // Once it is true, pages are appended and only the new range is
                                // announced. Example: lastPosition 20 and 15 new items give
                                // notifyItemRangeInserted(20, 15), then lastPosition 35.
                                if (Boolean.FALSE.equals(activity.refreshPending)) {
                                    activity.gridItems.addAll(list);
                                    activity.pageNumber = activity.pageNumber + 1;
                                    activity.lastPosition = activity.gridItems.size();
                                    activity.pageLoader = new ImageListAdapter(activity, activity.gridItems, new PlaylistLiveCallback(activity, 3));
                                    activity.gridRecycler.setAdapter(activity.pageLoader);
                                    activity.updateEmptyState();
                                } else {
                                    activity.gridItems.addAll(list);
                                    activity.pageNumber = activity.pageNumber + 1;
                                    int curSize = activity.lastPosition;
                                    // If no new rows were added, the whole adapter is refreshed
                                    // instead.
                                    if (activity.gridItems.size() - curSize > 0) {
                                        activity.pageLoader.notifyItemRangeInserted(curSize, (activity.gridItems.size() - curSize));
                                    } else {
                                        activity.pageLoader.notifyDataSetChanged();
                                    }
                                    activity.lastPosition = activity.gridItems.size();
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        // isActive is cleared for every handled page, whether it succeeded or not.
                        activity.isActive = false;
                    }
                }
                break;
        }
    }
}
