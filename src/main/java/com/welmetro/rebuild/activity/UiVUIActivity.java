/*
 * Builds a landscape home screen with live TV, movies and series rows filled from dates stored
 * under "date_tv", "date_movies" and "date_series", fifteen click listeners and three long-click
 * listeners on its tiles and refresh icons, and an account request started when the network is
 * validated. Listeners and callbacks are handed this activity, which exposes isDataReady to gate
 * on the live TV date and three load methods that pass a section's progress bar and callback to
 * AppUtils.loadSection. Three main-thread handlers carry section work and are cleared in
 * onDestroy; back shows an alert dialog.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import app.content.RemoteFetchTask;
import app.database.StorageHelper;
import app.listeners.ClickDispatcher;
import app.listeners.DeferredTask2;
import app.listeners.StatsLoadTask;
import app.listeners.UiLoadCallback;
import app.listeners.UiVUIActionListener;
import app.listeners.UiVUIClickListener;
import app.listeners.UiVUILongClickListener;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

/**
 * VUI-themed home screen: live TV, movies and series tiles with their refresh buttons and "last
 * update" rows, plus the menu tiles that UiVUIClickListener opens.
 */
public class UiVUIActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    // settings (read by the click listeners) and storage (written by the load callbacks) are the
    // same stored settings.
    public StorageHelper settings;
    /**
     * Null until onCreate assigns it, so updateSyncStatus and isDataReady must not run earlier.
     */
    public StorageHelper storage;
    /**
     * Created with argument 0, unlike settings and storage with 1, so it is a distinct instance.
     */
    public StorageHelper syncPrefs;
    public LoadingDialog loadingDialog;

    public TextView tvDateText, moviesDateText, seriesDateText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    public TextView summaryTextOne, summaryTextTwo, summaryTextThree;

    // Progress of each section's refresh: the bar and the counter that ProgressRunnable3 advances.
    public ProgressBar tvProgressBar, movieProgressBar, seriesProgressBar;
    public int tvProgress = 0, movieProgress = 0, seriesProgress = 0;
    /**
     * Main-looper handlers: queued section work runs on the UI thread, and onDestroy empties all
     * three.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ui_vui;
    }

    /**
     * Refreshes one section's "last update" row. isEmpty TRUE (no stored date) shows the off icon
     * and a blank label and, when showDetails is TRUE, the section's "updated" labels.
     */
    public final void updateSyncStatus(Boolean isEmpty, String key, Boolean showDetails) {
        // A null showDetails becomes false rather than throwing on unboxing.
        boolean details = Boolean.TRUE.equals(showDetails);
        // For key "date_tv" this reads the stored live TV date and passes four detail ids; movies
        // and series pass one id each.
        String date = storage.getSetting(key);
        switch (key) {
            case "date_tv":
                AppUtils.showUpdateRow(this, date, isEmpty, tvDateIcon, tvDateText, details,
                        R.id.shimmerLayoutTV, R.id.relativeLayoutRefresh, R.id.txtReloadApps, R.id.dragVertical);
                break;
            case "date_movies":
                AppUtils.showUpdateRow(this, date, isEmpty, moviesDateIcon, moviesDateText, details, R.id.txt_movie);
                break;
            case "date_series":
                AppUtils.showUpdateRow(this, date, isEmpty, seriesDateIcon, seriesDateText, details, R.id.txt_series);
                break;
            // Unknown keys update no row, but the stats task still runs.
            default:
                break;
        }
        // Started on every call with kind 3, so onCreate launches three of these.
        new StatsLoadTask(this, 3).execute();
    }

    /** Live TV data must have been loaded once; otherwise the retry dialog shows and false is returned. */
    public final boolean isDataReady() {
        // Only an empty live TV date fails the check; the movies and series dates are not
        // consulted.
        if (!storage.getSetting("date_tv").isEmpty()) return true;
        // On failure the retry dialog gets UiVUIActionListener kind 1 and the caller receives
        // false, so it must stop there itself.
        DialogHelper.showRetryDialog(this, new UiVUIActionListener(this, 1));
        return false;
    }

    // The callback kind and the task index are paired per section: 0/0 live, 3/1 movies, 2/2 series.
    public final void loadLiveTv() {
        AppUtils.loadSection(this, tvProgressBar, new UiLoadCallback(this, 0), 0);
    }

    public final void loadMovies() {
        AppUtils.loadSection(this, movieProgressBar, new UiLoadCallback(this, 3), 1);
    }

    public final void loadSeries() {
        AppUtils.loadSection(this, seriesProgressBar, new UiLoadCallback(this, 2), 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        // Tied to this activity's lifecycle, so the dispatcher removes it on destroy; onKeyDown
        // also intercepts the hardware back key.
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 22));

        settings = new StorageHelper(this, 1);
        // storage must be assigned before the updateSyncStatus calls and the account request below
        // read it.
        storage = settings;
        syncPrefs = new StorageHelper(this, 0);
        loadingDialog = new LoadingDialog(this);

        tvDateText = findViewById(R.id.tv_date_live);
        moviesDateText = findViewById(R.id.tv_date_movies);
        seriesDateText = findViewById(R.id.tv_date_series);
        tvDateIcon = findViewById(R.id.iv_date_live);
        moviesDateIcon = findViewById(R.id.iv_date_movies);
        seriesDateIcon = findViewById(R.id.iv_date_series);
        summaryTextOne = findViewById(R.id.tv_summary_live);
        summaryTextTwo = findViewById(R.id.tv_summary_movies);
        summaryTextThree = findViewById(R.id.tv_summary_series);
        tvProgressBar = findViewById(R.id.pb_live);
        movieProgressBar = findViewById(R.id.pb_movies);
        seriesProgressBar = findViewById(R.id.pb_series);

        // Indices decide each listener's action and are not in layout order: notifications takes 5
        // between the movies (4) and series (6) refresh icons, and logout (10) precedes profile
        // (11).
        findViewById(R.id.cv_series).setOnClickListener(new UiVUIClickListener(this, 0));
        findViewById(R.id.cv_categories).setOnClickListener(new UiVUIClickListener(this, 1));
        findViewById(R.id.cv_multi).setOnClickListener(new UiVUIClickListener(this, 2));
        findViewById(R.id.iv_refresh_live).setOnClickListener(new UiVUIClickListener(this, 3));
        findViewById(R.id.iv_refresh_movies).setOnClickListener(new UiVUIClickListener(this, 4));
        findViewById(R.id.cv_notifications).setOnClickListener(new UiVUIClickListener(this, 5));
        findViewById(R.id.iv_refresh_series).setOnClickListener(new UiVUIClickListener(this, 6));
        findViewById(R.id.cv_catchup).setOnClickListener(new UiVUIClickListener(this, 7));
        findViewById(R.id.cv_radio).setOnClickListener(new UiVUIClickListener(this, 8));
        findViewById(R.id.cv_downloads).setOnClickListener(new UiVUIClickListener(this, 9));
        findViewById(R.id.cv_logout).setOnClickListener(new UiVUIClickListener(this, 10));
        findViewById(R.id.cv_profile).setOnClickListener(new UiVUIClickListener(this, 11));
        findViewById(R.id.cv_settings).setOnClickListener(new UiVUIClickListener(this, 12));
        findViewById(R.id.cv_live).setOnClickListener(new UiVUIClickListener(this, 13));
        findViewById(R.id.cv_movies).setOnClickListener(new UiVUIClickListener(this, 14));

        // Long-click indices 0, 1 and 2 go to the live, movies and series refresh icons, whose
        // click indices are 3, 4 and 6.
        findViewById(R.id.iv_refresh_live).setOnLongClickListener(new UiVUILongClickListener(this, 0));
        findViewById(R.id.iv_refresh_movies).setOnLongClickListener(new UiVUILongClickListener(this, 1));
        findViewById(R.id.iv_refresh_series).setOnLongClickListener(new UiVUILongClickListener(this, 2));

        // Details are shown on first draw; each isEmpty comes from the same key it passes.
        updateSyncStatus(storage.getSetting("date_tv").isEmpty(), "date_tv", true);
        updateSyncStatus(storage.getSetting("date_movies").isEmpty(), "date_movies", true);
        updateSyncStatus(storage.getSetting("date_series").isEmpty(), "date_series", true);

        // The account request refreshes the stored login details (callback kind 1).
        if (AppUtils2.hasValidatedNetwork(this)) {
            // Credentials are read from storage at this moment, so a later change only takes
            // effect on the next onCreate.
            new RemoteFetchTask(new UiLoadCallback(this, 1), storage.getServerUrl(),
                    AppUtils.buildAuthUrl(storage.getUsername(), storage.getPassword())).start2();
        }

        // TV devices get focus on the live tile so D-pad movement starts there.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.cv_live).requestFocus();
        }
        // DeferredTask2 kind 6 runs on the UI thread no sooner than 600 ms later, after onCreate
        // returns.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask2(6, this), 600);
    }

    @Override
    public final void onDestroy() {
        // Null clears every pending runnable and message so no queued section work touches views
        // after destruction.
        tvHandler.removeCallbacksAndMessages(null);
        movieHandler.removeCallbacksAndMessages(null);
        seriesHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only BACK's ACTION_DOWN; returning true skips default handling, so the alert
        // dialog appears instead of the screen closing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
