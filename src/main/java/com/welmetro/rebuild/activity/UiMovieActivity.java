package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import app.content.RemoteFetchTask;
import app.database.StorageHelper;
import app.item.PosterItem;
import app.listeners.ClickDispatcher;
import app.listeners.DataLoadTask;
import app.listeners.MovieAccountCallbacks;
import app.listeners.MovieActionHandler;
import app.listeners.MovieNavClickListener;
import app.listeners.MovieSlideshowTask;
import app.listeners.PosterPaletteListener;
import app.media.TaggedHolder;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.state.AppState;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import dialogs.LoadingDialog;

import image.ImageLoader;

import com.welmetro.rebuild.R;

/**
 * Movie-themed home screen: a rotating poster from the panel, live TV, movies and series tiles
 * with their "last update" rows, and the menu tiles that MovieNavClickListener opens.
 */
public class UiMovieActivity extends BaseActivity {

    public static final int FLAGS = 0;

    public StorageHelper storage;
    public StorageHelper sharedPref;
    public LoadingDialog progressDialog;

    public TextView liveDateText, moviesDateText, seriesDateText;
    public ImageView posterView;

    // Progress of each section's refresh: the bar, its counter and its handler.
    public ProgressBar progressLive, progressMovies, progressSeries;
    public int progressLiveValue = 0, progressMoviesValue = 0, progressSeriesValue = 0;
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovies = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());

    // Poster slideshow: MovieSlideshowTask kind 0 moves to the next poster every 20 seconds.
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable slideshowRunnable = new MovieSlideshowTask(this, 0);
    /** TRUE while a poster is loading and the content has not been shown for it yet. */
    public Boolean contentPending = Boolean.FALSE;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ui_movie;
    }

    /** Shows the poster area once a poster is ready. */
    public static void showContent(UiMovieActivity activity) {
        activity.contentPending = Boolean.FALSE;
        activity.posterView.setVisibility(View.VISIBLE);
    }

    /** Shows the posters just loaded into AppState.posterList, from the current slide. */
    public final void showPosters() {
        if (AppState.slideIndex >= AppState.posterList.size()) AppState.slideIndex = 0;
        nextSlide();
    }

    /** Loads the poster at AppState.slideIndex into the poster view. */
    public final void nextSlide() {
        if (AppState.posterList.isEmpty()) return;
        String url = ((PosterItem) AppState.posterList.get(AppState.slideIndex)).image;
        contentPending = Boolean.TRUE;
        findViewById(R.id.poster_loader).setVisibility(View.VISIBLE);
        ImageLoader.get().load(url).into(posterView, new MovieActionHandler(this, 4));
        ImageLoader.get().load(url).intoTarget(new PosterPaletteListener(this));
    }

    /**
     * Refreshes one section's "last update" label. isEmpty TRUE (no stored date) blanks it and,
     * when showDetails is true, shows the section's "updating" labels.
     */
    public final void updateDateState(Boolean isEmpty, String key, boolean showDetails) {
        String date = storage.getSetting(key);
        switch (key) {
            case "date_tv":
                AppUtils.showUpdateRow(this, date, isEmpty, null, liveDateText, showDetails,
                        R.id.pb_nextep, R.id.ll_nxt_ep_name, R.id.nxt_ep_name, R.id.nxt_ep_img);
                break;
            case "date_movies":
                AppUtils.showUpdateRow(this, date, isEmpty, null, moviesDateText, showDetails, R.id.pb_next);
                break;
            case "date_series":
                AppUtils.showUpdateRow(this, date, isEmpty, null, seriesDateText, showDetails, R.id.pb_reco);
                break;
            default:
                break;
        }
    }

    /** Live TV data must have been loaded once; otherwise the retry dialog shows and false is returned. */
    public final boolean checkAccess() {
        if (!storage.getSetting("date_tv").isEmpty()) return true;
        DialogHelper.showRetryDialog(this, new MovieAccountCallbacks(this, 1));
        return false;
    }

    // The handler mode and the task index are paired per section: 1/0 live, 0/1 movies, 2/2 series.
    public final void syncTv() {
        AppUtils.loadSection(this, progressLive, new MovieActionHandler(this, 1), 0);
    }

    public final void syncMovies() {
        AppUtils.loadSection(this, progressMovies, new MovieActionHandler(this, 0), 1);
    }

    public final void syncSeries() {
        AppUtils.loadSection(this, progressSeries, new MovieActionHandler(this, 2), 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 19));

        storage = new StorageHelper(this, 1);
        sharedPref = storage;
        progressDialog = new LoadingDialog(this);

        liveDateText = findViewById(R.id.tv_date_live);
        moviesDateText = findViewById(R.id.tv_date_movies);
        seriesDateText = findViewById(R.id.tv_date_series);
        posterView = findViewById(R.id.iv_poster);
        progressLive = findViewById(R.id.pb_live);
        progressMovies = findViewById(R.id.pb_movies);
        progressSeries = findViewById(R.id.pb_series);

        findViewById(R.id.cv_movies).setOnClickListener(new MovieNavClickListener(this, 0));
        findViewById(R.id.cv_series).setOnClickListener(new MovieNavClickListener(this, 1));
        findViewById(R.id.cv_categories).setOnClickListener(new MovieNavClickListener(this, 2));
        findViewById(R.id.cv_multi).setOnClickListener(new MovieNavClickListener(this, 3));
        findViewById(R.id.cv_notifications).setOnClickListener(new MovieNavClickListener(this, 4));
        findViewById(R.id.cv_catchup).setOnClickListener(new MovieNavClickListener(this, 5));
        findViewById(R.id.cv_radio).setOnClickListener(new MovieNavClickListener(this, 6));
        findViewById(R.id.cv_downloads).setOnClickListener(new MovieNavClickListener(this, 7));
        findViewById(R.id.cv_profile).setOnClickListener(new MovieNavClickListener(this, 8));
        findViewById(R.id.cv_logout).setOnClickListener(new MovieNavClickListener(this, 9));
        findViewById(R.id.cv_settings).setOnClickListener(new MovieNavClickListener(this, 10));
        findViewById(R.id.cv_live).setOnClickListener(new MovieNavClickListener(this, 11));

        updateDateState(storage.getSetting("date_tv").isEmpty(), "date_tv", true);
        updateDateState(storage.getSetting("date_movies").isEmpty(), "date_movies", true);
        updateDateState(storage.getSetting("date_series").isEmpty(), "date_series", true);

        if (AppUtils2.hasValidatedNetwork(this)) {
            // The account request refreshes the stored login details (handler mode 4).
            new RemoteFetchTask(new MovieActionHandler(this, 4), storage.getServerUrl(),
                    AppUtils.buildAuthUrl(storage.getUsername(), storage.getPassword())).start2();
            // The panel's posters (DataLoadTask kind 2) start the slideshow when they arrive.
            new DataLoadTask(new MovieActionHandler(this, 4),
                    new TaggedHolder(this).buildRequestBody("get_poster", "", "", "", "")).execute();
        } else if (!AppState.posterList.isEmpty()) {
            showPosters();
        }

        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.cv_live).requestFocus();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new MovieSlideshowTask(this, 1), 600);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        handlerLive.removeCallbacksAndMessages(null);
        handlerMovies.removeCallbacksAndMessages(null);
        handlerSeries.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
