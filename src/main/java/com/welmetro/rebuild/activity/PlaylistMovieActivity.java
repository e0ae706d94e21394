/*
 * Shows a landscape movie playlist screen: a category column drives a paged grid, and both depend
 * on one shared set of fields. Entries in `movies` are read as Category, and selectCategory
 * records the index and id, stops the running PlaylistLoadTask, empties `gridItems` and posts a
 * PlaylistMovieTask. loadMovies starts a new PlaylistLoadTask for `pageNumber` and `categoryId`.
 * updateEmptyState switches between the grid and an inflated empty layout, and onDestroy closes
 * the dialog and the executor.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;
import app.media.TaggedHolder;

import app.listeners.PaginationScrollListener;
import app.listeners.FilterTextWatcher;
import app.listeners.PlaylistLoadTask;
import app.listeners.PlaylistMovieCallback;
import app.listeners.PlaylistMovieCallback2;
import app.listeners.PlaylistMovieClickListener;
import app.listeners.PlaylistMovieTask;

import adapters.CardAdapter;
import adapters.CategoryAdapter;

import base.BaseActivity;

import app.ui.dialog.DialogHelper;

import dialogs.LoadingDialog;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import models.Category;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

public class PlaylistMovieActivity extends BaseActivity {

    // UI
    public RecyclerView categoryRecycler;
    public RecyclerView gridRecycler;
    public ProgressBar progressBar;
    /**
     * Holds the empty-state layout whenever `gridItems` has no entries.
     */
    public FrameLayout contentView;
    public LoadingDialog loadingDialog;

    // Adapters
    public CategoryAdapter categoryAdapter;
    public TaggedHolder gridAdapter;

    // Data
    public ArrayList gridItems;

    // State
    public ArrayList movies;
    public int lastPosition = 0;
    public Boolean loadingPending = false;
    public Boolean refreshPending = false;
    /**
     * Sent as-is to every PlaylistLoadTask and never changed from 1 here.
     */
    public int pageNumber = 1;
    /**
     * Stays empty until a category is selected, and that value is what loadMovies passes on.
     */
    public String categoryId = "";
    public int selectedIndex = 0;
    // Handlers
    public PlaylistLoadTask movieFetcher;
    public CardAdapter pageLoader;

    public final FilterTextWatcher refreshTask = new FilterTextWatcher(this, 10);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_playlist_media;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested before any view is bound.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);



        // Initialize UI
        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.btnBack).setOnClickListener(new PlaylistMovieClickListener(this, 0));

        // TV devices hide the back button and rely on the BACK key in onKeyDown.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.btnBack).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.tab_playlist_movies));
        progressBar = findViewById(R.id.circularProgressBar);
        contentView = findViewById(R.id.fragmentContainerView);
        gridRecycler = findViewById(R.id.vodRecyclerView);
        categoryRecycler = findViewById(R.id.categoryRecyclerView);
        loadingDialog = new LoadingDialog(this);

        // Initialize Adapters
        gridAdapter = new TaggedHolder(this, 20, new PlaylistMovieCallback(this, 1));

        // Setup Grid RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The grid starts with one span and is then set to six columns on TV or five elsewhere.
        gridLayoutManager.setSpanCount(AppUtils.isTvDevice(this) ? 6 : 5);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.setItemAnimator(new FadeItemAnimator());
        // Grid scrolling is what drives loading of further pages.
        gridRecycler.addOnScrollListener(new PaginationScrollListener(this, gridLayoutManager, 5));

        // Setup Category RecyclerView
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, 1, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setItemAnimator(new FadeItemAnimator());

        // Initialize buttons

        findViewById(R.id.btnAdd).setOnClickListener(new PlaylistMovieClickListener(this, 1));
        findViewById(R.id.btnRemove).setOnClickListener(new PlaylistMovieClickListener(this, 2));


        // Initialize data
        gridItems = new ArrayList<>();
        movies = new ArrayList<>();
        // Posted with zero delay, so it runs after onCreate has finished rather than during it.
        new Handler(Looper.getMainLooper()).postDelayed(new PlaylistMovieTask(this, 1), 0);
    }

    @Override
    public final void onDestroy() {
        // A dialog still on screen is cancelled so its window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Stays null if loadMovies never ran.
        if (movieFetcher != null) {
            movieFetcher.shutdownExecutor();
        }
        super.onDestroy();
    }

    public static final int STATE_IDLE = 0;
    public Boolean isActive = false;

    /**
     * Replaces `movieFetcher` on every call without stopping the old one, so callers must stop it
     * first, as selectCategory does.
     */
    public final void loadMovies() {
        movieFetcher = new PlaylistLoadTask(this, pageNumber, categoryId, new PlaylistMovieCallback2(this, 1));
        movieFetcher.start();
    }

    public final void onMovieChosen() {
        // Throws if `selectedIndex` falls outside `movies`. A locked category goes through the
        // dialog with the index; any other posts a PlaylistMovieTask.
        String catId = ((Category) movies.get(selectedIndex)).id;
        if (AppUtils.isLockedCategory(catId)) {
            DialogHelper.showEditDialog(this, selectedIndex, new PlaylistMovieCallback(this, 0));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new PlaylistMovieTask(this, 0), 0);
        }
    }

    public final void selectCategory(int index) {
        // Indexes outside the list are dropped silently. With two categories, index 2 or -1
        // changes nothing.
        if (index >= 0 && index < movies.size()) {
            selectedIndex = index;
            categoryId = ((Category) movies.get(index)).id;
            // `categoryAdapter` has no null check and must already be set.
            categoryAdapter.setSelectedPosition(index);
            // The running fetch is stopped before the grid list is emptied for the new category.
            if (movieFetcher != null) {
                movieFetcher.shutdownExecutor();
            }
            loadingPending = true;
            if (!gridItems.isEmpty()) {
                gridItems.clear();
            }
            // pageLoader may be null until the first load. The notify stops the grid from drawing
            // rows that were just removed.
            if (pageLoader != null) {
                pageLoader.notifyDataSetChanged();
            }
            // Posted so it runs only after this method has returned.
            new Handler(Looper.getMainLooper()).postDelayed(new PlaylistMovieTask(this, 3), 0);
        }
    }

    public final void updateEmptyState() {
        if (!gridItems.isEmpty()) {
            gridRecycler.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            gridRecycler.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // Clearing first means showing the empty state twice leaves only one copy of the empty
            // layout.
            contentView.removeAllViews();
            // A null parent leaves the inflated root's XML layout params unused.
            View emptyLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.empty_view_movie, null);
            contentView.addView(emptyLayout);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Key-up and repeat actions fall through to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            // BACK finishes the screen and HOME goes through AppUtils.goHome; each returns true to
            // mark the key as used.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_HOME:
                AppUtils.goHome(PlaylistMovieActivity.this);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
