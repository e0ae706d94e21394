/*
 * Shows downloaded items in a six-column grid, with a bar for external-storage space. onCreate
 * chooses the media-read permission that fits the running Android version. If that permission is
 * missing, it asks through permissionLauncher, whose result goes to an ActivityActionListener. If
 * it is granted, ActivityTask starts at once. refreshDownloadView switches between the grid and an
 * inflated empty view according to downloadItems, and asks updateStorageInfo to refresh the
 * storage bar. updateStorageInfo either posts a DeferredTask on uiHandler or sets the bar
 * directly.
 */
package com.welmetro.rebuild.activity;

import androidx.core.content.ContextCompat;

import app.media.FadeItemAnimator;

import app.callbacks.ActivityActionListener;

import app.listeners.DeferredTask;
import app.listeners.ActivityTask;
import app.listeners.ActivityClickListener;

import base.BaseActivity;

import app.player2.AppUtils2;
import app.player2.AppUtils;

import app.database.DatabaseHelper2;

import dialogs.LoadingDialog;

import androidx.activity.result.ActivityResultLauncher;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.B_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

public class DownloadActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    // ─── Fields ────────────────────────────────────────────────────
    public ArrayList downloadItems;
    public DatabaseHelper2 downloadManager;
    public LoadingDialog loadingDialog;

    // Storage bar
    public ProgressBar progressBar;
    public TextView storageFreeText;
    public TextView storageTotalText;
    /**
     * The handler is bound to the main looper, so tasks posted through it can touch views.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    // Views
    public RecyclerView downloadList;
    public FrameLayout emptyContainer;

    /**
     * updateStorageInfo(false) resets this to 0 before posting the DeferredTask that receives the
     * target percentage.
     */
    public int progressValue = 0;

    // Permission launcher
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new B_2(2),
            new ActivityActionListener(5, this));

    // ─── Lifecycle ─────────────────────────────────────────────────

    @Override
    public final int getLayoutId() {
        return R.layout.activity_download_two;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.setupWindow(this);
        AppUtils2.setupSystemBars(this);
        AppUtils2.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(AppUtils.getPlaceholderRes(this));

        findViewById(R.id.iv_back).setOnClickListener(new ActivityClickListener(6, this));

        // On TV devices the back arrow is hidden. The remote back key is handled in onKeyDown.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        boolean permissionGranted = true;

        loadingDialog = new LoadingDialog(this);
        downloadManager = new DatabaseHelper2(this);
        downloadItems = new ArrayList<>();

        // Storage bar
        progressBar = findViewById(R.id.storageProgress);
        progressBar.setMax(100);
        storageFreeText = findViewById(R.id.tv_space_available);
        storageTotalText = findViewById(R.id.tv_space_total);

        // Views
        emptyContainer = findViewById(R.id.empty_container);

        // RecyclerView with grid layout (6 columns)
        downloadList = findViewById(R.id.rv_download);
        // Six columns are given both to the constructor and through setSpanCount, so each row
        // holds six items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setSpanCount(6);
        downloadList.setLayoutManager(gridLayoutManager);
        downloadList.setItemAnimator(new FadeItemAnimator());

        // ─── Permission check ───────────────────────────────────
        String readPermission;
        // API 33 and above asks for READ_MEDIA_VIDEO, API 29–32 for READ_EXTERNAL_STORAGE, and
        // older versions for WRITE_EXTERNAL_STORAGE. For example, a device on API 30 requests
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            readPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (ContextCompat.checkSelfPermission(this, readPermission) != PackageManager.PERMISSION_GRANTED) {
            // When the prompt is launched, ActivityTask is not started here. Whatever follows the
            // user's answer is up to the launcher's callback.
            permissionLauncher.launch(readPermission);
            permissionGranted = false;
        }

        if (Boolean.TRUE.equals(permissionGranted)) {
            new ActivityTask(this, 5).execute();
        }
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // An error while closing the database is printed and ignored, so super.onDestroy still
        // runs.
        try {
            downloadManager.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void refreshDownloadView() {
        // The argument false makes the storage bar animate through the deferred task instead of
        // jumping.
        updateStorageInfo(false);

        if (!downloadItems.isEmpty()) {
            downloadList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            downloadList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // The container is emptied first, so repeated calls with an empty list show one empty
            // view, not a stack of them.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.empty_grid, null);
            View emptyTitle = emptyView.findViewById(R.id.tv_empty_msg);
            // The empty layout is shown without its message text.
            emptyTitle.setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * z set to FALSE animates the bar. TRUE or null sets it at once, because
     * Boolean.FALSE.equals(null) is false.
     */
    public final void updateStorageInfo(Boolean z) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableBytes = stat.getAvailableBytes();
            long totalBytes = stat.getTotalBytes();
            // Multiplying by 100 in long arithmetic before dividing keeps the whole-number
            // percentage. For example, 32 GiB free of 128 GiB gives 100 × 34359738368 /
            // 137438953472 = 25.
            int progressPercent = (int) ((100 * availableBytes) / totalBytes);

            if (Boolean.FALSE.equals(z)) {
                progressValue = 0;
                uiHandler.postDelayed(new DeferredTask(progressPercent, 0, this), 10L);
            } else {
                // The bar shows the used share. With 25% free it is set to 75.
                progressBar.setProgress(100 - progressPercent);
            }

            // 1.073741824E9 is 2^30, the number of bytes in a GiB. So 137438953472 bytes becomes
            // 128.0 for the storage_total text.
            double totalGb = totalBytes / 1.073741824E9D;
            double freeGb = availableBytes / 1.073741824E9D;
            storageFreeText.setText(getString(R.string.storage_free, freeGb));
            storageTotalText.setText(getString(R.string.storage_total, totalGb));
            findViewById(R.id.ll_storage_info).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            findViewById(R.id.ll_storage_info).setVisibility(View.GONE);
        }
    }
}
