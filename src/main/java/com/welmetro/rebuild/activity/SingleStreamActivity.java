/*
 * Shows the single_stream home screen in landscape. onCreate opens DatabaseHelper2, sets up a
 * vertical list, binds the four header buttons to SingleStreamClickListener indices 0 to 3, and
 * starts ActivityTask mode 8. 600 ms later it runs DeferredTask2 kind 0 on the main looper.
 * refreshView shows the list or the empty label from what items holds when it is called. The back
 * key opens the alert dialog.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper2;
import app.listeners.ActivityTask;
import app.listeners.ClickDispatcher;
import app.listeners.DeferredTask2;
import app.listeners.SingleStreamClickListener;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

/**
 * Home screen of the "single_stream" login: the saved streams (ActivityTask mode 8 loads them),
 * each opening the player, and buttons for settings, notifications, downloads and switching.
 */
public class SingleStreamActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public static int clinitTrigger = 0;

    public DatabaseHelper2 storage;
    /**
     * Backs the list. refreshView reads its size.
     */
    public final ArrayList items = new ArrayList();
    public RecyclerView listView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_single_stream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 13));

        storage = new DatabaseHelper2(this);
        listView = findViewById(R.id.rv_streams);
        listView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamClickListener(this, 0));
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamClickListener(this, 1));
        findViewById(R.id.iv_downloads).setOnClickListener(new SingleStreamClickListener(this, 2));
        findViewById(R.id.iv_switch).setOnClickListener(new SingleStreamClickListener(this, 3));

        new ActivityTask(this, 8).execute();
        // Runs 600 ms after onCreate, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask2(0, this), 600);
    }

    /** Shows the list when it holds streams, else the empty view. */
    public final void refreshView() {
        // Called before items is filled, this shows the empty view.
        boolean empty = items.isEmpty();
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The alert dialog shows in place of closing; returning true consumes the key.
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
