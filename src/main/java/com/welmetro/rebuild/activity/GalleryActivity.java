/*
 * Landscape grid that shows the results of a SeriesSearchTask run for the id passed in the tmdb_id
 * extra. onCreate sets up a staggered grid and then takes one of two paths. With a validated
 * network it starts the task with a CallbackDispatcher bound to this activity. Without one it
 * stores an error text and calls refreshView at once. refreshView shows the grid when items has
 * entries, and otherwise replaces the empty container's content with an inflated layout carrying
 * emptyMessage.
 */
package com.welmetro.rebuild.activity;

import app.media.CallbackDispatcher;
import app.media.FadeItemAnimator;

import base.BaseActivity;

import app.content.SeriesSearchTask;

import app.listeners.ActivityClickListener;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {

    public static final int DEFAULT_GALLERY_TYPE = 0;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ArrayList items;
    /**
     * refreshView puts this text in the empty layout. onCreate sets it only on the offline path.
     */
    public String emptyMessage;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getThemeBackground(this));
        findViewById(R.id.ib_go_home).setOnClickListener(new ActivityClickListener(8, this));
        if (AppUtils.isTablet(this)) {
            findViewById(R.id.ib_go_home).setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        // A missing extra yields null, which is passed to the task unchanged.
        String seriesId = intent.getStringExtra("tmdb_id");
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv_main);
        progressBar = findViewById(R.id.pb_load);
        StaggeredGridLayoutManager staggeredGridLayoutManager;

        // The grid has six columns on tablets and five otherwise, both scrolling vertically.
        if (AppUtils.isTablet(this)) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        } else {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        }
        // This strategy lets the layout manager move items between spans to close gaps left by
        // cells of different heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setItemAnimator(new FadeItemAnimator());
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        if (AppUtils2.hasValidatedNetwork(this)) {
            new SeriesSearchTask(this, seriesId, new CallbackDispatcher(18, this)).execute();
        } else {
            // The message is set before refreshView, which runs while items is still empty and
            // therefore shows it in the empty layout.
            emptyMessage = getString(R.string.err_internet_not_connected);
            refreshView();
        }
    }

    public final void refreshView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the progress bar in both branches but keeps its space, so the layout
            // does not shift.
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Any previously inflated empty view is removed, so only one is shown after repeated
            // refreshes.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View emptyContainView = inflater.inflate(R.layout.inflater_empty, null);

            // set error message
            TextView textView = emptyContainView.findViewById(R.id.tv_error);
            textView.setText(emptyMessage);

            emptyContainer.addView(emptyContainView);
        }
    }
}
