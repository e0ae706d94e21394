/*
 * Sets up a landscape screen holding a two-column RecyclerView grid and an empty-state container,
 * with the theme background and a back arrow that is removed on television devices. onCreate first
 * builds the loading dialog, a StorageHelper and a TaggedHolder wired to a
 * CatchUpCategoryListener. It then creates the empty items list and the grid, and only after that
 * starts an ActivityTask with code 1. Nothing in this class adds to items; updateEmptyState reads
 * it and shows either the grid or a fresh placeholder. onKeyDown closes the screen on BACK and
 * toggles the menu on HOME, and onDestroy cancels a loading dialog that is still visible.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;
import app.media.TaggedHolder;

import app.listeners.ActivityClickListener;
import app.listeners.ActivityTask;
import app.listeners.CatchUpCategoryListener;
import app.listeners.FilterTextWatcher;

import adapters.ChannelListAdapter;

import base.BaseActivity;

import dialogs.LoadingDialog;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.StorageHelper;

import com.welmetro.rebuild.R;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CatchUpActivity extends BaseActivity {

    public RecyclerView categoryGrid;
    /**
     * Raw list created empty in onCreate; updateEmptyState only asks whether it has entries, so
     * calling that method before onCreate throws a NullPointerException.
     */
    public ArrayList items;
    public ChannelListAdapter adapter;
    public FrameLayout emptyContainer;

    public StorageHelper itemListener;
    public LoadingDialog loadingDialog;
    public TaggedHolder loader;
    public static final int NO_FLAGS = 0;

    /**
     * Built during field initialization, before onCreate runs, with this activity and code 1; the
     * sibling list screens pass 2 and 3.
     */
    public final FilterTextWatcher retryHandler = new FilterTextWatcher(this,1);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.iv_categories_bg).setBackgroundResource(AppUtils.getThemeBackground(this));

        findViewById(R.id.iv_categories_back).setOnClickListener(new ActivityClickListener(2, this));

        if (AppUtils.isTelevision(this) ){
            findViewById(R.id.iv_categories_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        itemListener = new StorageHelper(this,NO_FLAGS);
        loader = new TaggedHolder(this, 20,  new CatchUpCategoryListener(this));

        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.rl_list_main_content);
        categoryGrid = findViewById(R.id.gv_list_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // setSpanCount runs after the constructor, so its value is the one that takes effect if
        // the two ever differ.
        gridLayoutManager.setSpanCount(2);
        categoryGrid.setLayoutManager(gridLayoutManager);
        categoryGrid.setItemAnimator(new FadeItemAnimator());

        // Started last, once items, the grid and the loader exist.
        new ActivityTask(this,1).execute();
    }

    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            categoryGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            if (AppUtils.isTelevision(this)){
                categoryGrid.requestFocus();
            }
        } else {
            categoryGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated empty calls from stacking several placeholders.
            emptyContainer.removeAllViews();

            View empty_activity = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_empty, null);
            // Hiding the placeholder's progress bar makes it read as empty rather than loading.
            empty_activity.findViewById(R.id.pbar_list_loader).setVisibility(View.GONE);
            emptyContainer.addView(empty_activity);
        }
    }

    @Override
    public final void onDestroy() {
        // Canceling before super.onDestroy avoids leaving a dialog window attached to a destroyed
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.toggleMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
