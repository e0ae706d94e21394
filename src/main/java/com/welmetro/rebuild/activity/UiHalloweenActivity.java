/*
 * Shows a landscape home screen whose live TV, movies and series rows are filled from dates stored
 * under "date_tv", "date_movies" and "date_series", with fifteen click listeners and three
 * long-click listeners on its tiles and refresh icons. The listeners and callbacks are handed this
 * activity, and its public fields and methods are what they can reach: checkAccess gates on the
 * live TV date, the open methods pass a section's progress bar and callback to
 * AppUtils.loadSection, and updateDateState redraws a row. Three main-thread handlers hold section
 * work and are emptied in onDestroy, and the back key shows an alert instead of closing.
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
import app.listeners.HalloweenActivityCallbacks;
import app.listeners.StatsLoadTask;
import app.listeners.UiHalloweenCallback;
import app.listeners.UiHalloweenClickListener;
import app.listeners.UiHalloweenLongClickListener;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

/**
 * Halloween-themed home screen: live TV, movies and series tiles with their refresh buttons and
 * "last update" rows, plus the menu tiles that UiHalloweenClickListener opens.
 */
public class UiHalloweenActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public static final int FLAGS = 0;

    /**
     * Created with argument 1 in onCreate; every stored date, the server URL and the credentials
     * read in this class come from this instance, and it is null until onCreate runs, so
     * updateDateState and checkAccess throw if called earlier.
     */
    public StorageHelper storage;
    /**
     * A separate instance created with argument 0, so it is never the same object as storage.
     */
    public StorageHelper syncPrefs;
    public LoadingDialog loadingDialog;

    /**
     * Bound in onCreate; startDateUpdate calls setText on these directly, so it must not run
     * before onCreate.
     */
    public TextView tvDateText, moviesDateText, seriesDateText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    public TextView summaryTextOne, summaryTextTwo, summaryTextThree;

    // Progress of each section's refresh: the bar and the counter that ProgressRunnable2 advances.
    public ProgressBar tvBar, moviesBar, seriesBar;
    public int tvProgress = 0, moviesProgress = 0, seriesProgress = 0;
    /**
     * Each handler posts to the main looper, so queued section work runs on the UI thread and may
     * touch the bars directly; onDestroy empties all three.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ui_halloween;
    }

    /**
     * Refreshes one section's "last update" row. isEmpty TRUE (no stored date) shows the off icon
     * and a blank label and, when showDetails is TRUE, the section's "updated" labels.
     */
    public final void updateDateState(Boolean isEmpty, String key, Boolean showDetails) {
        // Boolean.TRUE.equals turns a null showDetails into false instead of throwing on unboxing.
        boolean details = Boolean.TRUE.equals(showDetails);
        // The key is both the storage key and the switch label, so "date_movies" reads the stored
        // movies date and fills the movies row with R.id.text_movies_updated as its only detail
        // label.
        String date = storage.getSetting(key);
        switch (key) {
            case "date_tv":
                AppUtils.showUpdateRow(this, date, isEmpty, tvDateIcon, tvDateText, details, R.id.text_tv_updated,
                        R.id.text_epg_updated, R.id.text_channels_updated, R.id.text_recording_updated);
                break;
            case "date_movies":
                AppUtils.showUpdateRow(this, date, isEmpty, moviesDateIcon, moviesDateText, details, R.id.text_movies_updated);
                break;
            case "date_series":
                AppUtils.showUpdateRow(this, date, isEmpty, seriesDateIcon, seriesDateText, details, R.id.text_series_updated);
                break;
            // An unknown key updates no row, yet the stats task below still runs.
            default:
                break;
        }
        // Runs once per call, so onCreate's three calls start three StatsLoadTask instances with
        // kind 1.
        new StatsLoadTask(this, 1).execute();
    }

    /** Shows the given stored date in the section's "last update" label; an empty date blanks it. */
    public final void startDateUpdate(String date, String key, Boolean isEmpty) {
        // A null isEmpty counts as false, so the stored date is formatted; only TRUE swaps it for
        // "" before AppUtils.lastUpdateText.
        String text = AppUtils.lastUpdateText(this, Boolean.TRUE.equals(isEmpty) ? "" : date);
        switch (key) {
            case "date_tv":
                tvDateText.setText(text);
                break;
            case "date_movies":
                moviesDateText.setText(text);
                break;
            case "date_series":
                seriesDateText.setText(text);
                break;
            default:
                break;
        }
    }

    /** Live TV data must have been loaded once; otherwise the retry dialog shows and false is returned. */
    public final boolean checkAccess() {
        // Only the live TV date is checked: stored movies or series dates alone never grant
        // access.
        if (!storage.getSetting("date_tv").isEmpty()) return true;
        // The retry dialog gets callback kind 0; this method does not retry by itself, so the
        // caller must stop on the false return.
        DialogHelper.showRetryDialog(this, new UiHalloweenCallback(this, 0));
        return false;
    }

    // The callback kind and the task index are paired per section: 0/0 live, 3/1 movies, 2/2 series.
    public final void openLiveTv() {
        AppUtils.loadSection(this, tvBar, new HalloweenActivityCallbacks(this, 0), 0);
    }

    public final void openMovies() {
        AppUtils.loadSection(this, moviesBar, new HalloweenActivityCallbacks(this, 3), 1);
    }

    public final void openSeries() {
        AppUtils.loadSection(this, seriesBar, new HalloweenActivityCallbacks(this, 2), 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed; the hardware back key is also handled separately in onKeyDown.
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 18));

        // storage must exist before the updateDateState calls and the account request below, which
        // all read it.
        storage = new StorageHelper(this, 1);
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
        tvBar = findViewById(R.id.pb_live);
        moviesBar = findViewById(R.id.pb_movies);
        seriesBar = findViewById(R.id.pb_series);

        // The index given to each UiHalloweenClickListener selects its action, so swapping two
        // indices swaps what those views do; the refresh icons take 3, 4 and 5.
        findViewById(R.id.cv_series).setOnClickListener(new UiHalloweenClickListener(this, 0));
        findViewById(R.id.cv_categories).setOnClickListener(new UiHalloweenClickListener(this, 1));
        findViewById(R.id.cv_multi).setOnClickListener(new UiHalloweenClickListener(this, 2));
        findViewById(R.id.iv_refresh_live).setOnClickListener(new UiHalloweenClickListener(this, 3));
        findViewById(R.id.iv_refresh_movies).setOnClickListener(new UiHalloweenClickListener(this, 4));
        findViewById(R.id.iv_refresh_series).setOnClickListener(new UiHalloweenClickListener(this, 5));
        findViewById(R.id.cv_notifications).setOnClickListener(new UiHalloweenClickListener(this, 6));
        findViewById(R.id.cv_catchup).setOnClickListener(new UiHalloweenClickListener(this, 7));
        findViewById(R.id.cv_radio).setOnClickListener(new UiHalloweenClickListener(this, 8));
        findViewById(R.id.cv_downloads).setOnClickListener(new UiHalloweenClickListener(this, 9));
        findViewById(R.id.cv_profile).setOnClickListener(new UiHalloweenClickListener(this, 10));
        findViewById(R.id.cv_logout).setOnClickListener(new UiHalloweenClickListener(this, 11));
        findViewById(R.id.cv_settings).setOnClickListener(new UiHalloweenClickListener(this, 12));
        findViewById(R.id.cv_live).setOnClickListener(new UiHalloweenClickListener(this, 13));
        findViewById(R.id.cv_movies).setOnClickListener(new UiHalloweenClickListener(this, 14));

        // Long-click indices 0, 1 and 2 follow the live, movies and series order of the refresh
        // icons.
        findViewById(R.id.iv_refresh_live).setOnLongClickListener(new UiHalloweenLongClickListener(this, 0));
        findViewById(R.id.iv_refresh_movies).setOnLongClickListener(new UiHalloweenLongClickListener(this, 1));
        findViewById(R.id.iv_refresh_series).setOnLongClickListener(new UiHalloweenLongClickListener(this, 2));

        // Each isEmpty is computed from the same key it passes, and the detail labels are shown on
        // first draw.
        updateDateState(storage.getSetting("date_tv").isEmpty(), "date_tv", true);
        updateDateState(storage.getSetting("date_movies").isEmpty(), "date_movies", true);
        updateDateState(storage.getSetting("date_series").isEmpty(), "date_series", true);

        // The account request refreshes the stored login details (callback kind 1).
        if (AppUtils2.hasValidatedNetwork(this)) {
            // Runs only with a validated network; offline the rows keep the dates stored earlier,
            // and the credentials are read from storage at this moment.
            new RemoteFetchTask(new HalloweenActivityCallbacks(this, 1), storage.getServerUrl(),
                    AppUtils.buildAuthUrl(storage.getUsername(), storage.getPassword())).start2();
        }

        // On TV devices the live tile takes focus so D-pad navigation starts there.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.cv_live).requestFocus();
        }
        // DeferredTask2 kind 4 runs on the UI thread no sooner than 600 ms later, after onCreate
        // has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask2(4, this), 600);
    }

    @Override
    public final void onDestroy() {
        // Passing null clears every pending runnable and message on each handler, so no queued
        // section work runs after the activity is gone.
        tvHandler.removeCallbacksAndMessages(null);
        moviesHandler.removeCallbacksAndMessages(null);
        seriesHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only BACK's ACTION_DOWN is consumed; returning true stops the default handling, so back
        // opens the alert dialog rather than closing the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
