/*
 * Landscape screen with a vertical list of Category filters beside a grid of items, both
 * RecyclerViews set up in onCreate. onCreate wires the views and then posts an ActionTask to the
 * main looper. loadFilters starts a CategoryLoadTask from the current page, filterValue and
 * filterPosition, and keeps it in loadTask. selectFilter stores a new filterValue, stops that
 * task, empties items and posts a SelectRunnable. updateEmptyState switches between the grid and
 * an inflated empty view according to items, and the public fields are shared with the listener,
 * callback and runnable objects that receive this activity.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;

import runnables.SelectRunnable;

import app.content.CategoryLoadTask;

import app.listeners.FilterClickListener;
import app.listeners.PaginationScrollListener;
import app.listeners.FilterCallback2;
import app.listeners.FilterTextWatcher;

import adapters.CategoryAdapter;
import adapters.ImageListAdapter;

import app.actions.ActionTask;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

public class FilterActivity extends BaseActivity {

    public static final int DEFAULT_FILTER_TYPE = 0;

    public RecyclerView gridView;
    public RecyclerView playlistView;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public ImageListAdapter loader;
    public LoadingDialog loadingDialog;

    /**
     * selectFilter only accepts indexes inside this list, and takes the new filterValue from the
     * id of the Category at that index.
     */
    public ArrayList<Category> filters;
    public ArrayList items;
    public CategoryLoadTask loadTask;
    public CategoryAdapter filterAdapter;

    public Boolean refreshing = false;
    public Boolean loaded = false;
    public Boolean loading = false;
    public Boolean ready = false;
    public int page = 1;
    /**
     * filterValue, filterPosition and page are the arguments of every CategoryLoadTask made by
     * loadFilters, and selectFilter replaces filterValue with the chosen category's id.
     */
    public String filterValue = "0";
    public int filterPosition = 0;
    public int selectedIndex = 1;
    public final FilterTextWatcher itemListener = new FilterTextWatcher(this, 4);
    public int retryCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to landscape before any views are set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getThemeBackground(this));
        findViewById(R.id.ib_go_home).setOnClickListener(new FilterClickListener(this, 0));
        // The home button is removed from the layout on tablets but keeps its click listener.
        if (AppUtils.isTablet(this)) {
            findViewById(R.id.ib_go_home).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        items = new ArrayList<>();
        filters = new ArrayList<>();

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.filter_title));
        progressBar = findViewById(R.id.pb_load);
        emptyContainer = findViewById(R.id.fl_empty);

        // Both branches attach the same layout manager type, animator and scroll listener, and
        // only the span count differs: six columns on a tablet, five otherwise. The manager is
        // created with one span and then widened, and the same instance goes to the scroll
        // listener, so the listener reads positions from the manager that lays out the grid.
        if (AppUtils.isTablet(this)) {
            gridView = findViewById(R.id.rv_main);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setSpanCount(6);
            gridView.setLayoutManager(layoutManager);
            gridView.setItemAnimator(new FadeItemAnimator());
            // Add pagination scroll listener
            gridView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 0));
        } else {
            gridView = findViewById(R.id.rv_main);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setSpanCount(5);
            gridView.setLayoutManager(layoutManager);
            gridView.setItemAnimator(new FadeItemAnimator());
            gridView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 0));
        }
        playlistView = findViewById(R.id.rv_categories);
        // Orientation 1 is vertical and the list is not reversed, so categories run top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        playlistView.setLayoutManager(linearLayoutManager);
        playlistView.setItemAnimator(new FadeItemAnimator());

        findViewById(R.id.bt_select).setOnClickListener(new FilterClickListener(this, 1));

        // Even with zero delay, posting defers the ActionTask to a later turn of the main looper,
        // so it runs only after onCreate has assigned every view and list above.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(5, this), 0L);
        // INVISIBLE hides the search field but keeps its space in the layout.
        findViewById(R.id.et_search).setVisibility(View.INVISIBLE);
    }

    /**
     * Loads filters by starting a background task.
     */
    public final void loadFilters() {
        // Each call replaces loadTask, so selectFilter can stop only the most recent task.
        loadTask = new CategoryLoadTask(this, page, filterValue, filterPosition, new FilterCallback2(this, 1));
        loadTask.execute();
    }

    /**
     * Selects a filter at the specified index, stops the running load, clears the items list
     * and posts the selection to the main thread.
     */
    public final void selectFilter(int index) {
        // Out-of-range indexes are ignored without any message. With three filters, index 3 or -1
        // leaves the selection, the task and the list untouched.
        if (index >= 0 && index < filters.size()) {

            selectedIndex = index;
            filterValue = filters.get(index).id;
            filterAdapter.setSelectedPosition(index);

            // The previous filter's load is stopped before items is emptied. This is skipped when
            // loadFilters has never run.
            if (loadTask!=null){
                loadTask.shutdownExecutor();
            }
            if (!items.isEmpty()) {
                items.clear();
            }
            // The adapter is told about the emptied list so the grid stops drawing rows that no
            // longer exist. onCreate never assigns loader, so it may still be null here.
            if (loader != null) {
                loader.notifyDataSetChanged();
            }

            // refreshing is set before posting, so it is already true when the SelectRunnable runs
            // on the main thread.
            refreshing = true;
            new Handler(Looper.getMainLooper()).postDelayed(new SelectRunnable(index, 1, FilterActivity.this), 0);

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
            // Old empty views are removed first, so repeated calls leave exactly one inflated
            // empty layout in the container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout params declared on the XML root, which
            // is what the suppressed lint warning is about.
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
        // Other keys, and back or home events that are not ACTION_DOWN, fall through to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // A showing dialog is cancelled before the activity is torn down, so its window is not
        // left attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
