/*
 * Builds the landscape category browser: theme background, a back arrow hidden on television, a
 * two-column grid and an empty-state container. Unlike the catch-up screens it uses its own
 * layout. It creates two StorageHelpers, passing 0 to headerListener and 1 to itemListener, plus a
 * TaggedHolder wired to a CategoriesListener. onCreate finishes by starting an ActivityTask with
 * code 4, after the list, grid and loader are in place. updateEmptyState shows the grid when items
 * has entries and otherwise a freshly inflated placeholder without its spinner; key and destroy
 * handling match the other list screens.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;
import app.media.TaggedHolder;

import app.listeners.ActivityClickListener;
import app.listeners.ActivityTask;
import app.listeners.CategoriesListener;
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

public class CategoriesActivity extends BaseActivity {

    public RecyclerView categoryGrid;
    public ArrayList items;
    public ChannelListAdapter adapter;
    public FrameLayout emptyContainer;

    public StorageHelper headerListener;
    public StorageHelper itemListener;
    public LoadingDialog loadingDialog;
    public TaggedHolder loader;
    /**
     * Passed as StorageHelper's int argument for headerListener; itemListener receives 1, so the
     * two helpers are built differently.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Field initializer, so it exists before onCreate; code 3 sets it apart from the two catch-up
     * screens.
     */
    public final FilterTextWatcher retryHandler = new FilterTextWatcher(this,3);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.iv_categories_bg).setBackgroundResource(AppUtils.getThemeBackground(this));

        findViewById(R.id.iv_categories_back).setOnClickListener(new ActivityClickListener(5, this));

        if (AppUtils.isTelevision(this) ){
            findViewById(R.id.iv_categories_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        headerListener = new StorageHelper(this,NO_FLAGS);
        itemListener = new StorageHelper(this,1);
        loader = new TaggedHolder(this, 20,  new CategoriesListener(this));

        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.rl_list_main_content);
        categoryGrid = findViewById(R.id.gv_list_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Column count ends at 2 from this call regardless of the constructor argument.
        gridLayoutManager.setSpanCount(2);
        categoryGrid.setLayoutManager(gridLayoutManager);
        categoryGrid.setItemAnimator(new FadeItemAnimator());

        // Last step, after items, the grid and the loader are assigned.
        new ActivityTask(this,4).execute();
    }

    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            categoryGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            if (AppUtils.isTelevision(this)){
                // Focus request on television so remote navigation starts in the grid.
                categoryGrid.requestFocus();
            }
        } else {
            categoryGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old placeholder removed first, so each empty call leaves exactly one fresh view.
            emptyContainer.removeAllViews();

            View empty_activity = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_empty, null);
            empty_activity.findViewById(R.id.pbar_list_loader).setVisibility(View.GONE);
            emptyContainer.addView(empty_activity);
        }
    }

    @Override
    public final void onDestroy() {
        // Null check guards the case where onCreate did not get far enough to assign the dialog.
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
