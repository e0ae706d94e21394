/*
 * Lists the clear-data actions in a three-column grid and shows the total size of the app's
 * internal and external cache folders. onCreate measures both folders once with the recursive
 * folderSize and keeps the megabyte figure in cacheSize. updateCacheLabel then shows it. The six
 * rows go to SelectorAdapter with an ActivityActionListener (kind 13) for taps. The back key and
 * the close button (ActivityClickListener kind 14) leave the screen.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SelectorAdapter;

import app.callbacks.ActivityActionListener;
import app.database.DatabaseHelper2;
import app.listeners.ActivityClickListener;
import app.models.SettingEntry;
import app.player2.AppUtils2;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Clear-data settings: one row per stored data set (recents, seeks) and one for the cache
 * folders. ClickDispatcher2 (kind 13) tells the rows apart by their titles.
 */
public class SettingClearDataActivity extends BaseActivity {

    public DatabaseHelper2 storage;
    public LoadingDialog progressDialog;
    public LoadingDialog loadingDialog;
    public ArrayList settingItems = new ArrayList();
    /**
     * onCreate replaces this value before the label is first set.
     */
    public String cacheSize = "0 MB";
    public Boolean isClearingCache = Boolean.FALSE;
    public Boolean isClearingVisits = Boolean.FALSE;
    public Boolean isClearingImages = Boolean.FALSE;
    public Boolean isClearingMedia = Boolean.FALSE;
    public Boolean isClearingNotifications = Boolean.FALSE;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.close).setOnClickListener(new ActivityClickListener(14, this));

        storage = new DatabaseHelper2(this);
        progressDialog = new LoadingDialog(this);
        loadingDialog = new LoadingDialog(this);

        // The division is integer division on a long. 3,500,000 + 1,000,000 bytes divided by
        // 1,048,576 gives 4, so the label reads "4 MB". Anything under 1 MB shows "0 MB". A null
        // external cache dir counts as 0.
        cacheSize = (folderSize(getCacheDir()) + folderSize(getExternalCacheDir())) / (1024 * 1024) + " MB";
        updateCacheLabel();

        // The order of adding sets the grid order. All six rows share one icon.
        settingItems.add(new SettingEntry(getString(R.string.clear_app_cache), R.drawable.clear_cache));
        settingItems.add(new SettingEntry(getString(R.string.clear_app_visiting), R.drawable.clear_cache));
        settingItems.add(new SettingEntry(getString(R.string.clear_app_image), R.drawable.clear_cache));
        settingItems.add(new SettingEntry(getString(R.string.clear_app_media), R.drawable.clear_cache));
        settingItems.add(new SettingEntry(getString(R.string.clear_app_notificat), R.drawable.clear_cache));
        settingItems.add(new SettingEntry(getString(R.string.clear_cache), R.drawable.clear_cache));

        RecyclerView list = findViewById(R.id.recycler_view);
        // Three columns, so the six rows fill two lines.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new SelectorAdapter(settingItems, new ActivityActionListener(13, this), 0));
        // Focus goes to the grid so a remote can move through the rows at once.
        list.requestFocus();
    }

    /** Shows the size of the cache folders, as held in cacheSize. */
    public final void updateCacheLabel() {
        ((TextView) findViewById(R.id.tv_cache_size)).setText(cacheSize);
    }

    /**
     * Adds up the file lengths under a folder by recursion. A null folder counts 0, and a plain
     * file returns its own length.
     */
    private static long folderSize(File file) {
        if (file == null) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a folder cannot be read. That folder then counts 0 and the
        // walk goes on.
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes this screen directly, with no confirm dialog.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
