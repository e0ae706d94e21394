/*
 * Shows a landscape screen with a season list and a paged grid of episode cards. onCreate wires
 * the views, layout managers and listeners, creates the empty lists, then posts a SeriesTask to
 * the main looper so the first load runs after onCreate returns. Choosing a season stores its
 * index, id and a sort mode, stops the running ContentFetchTask, clears the episodes and posts
 * another SeriesTask. loadEpisodes builds a fresh fetch task from pageIndex, categoryId and
 * sortMode. handleSelection routes a category whose name AppUtils.isLocked flags through an edit
 * dialog before any task is posted, and updateEmptyState swaps the grid for an inflated empty view
 * whenever episodeItems is empty.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;
import app.media.TaggedHolder;

import app.listeners.PaginationScrollListener;
import app.listeners.SeriesClickListener;
import app.listeners.SeriesCallbacks;
import app.listeners.SeriesTask;
import app.listeners.SelectionCallback;
import app.listeners.FilterTextWatcher;

import adapters.CardAdapter;
import adapters.CategoryAdapter;

import base.BaseActivity;

import app.ui.dialog.DialogHelper;

import app.content.ContentFetchTask;

import models.Category;

import dialogs.LoadingDialog;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import com.welmetro.rebuild.R;

import android.content.Context;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SeriesActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    
    // Core components
    public TaggedHolder seriesAdapter;
    /**
     * Latest fetch task; null until loadEpisodes first runs, which is why selectSeason checks it
     * before shutting its executor down.
     */
    public ContentFetchTask dataLoader;
    public CardAdapter cardAdapter;
    public CategoryAdapter seasonAdapter;
    
    // UI components
    public RecyclerView episodeList, seasonList;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public LoadingDialog loadingDialog;
    
    // Data management
    public ArrayList categories;
    public ArrayList episodeItems;
    
    // State variables
    public Boolean hasPendingLoad = false, loadFailed = false, isScrolling = false;
    /**
     * selectedIndex starts at 1, so handleSelection before any selectSeason call reads
     * categories.get(1) and needs at least two categories to avoid IndexOutOfBoundsException.
     */
    public int pageIndex = 1, sortMode = 0, focusPosition = 0, selectedIndex = 1;
    /**
     * Category id sent to the fetch until selectSeason replaces it with the chosen Category's id.
     */
    public String categoryId = "0";
    public final FilterTextWatcher textWatcher = new FilterTextWatcher(this, 11);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_show_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        ((TextView) findViewById(R.id.heading)).setText(getString(R.string.series));
        findViewById(R.id.base).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.close).setOnClickListener(new SeriesClickListener(this, 0));

        // TV devices lose the close button; leaving is done with the back key handled in
        // onKeyDown.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }
        
        // Initialize components
        initializeViews();
        setupRecyclerViews();
        setupClickListeners();
        
        // The lists are created after the setup helpers, which do not touch them, but before the
        // posted task runs.
        episodeItems = new ArrayList<>();
        categories = new ArrayList<>();

        // A zero delay still queues the task behind the current message, so it runs only after
        // onCreate and the rest of startup return.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesTask(this, 0), 0L);
    }
    private void initializeViews() {
        progressBar = findViewById(R.id.progress_bar);
        emptyContainer = findViewById(R.id.empty_container);
        episodeList = findViewById(R.id.recycler_view);
        seasonList = findViewById(R.id.season_list);
        loadingDialog = new LoadingDialog(this);
    }
    
    private void setupRecyclerViews() {
        // Setup episode list
        seriesAdapter = new TaggedHolder(this, 20, new SeriesCallbacks(this, 1));
        
        // The manager is built with one span and then set to 6 columns on TV or 5 elsewhere.
        GridLayoutManager episodeLayoutManager = new GridLayoutManager(this, 1);
        episodeLayoutManager.setSpanCount(AppUtils.isTvDevice(this) ? 6 : 5);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeList.setItemAnimator(new FadeItemAnimator());
        // The scroll listener gets the same layout manager so it can read the grid's scroll
        // positions; 6 is passed as is.
        episodeList.addOnScrollListener(new PaginationScrollListener(this, episodeLayoutManager, 6));
        
        // Setup season list
        LinearLayoutManager seasonLayoutManager = new LinearLayoutManager(this);
        seasonList.setLayoutManager(seasonLayoutManager);
        seasonList.setItemAnimator(new FadeItemAnimator());
    }
    
    private void setupClickListeners() {
        findViewById(R.id.sort_order).setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(R.id.search_text).setOnClickListener(new SeriesClickListener(this, 2));
    }

    
    public final void handleSelection() {
        // The lock check uses the name of the Category at selectedIndex; a locked one must pass
        // the dialog, an unlocked one goes straight to SeriesTask code 2.
        if (AppUtils.isLocked(((Category) categories.get(selectedIndex)).name)) {
            DialogHelper.showEditDialog(this, selectedIndex, new SeriesCallbacks(this, 4));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesTask(this, 2), 0L);
        }
    }

    public final void selectSeason(int position) {
        // Out-of-range positions return with no change; for example, position 5 with five
        // categories is ignored.
        if (position < 0 || position >= categories.size()) return;
        
        selectedIndex = position;
        categoryId = ((Category) categories.get(position)).id;
        seasonAdapter.setSelectedPosition(position);
        
        // Cancel current loading task and clear data
        if (dataLoader != null) {
            dataLoader.shutdownExecutor();
        }
        
        hasPendingLoad = true;
        
        // Clear current data
        if (!episodeItems.isEmpty()) {
            // Clearing is followed by notifyDataSetChanged so the adapter is not left showing
            // removed rows; cardAdapter can still be null here.
            episodeItems.clear();
        }
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        
        // Determine sort mode based on category
        String categoryCode = ((Category) categories.get(position)).id;
        // Maps the id to a sort mode: "01" gives 1, "02" gives 2, "03" gives 3, any other id such
        // as "7" gives 0. A null id would throw NullPointerException in this switch.
        switch (categoryCode) {
            case "01" -> sortMode = 1;
            case "02" -> sortMode = 2;
            case "03" -> sortMode = 3;
            default -> sortMode = 0;
        }
        
        // Posted last so the task sees the updated selectedIndex, categoryId and sortMode.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesTask(this, 1), 0L);
    }
    public final void loadEpisodes() {
        // A new task per call; page, category and sort are passed by value, so later changes to
        // these fields do not alter a task already built.
        dataLoader = new ContentFetchTask(this, pageIndex, categoryId, sortMode, new SelectionCallback(this, 1));
        dataLoader.execute();
    }
    
    public final void updateEmptyState() {
        if (episodeItems.isEmpty()) {
            episodeList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first so repeated empty results do not stack several empty
            // views.
            emptyContainer.removeAllViews();
            View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_list, null);
            emptyContainer.addView(view);
        } else {
            episodeList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled: back finishes, home goes to AppUtils.handleHomeKey, and
        // every other key falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.handleHomeKey(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is cancelled only if it is showing, before super.onDestroy tears the
        // activity down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
