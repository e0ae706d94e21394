/*
 * Shows a landscape screen with a vertical category list beside a paged grid for the live-TV
 * playlist tab, working from one shared state. Entries in `channels` are read as Category, and
 * selectCategory records the chosen index and id, stops any running PlaylistLoadTask, empties
 * `gridItems` and queues a follow-up runnable on the main thread. loadChannels starts a fresh
 * PlaylistLoadTask for the current `pageNumber` and `categoryId`. updateEmptyState chooses between
 * the grid and an inflated empty layout based on `gridItems`, and onDestroy closes the dialog and
 * the fetcher's executor.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;
import app.media.TaggedHolder;

import app.listeners.PaginationScrollListener;
import app.listeners.FilterTextWatcher;
import app.listeners.PlaylistLiveCallback;
import app.listeners.PlaylistLiveClickListener;
import app.listeners.PlaylistLiveTvCallback;
import app.listeners.PlaylistLiveTvRunnable;
import app.listeners.PlaylistLoadTask;

import adapters.CategoryAdapter;
import adapters.ImageListAdapter;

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

public class PlaylistLiveTvActivity extends BaseActivity {
    public int lastPosition = 0;
    /**
     * Raw list whose elements are cast to Category wherever they are read, so anything else stored
     * here fails with ClassCastException. `selectedIndex` indexes into it.
     */
    public ArrayList channels;
    // UI
    public RecyclerView categoryRecycler;
    public RecyclerView gridRecycler;
    public ProgressBar progressBar;
    public FrameLayout emptyView;
    public LoadingDialog loadingDialog;

    // Adapters
    public CategoryAdapter categoryAdapter;
    public TaggedHolder gridAdapter;

    // Data
    public ArrayList gridItems;

    // State
    public Boolean loadingPending = false;
    public Boolean refreshPending = false;
    /**
     * Passed unchanged to each PlaylistLoadTask; this class never changes it from 1.
     */
    public int pageNumber = 1;
    /**
     * Empty until selectCategory copies the chosen Category id here, and that value is what
     * loadChannels sends.
     */
    public String categoryId = "";
    public int selectedIndex = 0;

    // Handlers
    public PlaylistLoadTask channelFetcher;
    public ImageListAdapter pageLoader;


    public final FilterTextWatcher refreshTask = new FilterTextWatcher(this, 9);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_playlist_media;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the views are looked up, so the landscape layout is the one
        // being bound.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);


        // Initialize UI
        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.btnBack).setOnClickListener(new PlaylistLiveClickListener(this, 0));

        // On TV devices the on-screen back button is hidden, and the BACK key in onKeyDown takes
        // its place.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.btnBack).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.tab_playlist_livetv));
        progressBar = findViewById(R.id.circularProgressBar);
        // The fragment container is reused as the empty-state holder that updateEmptyState fills.
        emptyView = findViewById(R.id.fragmentContainerView);
        gridRecycler = findViewById(R.id.vodRecyclerView);
        categoryRecycler = findViewById(R.id.categoryRecyclerView);
        loadingDialog = new LoadingDialog(this);

        // Initialize Adapters
        gridAdapter = new TaggedHolder(this, 20, new PlaylistLiveCallback(this, 1));

        // Setup Grid RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The grid is built with one span and widened here: six columns on TV, five elsewhere.
        gridLayoutManager.setSpanCount(AppUtils.isTvDevice(this) ? 6 : 5);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.setItemAnimator(new FadeItemAnimator());
        // Scrolling the grid is what drives further page loads, so this listener must be attached
        // before any data arrives.
        gridRecycler.addOnScrollListener(new PaginationScrollListener(this, gridLayoutManager, 4));

        // Setup Category RecyclerView
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, 1, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setItemAnimator(new FadeItemAnimator());

        // Initialize buttons

        findViewById(R.id.btnAdd).setOnClickListener(new PlaylistLiveClickListener(this, 1));
        findViewById(R.id.btnRemove).setOnClickListener(new PlaylistLiveClickListener(this, 2));

        // Initialize data
        gridItems = new ArrayList<>();
        channels = new ArrayList<>();
        // A zero-delay post does not run inline; it waits until onCreate returns and the main
        // thread takes its next message.
        new Handler(Looper.getMainLooper()).postDelayed(new PlaylistLiveTvRunnable(this, 1), 0);
    }

    @Override
    public final void onDestroy() {
        // Cancelling a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Null when no load was ever started.
        if (channelFetcher != null) {
            channelFetcher.shutdownExecutor();
        }
        super.onDestroy();
    }

    public static final int STATE_IDLE = 0;
    public Boolean isActive = false;

    /**
     * Each call overwrites `channelFetcher`, so an earlier task can be shut down only if it is
     * stopped before this runs, as selectCategory does.
     */
    public final void loadChannels() {
        channelFetcher = new PlaylistLoadTask(this, pageNumber, categoryId, new PlaylistLiveTvCallback(this, 1));
        channelFetcher.start();
    }

    public final void onChannelChosen() {
        // `selectedIndex` must lie inside `channels`. A locked category opens a dialog that gets
        // the index and a callback; any other category queues a runnable instead.
        if (AppUtils.isLockedCategory(((Category) channels.get(selectedIndex)).id)) {
            DialogHelper.showEditDialog(this, selectedIndex, new PlaylistLiveCallback(this, 0));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new PlaylistLiveTvRunnable(this, 0), 0);
        }
    }

    public final void selectCategory(int index) {
        // Out-of-range indexes are ignored. For example, with three categories index 3 does
        // nothing, and an empty list ignores every index.
        if (index >= 0 && index < channels.size()) {
            selectedIndex = index;
            categoryId = ((Category) channels.get(index)).id;
            // `categoryAdapter` is used without a null check, so it must already be set when a
            // valid index arrives.
            categoryAdapter.setSelectedPosition(index);
            // The previous category's fetch is stopped before the grid list is emptied for the new
            // one.
            if (channelFetcher != null) {
                channelFetcher.shutdownExecutor();
            }
            loadingPending = true;

            if (!gridItems.isEmpty()) {
                gridItems.clear();
            }
            // pageLoader can still be null before the first load. Notifying it keeps the grid
            // from showing rows of the cleared list.
            if (pageLoader != null) {
                pageLoader.notifyDataSetChanged();
            }

            // Queued rather than run inline, so the cleared grid is handled before the next step
            // starts.
            new Handler(Looper.getMainLooper()).postDelayed(new PlaylistLiveTvRunnable(this, 3), 0);
        }
    }

    public final void updateEmptyState() {
        // A non-empty list shows the grid and hides the empty holder; an empty list does the
        // opposite.
        if (!gridItems.isEmpty()) {
            gridRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            gridRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated empty states never stack copies of the
            // empty layout.
            emptyView.removeAllViews();
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            View emptyLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.empty_view_movie, null);
            emptyView.addView(emptyLayout);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only ACTION_DOWN is handled here; every other action goes to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            // BACK closes this screen and HOME leaves through AppUtils.goHome; both report the key
            // as consumed.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_HOME:
                AppUtils.goHome(PlaylistLiveTvActivity.this);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
