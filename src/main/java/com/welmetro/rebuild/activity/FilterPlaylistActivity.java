/*
 * Landscape screen with the same layout as the filter screen, but the side list holds playlists as
 * Category objects and loads through PlaylistLoadTask using only page and filterValue. onCreate
 * posts a FilterPlaylistLoader to the main looper. loadPlaylists creates a task and keeps it in
 * loadTask. selectPlaylist records the chosen playlist id in filterValue, stops that task,
 * refreshes the grid adapter and posts a FilterPlaylistTask. updateEmptyState switches between the
 * grid and an inflated empty view according to items, and the public fields are shared with the
 * listener, loader and task objects built with this activity.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;

import app.listeners.PaginationScrollListener;
import app.listeners.FilterPlaylistClickListener;
import app.listeners.FilterPlaylistTask;
import app.listeners.FilterPlaylistLoader;
import app.listeners.PlaylistLoadCallback;
import app.listeners.PlaylistLoadTask;
import app.listeners.FilterTextWatcher;

import adapters.CategoryAdapter;
import adapters.ImageListAdapter;

import base.BaseActivity;

import dialogs.LoadingDialog;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import models.Category;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

public class FilterPlaylistActivity extends BaseActivity {

    public static final int DEFAULT_PLAYLIST_TYPE = 0;

    public RecyclerView gridView;
    public RecyclerView playlistView;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public ImageListAdapter loader;
    public LoadingDialog loadingDialog;

    /**
     * selectPlaylist takes filterValue from the id of the entry at the chosen index, so this list
     * must be filled before a selection can succeed.
     */
    public ArrayList<Category> playlists;
    public ArrayList items;
    public PlaylistLoadTask loadTask;
    public CategoryAdapter filterAdapter;

    public Boolean refreshing = false;
    public Boolean loaded = false;
    public Boolean loading = false;
    public Boolean ready = false;
    public int page = 1;
    public String filterValue = "";
    /**
     * selectedIndex starts at 0 here, and filterValue stays at its initial value until
     * selectPlaylist runs.
     */
    public int selectedIndex = 0;
    public final FilterTextWatcher filterWatcher = new FilterTextWatcher(this, 5);
    public int retryCount = 0;

    @Override
    public final int getLayoutId() {
        // This screen reuses activity_filter, so every view id looked up below comes from that
        // layout.
        return R.layout.activity_filter;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getThemeBackground(this));
        findViewById(R.id.ib_go_home).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        if (AppUtils.isTablet(this)) {
            findViewById(R.id.ib_go_home).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        items = new ArrayList<>();
        playlists = new ArrayList<>();

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.filter_title));
        progressBar = findViewById(R.id.pb_load);
        emptyContainer = findViewById(R.id.fl_empty);

        // A single grid setup is used on every device, always five columns, while the tablet check
        // above only hides the home button.
        gridView = findViewById(R.id.rv_main);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanCount(5);
        gridView.setLayoutManager(layoutManager);
        gridView.setItemAnimator(new FadeItemAnimator());
        // Add pagination scroll listener
        gridView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 1));

        playlistView = findViewById(R.id.rv_categories);
        // Orientation 1 is vertical and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        playlistView.setLayoutManager(linearLayoutManager);
        playlistView.setItemAnimator(new FadeItemAnimator());

        findViewById(R.id.bt_select).setOnClickListener(new FilterPlaylistClickListener(this, 1));

        // Posting with zero delay runs the FilterPlaylistLoader only after onCreate has assigned
        // the views and lists it may read.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistLoader(this, 0), 0L);
        // INVISIBLE hides the search field while keeping its place in the layout.
        findViewById(R.id.et_search).setVisibility(View.INVISIBLE);
    }

    /**
     * Loads playlists by starting a background task.
     */
    public final void loadPlaylists() {
        // Each call replaces loadTask, so selectPlaylist stops only the latest task.
        loadTask = new PlaylistLoadTask(this, page, filterValue, new PlaylistLoadCallback(this, 1));
        loadTask.execute();
    }

    /**
     * Selects a playlist at the specified index, stops the running load and posts the
     * selection to the main thread. Shows a message when no playlist is available.
     */
    public final void selectPlaylist(int index) {
        // A selection needs a non-empty list and an index below its size. With two playlists,
        // index 1 selects the second one, while index 2, or any index on an empty list, shows the
        // no-data toast instead.
        if (!playlists.isEmpty() && index < playlists.size()) {
            selectedIndex = index;
            filterValue = playlists.get(index).id;
            filterAdapter.setSelectedPosition(index);

            // The running load is stopped before the new selection is posted, and this is skipped
            // if loadPlaylists never ran.
            if (loadTask != null) {
                loadTask.shutdownExecutor();
            }
            // onCreate does not assign loader, so the refresh happens only once something else has
            // set it.
            if (loader != null) {
                loader.notifyDataSetChanged();
            }

            // refreshing is already true by the time the posted FilterPlaylistTask runs on the
            // main thread.
            refreshing = true;
            new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(this, index, 1), 0);
        } else {
            Toasty.makeText(this, true, getString(R.string.no_data_found), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Updates the empty list container visibility.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Earlier empty views are cleared, so each call leaves exactly one empty layout.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the root layout params of inflater_empty are ignored, which is
            // the warning being suppressed.
            @SuppressLint("InflateParams") View emptyContainView = inflater.inflate(R.layout.inflater_empty, null);

            // set visibility off
            emptyContainView.findViewById(R.id.empty_retry).setVisibility(View.GONE);

            emptyContainer.addView(emptyContainView);
        }
    }

    /**
     * Dispatches key events. If the event is a "KEYCODE_BACK" press, finishes the current activity.
     * If the event is a "KEYCODE_HOME" press, navigates to the home screen.
     *
     * @param keyCode the key code of the event
     * @param event   the key event
     * @return true if the event was handled, false otherwise
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.goHome(this);
                return true;
            }
        }
        // Keys other than back and home, or non-down events, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // Cancelling a showing dialog before super.onDestroy keeps its window from outliving the
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
