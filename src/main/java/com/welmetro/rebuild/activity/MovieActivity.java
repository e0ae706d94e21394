/*
 * Shows movies on a landscape screen, with a vertical category list beside a paged grid that falls
 * back to an empty-state block when nothing is loaded. onCreate wires the views, adapters and
 * listeners, creates the items and categories lists, and posts MovieRunnable mode 1.
 * selectCategory records the position and id, shuts down the running ContentFetchTask's executor,
 * clears items, derives filterType and posts MovieRunnable mode 2. fetchMovies builds a
 * ContentFetchTask from the shared pageNumber, categoryId and filterType fields. openSelectedItem
 * either opens the edit dialog or posts MovieRunnable mode 0.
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

import app.content.ContentFetchTask;
import app.listeners.FilterTextWatcher;
import app.listeners.MovieCallback;
import app.listeners.MovieClickListener;
import app.listeners.MovieResultCallback;
import app.listeners.MovieRunnable;
import app.listeners.PaginationScrollListener;
import app.media.FadeItemAnimator;
import app.media.TaggedHolder;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import adapters.CardAdapter;
import adapters.CategoryAdapter;

import base.BaseActivity;

import dialogs.LoadingDialog;

import models.Category;

import java.util.ArrayList;

public class MovieActivity extends BaseActivity {

    /**
     * Every element is read as a Category; positions match those passed to
     * categoryAdapter.setSelectedPosition.
     */
    public ArrayList categories;
    /**
     * Stays "0" until selectCategory runs, and is passed to each ContentFetchTask.
     */
    public String categoryId = "0";

    /**
     * Cleared on each category switch; whether it is empty decides what updateEmptyState shows.
     */
    public ArrayList items;

    public TaggedHolder gridAdapter;
    public CardAdapter streamLoader;
    public CategoryAdapter categoryAdapter;

    public RecyclerView itemGrid;
    public RecyclerView categoryList;

    /**
     * Null until fetchMovies first runs; selectCategory checks for that before shutting it down.
     */
    public ContentFetchTask currentTask;
    public LoadingDialog loadingDialog;

    public ProgressBar progressBar;
    public FrameLayout emptyView;

    public Boolean categorySelected = false;
    public Boolean loaded = false;
    public Boolean pendingReload = false;

    public int pageNumber = 1;
    public int filterType = 0;
    /**
     * Starts at 1, so openSelectedItem before any selectCategory call needs at least two
     * categories.
     */
    public int selectedIndex = 1;
    public int retryCount = 0;

    public static final int defaultCategory = 0;

    public final FilterTextWatcher refreshRunnable = new FilterTextWatcher(this, 8);

    @Override
    public final int getLayoutId() {
        // LiveTvActivity uses the same layout, so every id looked up in onCreate must exist in
        // activity_category.
        return R.layout.activity_category;
    }

    // ── Fetch movies for the current page ────────────────────────────────────
    public final void fetchMovies() {
        // Each call starts a new task for the current pageNumber, categoryId and filterType. It is
        // stored in currentTask so a later category switch can shut down its executor.
        currentTask = new ContentFetchTask(this, pageNumber, categoryId, filterType, new MovieResultCallback(this, 1));
        currentTask.execute();
    }

    /**
     * Unlike selectCategory, there is no range check here, so selectedIndex must be a valid index
     * into categories.
     */
    public final void openSelectedItem() {
        // Categories whose name AppUtils.isRestricted accepts open the edit dialog, and the direct
        // open below is skipped.
        if (AppUtils.isRestricted(((Category) categories.get(selectedIndex)).name)) {
            DialogHelper.showEditDialog(this, selectedIndex, new MovieCallback(this, 4));
            return;
        }
        // A zero delay queues MovieRunnable mode 0 on the main looper, so it runs after this
        // method returns.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 0), 0L);
    }

    // ── Select category by position ──────────────────────────────────────────
    public final void selectCategory(int position) {
        // An out-of-range position, or any position when categories is empty, changes nothing.
        if (position < 0 || position >= categories.size()) return;
        selectedIndex = position;
        categoryId = ((Category) categories.get(position)).id;
        categoryAdapter.setSelectedPosition(position);

        // Stops the previous category's fetch executor; skipped before the first fetch.
        if (currentTask != null) currentTask.shutdownExecutor();

        categorySelected = true;
        // Clearing before notifying makes the grid drop the old category's rows; streamLoader may
        // still be null.
        if (!items.isEmpty()) items.clear();
        if (streamLoader != null) streamLoader.notifyDataSetChanged();

        // Ids "01", "02" and "03" give filterType 1, 2 and 3. Any other id gives 0, which the next
        // ContentFetchTask receives.
        switch (((Category) categories.get(position)).id) {
            case "01":  filterType = 1; break;
            case "02":  filterType = 2; break;
            case "03":  filterType = 3; break;
            default:    filterType = 0; break;
        }

        // Posted after categoryId and filterType are both updated, so the task sees the new
        // values.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 2), 0L);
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
        // Removing old children first keeps a single empty block across repeated calls.
        emptyView.removeAllViews();
        // Inflated with a null parent, so addView gives it default layout params.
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

        ((TextView) findViewById(R.id.card_title)).setText(getString(R.string.menu_movie));
        findViewById(R.id.root_layout).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // Handle the back button click
        findViewById(R.id.btn_back).setOnClickListener(new MovieClickListener(this, 0));
        // On TV the on-screen back button is hidden and the back key is handled in onKeyDown.
        if (AppUtils.isTvDevice(this)) findViewById(R.id.btn_back).setVisibility(View.GONE);

        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view_container);

        itemGrid = findViewById(R.id.stream_list);
        categoryList = findViewById(R.id.category_list);
        
        loadingDialog = new LoadingDialog(this);
        gridAdapter = new TaggedHolder(this, 20, new MovieCallback(this, 0));

        // The constructor span of 1 is replaced at once: 6 columns on TV, 5 otherwise.
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setSpanCount(AppUtils.isTvDevice(this) ? 6 : 5);

        itemGrid.setLayoutManager(manager);
        itemGrid.setItemAnimator(new FadeItemAnimator());
        // Shares the grid's manager so it can read its scroll positions; mode 3 here, while
        // LiveTvActivity passes 2.
        itemGrid.addOnScrollListener(new PaginationScrollListener(this, manager, 3));

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager categoryLayout = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(categoryLayout);
        categoryList.setItemAnimator(new FadeItemAnimator());

        // Card to next
        findViewById(R.id.btn_card_next).setOnClickListener(new MovieClickListener(this, 1));
        // Card to prev
        findViewById(R.id.btn_card_prev).setOnClickListener(new MovieClickListener(this, 2));

        // Both lists exist before the posted MovieRunnable below runs.
        items = new ArrayList<>();
        categories = new ArrayList<>();

        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 1), 0L);
    }

    @Override
    public final void onDestroy() {
        // Cancels a still-showing dialog so its window is not left on a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only ACTION_DOWN is handled; everything else falls through to the default handling.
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
