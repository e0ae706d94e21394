/*
 * Lists local files in a two-column grid once storage access is granted, and shows an empty-state
 * block when files is empty. onCreate sets up the views and then calls hasStoragePermission. If
 * the permission for this Android version is already granted, ActivityTask mode 6 runs at once;
 * otherwise permissionLauncher requests it and LocalStorageResultCallback receives the answer.
 * refreshFileList switches between the grid and the empty view based on files. The back key opens
 * an alert dialog, and onResume recreates the activity once when AppState.recreatePending is set.
 */
package com.welmetro.rebuild.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.B_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import app.actions.ActionTask;
import androidx.core.content.ContextCompat;

import app.listeners.ActivityTask;
import app.listeners.ClickDispatcher;
import app.listeners.FilterTextWatcher;
import app.listeners.LocalStorageClickListener;
import app.listeners.LocalStorageResultCallback;
import app.media.CallbackDispatcher;
import app.media.FadeItemAnimator;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;
import androidx.activity.result.ActivityResultLauncher;

import adapters.MixedItemAdapter;

import base.BaseActivity;

import dialogs.LoadingDialog;

import app.state.AppState;

import java.util.ArrayList;

public class LocalStorageActivity extends BaseActivity {

    public static final int defaultPosition = 0;
    public static final int NO_FLAGS = 0;

    public RecyclerView fileList;
    /**
     * Holds a LoadingDialog, created in onCreate.
     */
    public LoadingDialog fileAdapter;
    public MixedItemAdapter storageHelper;

    /**
     * Created in onCreate before the permission check, so a task started there sees a non-null
     * list.
     */
    public ArrayList files;

    public FrameLayout emptyContainer;

    /**
     * registerForActivityResult must run before the activity is started; field initializers run
     * during construction, which meets that rule.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new B_2(2),
            new LocalStorageResultCallback(this));

    public final FilterTextWatcher refreshRunnable = new FilterTextWatcher(this, 7);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_storage;
    }

    // ── Permission helpers ────────────────────────────────────────────────────
    public final Boolean hasStoragePermission() {
        String perm;
        // Example: SDK 33 or higher checks READ_MEDIA_VIDEO, SDK 30 checks READ_EXTERNAL_STORAGE,
        // and SDK 28 checks WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perm = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perm = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            // The permission string is the launcher's input, and the method returns without
            // waiting for the answer.
            permissionLauncher.launch(perm);
            return false;
        }
        return true;
    }

    // ── Activity result launcher ──────────────────────────────────────────────
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(
            new B_2(3),
            new CallbackDispatcher(19, this));

    // ── File list ─────────────────────────────────────────────────────────────
    public final void refreshFileList() {
        if (!files.isEmpty()) {
            fileList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV, focus moves into the grid so D-pad navigation starts on the files.
            if (AppUtils.isTvDevice(this)) fileList.requestFocus();
        } else {
            fileList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps a single empty block across repeated calls.
            emptyContainer.removeAllViews();
            View empty = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.block_empty_0, null);
            // The empty block's button is hidden on this screen.
            empty.findViewById(R.id.empty_view_button).setVisibility(View.GONE);
            emptyContainer.addView(empty);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Setup
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        // Handle system back key/gesture
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 4));
        findViewById(R.id.root_layout).setBackgroundResource(AppUtils.getBackgroundRes(this));

        fileAdapter = new LoadingDialog(this);
        files = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_view_container);
        fileList = findViewById(R.id.stream_list);

        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanCount(2);
        fileList.setLayoutManager(manager);
        fileList.setItemAnimator(new FadeItemAnimator());

        // Boolean.TRUE.equals unwraps the Boolean result; the task runs here only when access was
        // already granted.
        if (Boolean.TRUE.equals(hasStoragePermission())) {
            new ActivityTask(this, 6).execute();
        }

        // Click listeners
        findViewById(R.id.action_source).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.action_options).setOnClickListener(new LocalStorageClickListener(this, 1));

        // Flag-dependent setup on non-TV devices
        if (!AppUtils.isTvDevice(this)) {
            if (Boolean.TRUE.equals(AppState.firstProviderEnabled || AppState.secondProviderEnabled
                    || AppState.thirdProviderEnabled || AppState.fourthProviderEnabled
                    || AppState.fifthProviderEnabled)) {
                getApplicationContext();
            }
            if (Boolean.TRUE.equals(AppState.defaultProviderEnabled)) {
                getApplicationContext();
            }
        }

        AppUtils2.requestNotificationPermission(this);
        // ActionTask mode 9 runs 600 ms after onCreate returns.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(9, this), 600L);
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppState.recreatePending)) {
            // The flag is cleared before recreate, so the new instance's onResume does not
            // recreate again.
            AppState.recreatePending = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and opens an alert dialog instead of finishing the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
