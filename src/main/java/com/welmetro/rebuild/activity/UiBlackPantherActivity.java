/*
 * Runs the Black Panther home screen. onCreate creates one StorageHelper (kind 1) and stores it
 * under three field names. It finds the date rows and progress bars of the live, movies and series
 * sections, wires fifteen views to HomeMenuClickListener2 indices 0 to 14, and adds long clicks to
 * the three refresh buttons. setUpdateStatus draws each section's "last update" row from its
 * stored date key, passing it to AppUtils.showUpdateRow with that section's views. With a
 * validated network, an account request starts with SyncCallback kind 1. DeferredTask2 kind 2 runs
 * 600 ms later. onDestroy clears the three progress handlers.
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
import app.listeners.UiBlackPantherLongClickListener;
import app.listeners.DeferredTask2;
import app.listeners.HomeMenuClickListener2;
import app.listeners.SyncCallback;
import app.listeners.UiBlackPantherCallback;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

/**
 * Black Panther-themed home screen: live TV, movies and series tiles with their refresh buttons
 * and "last update" rows, plus the menu tiles that HomeMenuClickListener2 opens.
 */
public class UiBlackPantherActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    // The listeners read the stored settings as sharedPref, dbHelper and storageHelper: one helper.
    public StorageHelper sharedPref;
    public StorageHelper dbHelper;
    public StorageHelper storageHelper;
    public LoadingDialog progressDialog;

    public TextView liveDateText, movieDateText, seriesDateText;
    public ImageView liveDateIcon, movieDateIcon, seriesDateIcon;

    // Progress of each section's refresh: the bar and the counter its runnable advances.
    public ProgressBar pbLive, pbMovie, pbSeries;
    /**
     * Each counter belongs to the bar of the same section.
     */
    public int liveProgress = 0, movieProgress = 0, seriesProgress = 0;
    /**
     * The handlers use the main looper so their runnables can update views.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ui_black_panther;
    }

    /**
     * Refreshes one section's "last update" row. isEmpty TRUE (no stored date) shows the off icon
     * and a blank label and, when showDetails is true, the section's "updating" labels.
     */
    public final void setUpdateStatus(Boolean isEmpty, String key, boolean showDetails) {
        // An unset key yields an empty string; canOpenSection relies on that too.
        String date = sharedPref.getSetting(key);
        // Any key besides the three dates falls to default and changes nothing.
        switch (key) {
            case "date_tv":
                // The live row passes four extra label ids; the movies and series rows pass one
                // each.
                AppUtils.showUpdateRow(this, date, isEmpty, liveDateIcon, liveDateText, showDetails,
                        R.id.tv_update, R.id.tv_durationlive, R.id.tv_live, R.id.tv_update_live);
                break;
            case "date_movies":
                AppUtils.showUpdateRow(this, date, isEmpty, movieDateIcon, movieDateText, showDetails, R.id.tv_update_movie);
                break;
            case "date_series":
                AppUtils.showUpdateRow(this, date, isEmpty, seriesDateIcon, seriesDateText, showDetails, R.id.tv_update_series);
                break;
            default:
                break;
        }
    }

    /** Live TV data must have been loaded once; otherwise the retry dialog shows and false is returned. */
    public final boolean canOpenSection() {
        // Only the live date is checked. A non-empty "date_tv" opens every section, even if movies
        // or series were never loaded.
        if (!sharedPref.getSetting("date_tv").isEmpty()) return true;
        // Callback kind 0 handles the dialog's retry.
        DialogHelper.showRetryDialog(this, new UiBlackPantherCallback(this, 0));
        return false;
    }

    // The callback kind and the task index are paired per section: 0/0 live, 3/1 movies, 2/2 series.
    public final void openLiveTv() {
        // Each section passes its own progress bar, so a load moves only that bar.
        AppUtils.loadSection(this, pbLive, new SyncCallback(this, 0), 0);
    }

    public final void openMovies() {
        AppUtils.loadSection(this, pbMovie, new SyncCallback(this, 3), 1);
    }

    public final void openSeries() {
        AppUtils.loadSection(this, pbSeries, new SyncCallback(this, 2), 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 15));

        sharedPref = new StorageHelper(this, 1);
        // Aliases of the same helper, so a setting written through one is seen through the others.
        dbHelper = sharedPref;
        storageHelper = sharedPref;
        progressDialog = new LoadingDialog(this);

        liveDateText = findViewById(R.id.tv_date_live);
        movieDateText = findViewById(R.id.tv_date_movies);
        seriesDateText = findViewById(R.id.tv_date_series);
        liveDateIcon = findViewById(R.id.iv_date_live);
        movieDateIcon = findViewById(R.id.iv_date_movies);
        seriesDateIcon = findViewById(R.id.iv_date_series);
        pbLive = findViewById(R.id.pb_live);
        pbMovie = findViewById(R.id.pb_movies);
        pbSeries = findViewById(R.id.pb_series);

        findViewById(R.id.cv_series).setOnClickListener(new HomeMenuClickListener2(this, 0));
        findViewById(R.id.cv_categories).setOnClickListener(new HomeMenuClickListener2(this, 1));
        findViewById(R.id.cv_multi).setOnClickListener(new HomeMenuClickListener2(this, 2));
        findViewById(R.id.iv_refresh_live).setOnClickListener(new HomeMenuClickListener2(this, 3));
        findViewById(R.id.iv_refresh_movies).setOnClickListener(new HomeMenuClickListener2(this, 4));
        findViewById(R.id.iv_refresh_series).setOnClickListener(new HomeMenuClickListener2(this, 5));
        findViewById(R.id.cv_notifications).setOnClickListener(new HomeMenuClickListener2(this, 6));
        findViewById(R.id.cv_catchup).setOnClickListener(new HomeMenuClickListener2(this, 7));
        findViewById(R.id.cv_radio).setOnClickListener(new HomeMenuClickListener2(this, 8));
        findViewById(R.id.cv_downloads).setOnClickListener(new HomeMenuClickListener2(this, 9));
        findViewById(R.id.cv_profile).setOnClickListener(new HomeMenuClickListener2(this, 10));
        findViewById(R.id.cv_logout).setOnClickListener(new HomeMenuClickListener2(this, 11));
        findViewById(R.id.cv_settings).setOnClickListener(new HomeMenuClickListener2(this, 12));
        findViewById(R.id.cv_live).setOnClickListener(new HomeMenuClickListener2(this, 13));
        findViewById(R.id.cv_movies).setOnClickListener(new HomeMenuClickListener2(this, 14));

        findViewById(R.id.iv_refresh_live).setOnLongClickListener(new UiBlackPantherLongClickListener(this, 0));
        findViewById(R.id.iv_refresh_movies).setOnLongClickListener(new UiBlackPantherLongClickListener(this, 1));
        findViewById(R.id.iv_refresh_series).setOnLongClickListener(new UiBlackPantherLongClickListener(this, 2));

        // Never-synced live data reads "", giving isEmpty TRUE: the off icon, a blank label and,
        // since showDetails is true, the updating labels.
        setUpdateStatus(sharedPref.getSetting("date_tv").isEmpty(), "date_tv", true);
        setUpdateStatus(sharedPref.getSetting("date_movies").isEmpty(), "date_movies", true);
        setUpdateStatus(sharedPref.getSetting("date_series").isEmpty(), "date_series", true);

        // The account request refreshes the stored login details (callback kind 1).
        if (AppUtils2.hasValidatedNetwork(this)) {
            new RemoteFetchTask(new SyncCallback(this, 1), sharedPref.getServerUrl(),
                    AppUtils.buildAuthUrl(sharedPref.getUsername(), sharedPref.getPassword())).start2();
        }

        // The live tile gets the first focus only on TV devices, for remote navigation.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.cv_live).requestFocus();
        }
        // Runs 600 ms after onCreate, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask2(2, this), 600);
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending runnable and message, so no queued progress step
        // touches the destroyed screen.
        liveHandler.removeCallbacksAndMessages(null);
        movieHandler.removeCallbacksAndMessages(null);
        seriesHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
