/*
 * Shows the stored user profiles in a landscape two-column grid, or a placeholder when there are
 * none. onCreate sets the background, creates the preference and database helpers and a loading
 * dialog, configures the grid, starts ActivityTask with code 9 and wires the add button.
 * refreshEmptyState switches between the list and the placeholder from the contents of users,
 * moving focus on TV devices. The BACK key opens an alert dialog instead of closing the screen.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;

import app.listeners.ClickDispatcher;
import app.listeners.FilterTextWatcher;
import app.listeners.ActivityTask;
import app.listeners.ActivityClickListener;

import adapters.UserListAdapter;

import base.BaseActivity;

import app.ui.dialog.DialogHelper;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import dialogs.LoadingDialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

public class UsersListActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public StorageHelper settings;
    public DatabaseHelper2 userAdapter;
    /**
     * Starts empty in onCreate. refreshEmptyState decides what to show from its size.
     */
    public ArrayList users;
    public FrameLayout  emptyContainer;
    public RecyclerView usersList;
    public UserListAdapter loader;
    public final FilterTextWatcher pollTask = new FilterTextWatcher(this, 13);
    public LoadingDialog progressDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profiles;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        ClickDispatcher backCallback = new ClickDispatcher(this, 23);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        findViewById(R.id.profilesRoot).setBackgroundResource(AppUtils.getBackgroundRes(this));

        settings = new StorageHelper(this, 1);
        userAdapter = new DatabaseHelper2(this);

        progressDialog = new LoadingDialog(this);
        users = new ArrayList<>();
        emptyContainer = findViewById(R.id.emptyContainer);

        usersList = findViewById(R.id.userList);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        usersList.setLayoutManager(layoutManager);
        usersList.setItemAnimator(new FadeItemAnimator());

        // Started only after users, usersList and emptyContainer are assigned, which
        // refreshEmptyState dereferences.
        new ActivityTask(this, 9).execute();

        findViewById(R.id.addUserButton).setOnClickListener(new ActivityClickListener(15, this));
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled first, so a dialog still showing is not left attached to a
        // destroyed window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        super.onDestroy();
    }

    /**
     * With users present, the grid is shown and focused on TV. When empty, the add button gets
     * focus and a fresh placeholder is inflated.
     */
    public final void refreshEmptyState() {
        if (!users.isEmpty()) {
            usersList.setVisibility(RecyclerView.VISIBLE);
            emptyContainer.setVisibility(FrameLayout.GONE);
            if (AppUtils.isTvDevice(this)) {
                usersList.requestFocus();
            }
        } else {
            usersList.setVisibility(RecyclerView.GONE);
            emptyContainer.setVisibility(FrameLayout.VISIBLE);
            if (AppUtils.isTvDevice(this)) {
                findViewById(R.id.addUserButton).requestFocus();
            }
            // Clearing first means repeated calls hold one placeholder rather than a stack of
            // them.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // With a null root no parent layout params are applied; addView then gives the view
            // default params for the FrameLayout.
            View emptyView = inflater.inflate(R.layout.content_empty, null);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is consumed to show the alert dialog, matching the home screen's handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
