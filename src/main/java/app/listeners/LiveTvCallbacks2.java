/*
 * Receives load callbacks for the live TV screen and writes the results into LiveTvActivity's
 * shared state. Action 0 serves the category load: it shows a loading dialog, builds the category
 * list with three fixed entries ahead of the loaded ones and opens the first loaded category. Any
 * other action serves paged channel loading: it shows a progress bar only before the first page,
 * appends each page to the activity's items, and either creates the grid adapter or notifies it of
 * the inserted range.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import adapters.CategoryAdapter;
import adapters.ImageListAdapter;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.LiveTvActivity;

import java.util.ArrayList;

import app.callbacks.CategoryCallback;
import app.callbacks.ChannelListCallback;
import models.Category;

public final class LiveTvCallbacks2 implements CategoryCallback, ChannelListCallback {

    public final int action;
    public final LiveTvActivity activity;

    public LiveTvCallbacks2(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (action) {
            case 0 -> activity.loadingDialog.show();
            default -> {
                LiveTvActivity lt = activity;
                // The progress bar appears only while items is empty, so later pages load without
                // covering the grid.
                if (lt.items.isEmpty()) {
                    lt.progressBar.setVisibility(View.VISIBLE);
                    lt.emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onEnd(String str, ArrayList arrayList) {
        LiveTvActivity lt;
        switch (action) {
            case 0 -> {
                lt = activity;
                // Results that arrive after the activity starts finishing are dropped, and the
                // dialog is left alone.
                if (!lt.isFinishing()) {
                    lt.loadingDialog.dismiss();
                    // A status other than "1" and an empty list both count as failure and only
                    // refresh the empty state.
                    if (!str.equals("1") || arrayList.isEmpty()) {
                        lt.updateEmptyState();
                        return;
                    }
                    // Clearing first keeps a repeated load from stacking a second copy of the
                    // fixed entries.
                    if (!lt.categories.isEmpty()) {
                        lt.categories.clear();
                    }
                    // Positions 0 to 2 hold the fixed favorites, history and continue-watching
                    // entries with ids "01" to "03", so the first loaded category lands at index
                    // 3.
                    lt.categories.add(new Category("01", lt.getString(R.string.favorites)));
                    lt.categories.add(new Category("02", lt.getString(R.string.history)));
                    lt.categories.add(new Category("03", lt.getString(R.string.continue_watching)));
                    lt.categories.addAll(arrayList);

                    // categoryId takes the first loaded category and position 3 is selected to
                    // match it; with loaded categories A and B the list reads favorites, history,
                    // continue watching, A, B, and A is opened.
                    Category firstCategory = (Category) arrayList.get(0);
                    lt.categoryId = firstCategory.id;
                    lt.categoryAdapter = new CategoryAdapter(lt, lt.categories, new LiveTvCallbacks(lt, 0));
                    lt.categoryList.setAdapter(lt.categoryAdapter);
                    lt.categoryAdapter.setSelectedPosition(3);
                    lt.selectedIndex = 3;
                    lt.openSelectedItem();
                    EditText editText = lt.findViewById(R.id.editSearch);
                    editText.setOnEditorActionListener(new KeyboardHideEditorListener(lt, 5));
                    editText.addTextChangedListener(lt.refreshRunnable);
                }
            }
            default -> {
                lt = activity;
                // Pages are processed only while categorySelected is false; an empty page sets it
                // true, and later pages are ignored until LiveTvTask action 1 resets it.
                if (!lt.isFinishing() && Boolean.FALSE.equals(lt.categorySelected)) {
                    lt.progressBar.setVisibility(View.GONE);
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            lt.categorySelected = true;
                            lt.updateEmptyState();
                        } else {
                            lt.items.addAll(arrayList);
                            // pageNumber advances only when a non-empty page arrives.
                            lt.pageNumber++;
                            // While loaded is false each page builds a new adapter, and retryCount
                            // records the item count that the else branch uses as the insert
                            // start.
                            if (Boolean.FALSE.equals(lt.loaded)) {
                                lt.retryCount = lt.items.size();
                                lt.streamLoader = new ImageListAdapter(lt, lt.items, new LiveTvCallbacks(lt, 3));
                                lt.itemGrid.setAdapter(lt.streamLoader);
                                lt.itemGrid.scheduleLayoutAnimation();
                                lt.updateEmptyState();
                            } else {
                                // If 40 items are shown and 20 arrive, notifyItemRangeInserted(40, 20) runs
                                // and retryCount becomes 60.
                                int oldCount = lt.retryCount;
                                int newCount = lt.items.size() - oldCount;
                                if (newCount > 0) {
                                    lt.streamLoader.notifyItemRangeInserted(oldCount, newCount);
                                } else {
                                    lt.streamLoader.notifyDataSetChanged();
                                }
                                lt.retryCount = lt.items.size();
                            }
                        }
                    } else {
                        lt.updateEmptyState();
                    }
                    // pendingReload is cleared after any processed result, whether it succeeded or
                    // not.
                    lt.pendingReload = false;
                }
            }
        }
    }
}
