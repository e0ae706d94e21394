/*
 * Shows live channels on a landscape screen, with a vertical category list beside a paged grid.
 * When no items are loaded, the grid is replaced by an empty-state block. onCreate wires the
 * views, adapters and listeners, creates the items and categories lists, and posts LiveTvTask mode
 * 0 to the main looper. selectCategory records the chosen position and id, shuts down the running
 * ChannelFetchTask's executor, clears items, derives filterType and posts LiveTvTask mode 1.
 * fetchChannels builds a ChannelFetchTask from the shared pageNumber, categoryId and filterType
 * fields. These public fields are state shared with the listener and callback objects that receive
 * this activity.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import content.ChannelFetchTask;
import app.listeners.FilterTextWatcher;
import app.listeners.LiveTvCallbacks;
import app.listeners.LiveTvCallbacks2;
import app.listeners.LiveTvClickListener;
import app.listeners.LiveTvTask;
import app.listeners.PaginationScrollListener;
import app.media.FadeItemAnimator;
import app.media.TaggedHolder;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import adapters.CategoryAdapter;
import adapters.ImageListAdapter;

import base.BaseActivity;

import dialogs.LoadingDialog;

import models.Category;

import java.util.ArrayList;

public class LiveTvActivity extends BaseActivity {

    /**
     * Elements are cast to Category when read, so every entry must be a Category; list positions
     * match the positions given to categoryAdapter.setSelectedPosition.
     */
    public ArrayList categories;
    /**
     * Stays "0" until selectCategory runs, and is passed unchanged to each ChannelFetchTask.
     */
    public String categoryId = "0";

    /**
     * Cleared on each category switch; whether it is empty decides what updateEmptyState shows.
     */
    public ArrayList items;

    public TaggedHolder gridAdapter;
    public ImageListAdapter streamLoader;
    public CategoryAdapter categoryAdapter;

    public RecyclerView itemGrid;
    public RecyclerView categoryList;

    /**
     * Null until the first fetchChannels call, so selectCategory checks it before shutting down.
     */
    public ChannelFetchTask currentTask;
    public LoadingDialog loadingDialog;

    public ProgressBar progressBar;
    public FrameLayout emptyView;

    public Boolean categorySelected = false;
    public Boolean loaded = false;
    public Boolean pendingReload = false;

    public int pageNumber = 1;
    public int filterType = 0;
    /**
     * Starts at 1, not 0, so openSelectedItem before any selectCategory call needs at least two
     * categories.
     */
    public int selectedIndex = 1;
    public int retryCount = 0;

    public static final int defaultCategory = 0;
    public static final int DEFAULT_VALUE = 0;

    public final FilterTextWatcher refreshRunnable = new FilterTextWatcher(this, 6);

    @Override
    public final int getLayoutId() {
        // MovieActivity uses the same layout, so every id looked up in onCreate must exist in
        // activity_category.
        return R.layout.activity_category;
    }

    // ── Fetch channels for the current page ──────────────────────────────────
    public final void fetchChannels() {
        // Each call builds a new task for the current pageNumber, categoryId and filterType. It is
        // kept in currentTask so that selectCategory can shut down its executor when the category
        // changes.
        currentTask = new ChannelFetchTask(this, pageNumber, categoryId, filterType, new LiveTvCallbacks2(this, 1));
        currentTask.execute();
    }

    /**
     * Unlike selectCategory, there is no range check here, so selectedIndex must be a valid index
     * into categories.
     */
    public final void openSelectedItem() {
        // When AppUtils.isRestricted accepts the selected category's name, the edit dialog is
        // shown and the direct open below is skipped.
        if (AppUtils.isRestricted(((Category) categories.get(selectedIndex)).name)) {
            DialogHelper.showEditDialog(this, selectedIndex, new LiveTvCallbacks(this, 4));
            return;
        }
        // A zero delay still queues LiveTvTask mode 2 on the main looper, so it runs after the
        // current call returns rather than inline.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvTask(this, 2), 0L);
    }

    // ── Select category by position ──────────────────────────────────────────
    public final void selectCategory(int position) {
        // An out-of-range position, including any position when categories is empty, is ignored
        // and leaves all state unchanged.
        if (position < 0 || position >= categories.size()) return;
        selectedIndex = position;
        categoryId = ((Category) categories.get(position)).id;
        categoryAdapter.setSelectedPosition(position);

        // Stops the executor of the task started for the previous category; skipped when no fetch
        // has run yet.
        if (currentTask != null) currentTask.shutdownExecutor();

        categorySelected = true;
        // The list is cleared and then the adapter is notified, so the grid drops the old
        // category's rows; streamLoader may still be null here.
        if (!items.isEmpty()) items.clear();
        if (streamLoader != null) streamLoader.notifyDataSetChanged();

        // Ids "01", "02" and "03" set filterType to 1, 2 and 3. Any other id resets it to 0, and
        // the next ChannelFetchTask receives that value.
        switch (((Category) categories.get(position)).id) {
            case "01":  filterType = 1; break;
            case "02":  filterType = 2; break;
            case "03":  filterType = 3; break;
            default:    filterType = 0; break;
        }

        // Posted after filterType is set, so the task sees the new category's id and filter.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvTask(this, 1), 0L);
    }

    // ── Update grid vs empty state ────────────────────────────────────────────
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            itemGrid.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        itemGrid.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Old children are removed first, so repeated calls with an empty list keep a single empty
        // block instead of stacking copies.
        emptyView.removeAllViews();
        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // applies default ones.
        View empty = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.block_empty_0, null);
        emptyView.addView(empty);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Setup
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        ((TextView) findViewById(R.id.card_title)).setText(getString(R.string.menu_livetv));
        findViewById(R.id.root_layout).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // Handle the back button click
        findViewById(R.id.btn_back).setOnClickListener(new LiveTvClickListener(this, 0));
        // On TV the on-screen back button is hidden; the back key is still handled in onKeyDown.
        if (AppUtils.isTvDevice(this)) findViewById(R.id.btn_back).setVisibility(View.GONE);

        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view_container);

        itemGrid = findViewById(R.id.stream_list);
        categoryList = findViewById(R.id.category_list);

        loadingDialog = new LoadingDialog(this);
        gridAdapter = new TaggedHolder(this, 20, new LiveTvCallbacks(this, 1));

        // The span of 1 given to the constructor is replaced at once: 6 columns on TV, 5
        // otherwise.
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setSpanCount(AppUtils.isTvDevice(this) ? 6 : 5);

        itemGrid.setLayoutManager(manager);
        itemGrid.setItemAnimator(new FadeItemAnimator());
        // Given the same manager as the grid, so it can read scroll positions from it.
        itemGrid.addOnScrollListener(new PaginationScrollListener(this, manager, 2));

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager categoryLayout = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(categoryLayout);
        categoryList.setItemAnimator(new FadeItemAnimator());

        // Card to next
        findViewById(R.id.btn_card_next).setOnClickListener(new LiveTvClickListener(this, 1));
        // Card to prev
        findViewById(R.id.btn_card_prev).setOnClickListener(new LiveTvClickListener(this, 2));

        // Both lists are assigned last, but before the posted task below runs, so that task sees
        // them non-null.
        items = new ArrayList<>();
        categories = new ArrayList<>();

        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvTask(this, 0), 0L);
    }

    @Override
    public final void onDestroy() {
        // Cancels a still-showing dialog before teardown, so its window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only ACTION_DOWN events are handled here; all other actions and keys fall through to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }

            // Home presses that reach the activity go to AppUtils.goHome and are consumed.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.goHome(this);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
