/*
 * Shows one catch-up category's contents in the same landscape two-column grid layout as the
 * catch-up list, titled with the catch-up label, a bar and the name passed in the launching
 * intent. onCreate reads cat_id and cat_name, then builds the loading dialog, a StorageHelper and
 * a TaggedHolder wired to a CatchUpLiveListener. It sets up the grid and starts an ActivityTask
 * with code 3 only after everything else exists. The public categoryId, items and liveAdapter
 * fields are open to other classes, and updateEmptyState swaps the grid for an inflated
 * placeholder when items is empty. BACK finishes, HOME toggles the menu, and onDestroy cancels a
 * visible loading dialog.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;
import app.media.TaggedHolder;

import app.listeners.ActivityClickListener;
import app.listeners.ActivityTask;
import app.listeners.CatchUpLiveListener;
import app.listeners.FilterTextWatcher;

import adapters.MixedItemAdapter;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CatchUpLiveActivity extends BaseActivity {

    public RecyclerView categoryGrid;
    public ArrayList items;
    public FrameLayout emptyContainer;
    public MixedItemAdapter liveAdapter;

    /**
     * The default "0" only lasts until onCreate; getStringExtra returns null when the intent lacks
     * cat_id, and that null replaces it.
     */
    public String categoryId = "0";
    public StorageHelper itemListener;
    public LoadingDialog loadingDialog;
    public TaggedHolder loader;
    public static final int NO_FLAGS = 0;

    /**
     * Created before onCreate with code 2, distinct from 1 and 3 used by the other list screens.
     */
    public final FilterTextWatcher retryHandler = new FilterTextWatcher(this,2);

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

        // Code 4 here, 2 and 5 on the sibling screens; the arrow is hidden right after on
        // television, where BACK in onKeyDown still exits.
        findViewById(R.id.iv_categories_back).setOnClickListener(new ActivityClickListener(4, this));

        if (AppUtils.isTelevision(this) ){
            findViewById(R.id.iv_categories_back).setVisibility(View.GONE);
        }

        categoryId = getIntent().getStringExtra("cat_id");
        // With cat_name "Sports" the title reads the catchup string followed by " | Sports".
        String categoryName = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.tv_categories_main_title)).setText(getString(R.string.catchup) + " | " + categoryName);

        loadingDialog = new LoadingDialog(this);
        itemListener = new StorageHelper(this,NO_FLAGS);
        loader = new TaggedHolder(this, 20,  new CatchUpLiveListener(this));

        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.rl_list_main_content);
        categoryGrid = findViewById(R.id.gv_list_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        categoryGrid.setLayoutManager(gridLayoutManager);
        categoryGrid.setItemAnimator(new FadeItemAnimator());

        new ActivityTask(this,3).execute();
    }

    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            categoryGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            // On television the grid takes focus so D-pad input lands on it once it shows.
            if (AppUtils.isTelevision(this)){
                categoryGrid.requestFocus();
            }
        } else {
            categoryGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();

            // Inflated with a null parent, so layout_ attributes on the placeholder's root are not
            // applied before addView.
            View empty_activity = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_empty, null);
            empty_activity.findViewById(R.id.pbar_list_loader).setVisibility(View.GONE);
            emptyContainer.addView(empty_activity);
        }
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled; any other key or action falls through to the superclass.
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
