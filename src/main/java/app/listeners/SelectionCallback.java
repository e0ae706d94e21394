/*
 * Takes the results of SeriesActivity's loads: an instance of kind 0 for the category list, other
 * instances for pages of series. Both paths check isFinishing first, because a load may end after
 * the screen has closed. The category result rebuilds the category adapter with three fixed
 * entries ahead of the loaded ones. Each series page grows episodeItems, bumps pageIndex and
 * clears hasPendingLoad.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.R;

import adapters.CardAdapter;
import adapters.CategoryAdapter;
import adapters.PositionCallback;
import app.callbacks.CategoryCallback;

import com.welmetro.rebuild.activity.SeriesActivity;

import java.util.ArrayList;

import models.Category;

/**
 * Results for SeriesActivity: kind 0 takes the category load (the three fixed sort entries, then
 * the loaded categories, selecting the first loaded one), any other kind a page of series.
 */
public final class SelectionCallback implements CategoryCallback, SeriesListener {
    public final SeriesActivity activity;
    public final int kind;

    public SelectionCallback(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        SeriesActivity activity = this.activity;
        if (kind == 0) {
            activity.loadingDialog.show();
        } else if (activity.episodeItems.isEmpty()) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnd(String status, ArrayList list) {
        SeriesActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            activity.loadingDialog.dismiss();
            // A failed status or an empty list leaves the previous categories and adapter in
            // place.
            if (!status.equals("1") || list.isEmpty()) {
                activity.updateEmptyState();
                return;
            }
            activity.categories.clear();
            // The three fixed entries take positions 0 to 2, so the first loaded category lands at
            // position 3.
            activity.categories.add(new Category("01", activity.getString(R.string.category_favourites)));
            activity.categories.add(new Category("02", activity.getString(R.string.category_recently_watched)));
            activity.categories.add(new Category("03", activity.getString(R.string.category_top_rated)));
            activity.categories.addAll(list);
            activity.seasonAdapter = new CategoryAdapter(activity, activity.categories, new SeriesCallbacks(activity, 3));
            activity.seasonList.setAdapter(activity.seasonAdapter);
            // Index 3 is the first loaded category, just after the fixed entries.
            activity.selectSeason(3);
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        if (status.equals("1") && !list.isEmpty()) {
            activity.pageIndex++;
            // The old size is taken before addAll. For example, 20 shown plus a page of 20 reports
            // an insert of items 20 to 39.
            int known = activity.episodeItems.size();
            activity.episodeItems.addAll(list);
            // The adapter is created once, on the first page. After that it is only told of the
            // inserted range.
            if (activity.cardAdapter == null) {
                activity.cardAdapter = new CardAdapter(activity, activity.episodeItems, (PositionCallback) new SeriesCallbacks(activity, 0));
                activity.episodeList.setAdapter(activity.cardAdapter);
            } else {
                activity.cardAdapter.notifyItemRangeInserted(known, list.size());
            }
        } else {
            // An empty or failed page ends the paging for this category.
            activity.loadFailed = true;
        }
        // Cleared whether the page succeeded or failed.
        activity.hasPendingLoad = false;
        activity.updateEmptyState();
    }
}
