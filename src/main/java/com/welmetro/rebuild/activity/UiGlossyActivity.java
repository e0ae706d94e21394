/*
 * Runs a landscape home screen showing three content sections, live TV, movies and series, each
 * with a last-update label, status icon, progress bar and indicator dots. onCreate reads the
 * stored per-section date strings to set that status, hooks the tiles to listener objects that
 * receive this activity, and starts a remote fetch when the network is up. Refreshes flagged in
 * AppState are started here by resetting a progress counter and posting a ProgressRunnable on that
 * section's main-looper handler. The storage helper and view fields must be assigned before
 * updateDateState runs, and the database helper lives from onCreate until onDestroy.
 */
package com.welmetro.rebuild.activity;

import app.listeners.GlossyNavClickListener;
import app.listeners.ActivityActions;
import app.listeners.UiGlossyLongClickListener;
import app.listeners.UiGlossyCallback;
import app.listeners.ProgressRunnable;
import app.listeners.ClickDispatcher;
import app.listeners.DeferredTask2;

import base.BaseActivity;

import app.ui.dialog.DialogHelper;

import app.listeners.DataLoadTask;
import app.content.RemoteFetchTask;

import app.player2.AppUtils2;
import app.player2.AppUtils;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import app.media.PrefsHelper;

import app.state.AppState;

import dialogs.LoadingDialog;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.network.RequestParams;

public class UiGlossyActivity extends BaseActivity {

    /**
     * Created in onCreate and closed in onDestroy; it is null before onCreate.
     */
    @SuppressWarnings("all")
    public DatabaseHelper2 databaseHelper;
    /**
     * Created in onCreate. It supplies the "date_tv", "date_movies" and "date_series" strings,
     * where an empty string marks a section with no recorded update.
     */
    @SuppressWarnings("all")
    public StorageHelper storage;

    /**
     * Starting value for the three progress counters below.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * One main-looper handler per section, so each section's ProgressRunnable is posted on its own
     * handler.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    /**
     * Reset to 0 and written to the matching progress bar in onCreate before that section's
     * ProgressRunnable is posted.
     */
    public int tvProgress = DEFAULT_INDEX, moviesProgress = DEFAULT_INDEX, seriesProgress = DEFAULT_INDEX;
    public LoadingDialog progressDialog;

    public TextView tvDateText, moviesDateText, seriesDateText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    @SuppressWarnings("all")
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;

    /**
     * isView true puts the section in its busy state: progress icon, empty text and, when
     * isChalkedView is true, visible dots. Otherwise it shows the idle icon and "last update"
     * followed by the formatted stored date, and hides the dots. Both Boolean flags go through
     * Boolean.TRUE.equals, so null counts as false. An unrecognised key matches no case and
     * changes nothing. For example, with "date_movies" stored as "", onCreate passes isView true,
     * giving the progress icon, an empty label and a visible view_dot_ch5.
     */
    @SuppressLint("SetTextI18n")
    public final void updateDateState(Boolean isView, String date, Boolean isChalkedView) {
        switch (date) {
            case "date_tv":
                // Live TV owns four dots (ch1 to ch4), while movies and series own one each (ch5
                // and ch6).
                tvDateIcon.setImageResource(Boolean.TRUE.equals(isView) ? R.drawable.ic_baseline_prosess_24 : R.drawable.ic_down_circle_ribbon_24);
                tvDateText.setText(Boolean.TRUE.equals(isView) ? "" : getString(R.string.last_update) + AppUtils.formatUpdateDate(this, storage.getString("date_tv")));
                if (Boolean.TRUE.equals(isChalkedView)) {
                    findViewById(R.id.view_dot_ch1).setVisibility(Boolean.TRUE.equals(isView) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.view_dot_ch2).setVisibility(Boolean.TRUE.equals(isView) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.view_dot_ch3).setVisibility(Boolean.TRUE.equals(isView) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.view_dot_ch4).setVisibility(Boolean.TRUE.equals(isView) ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(isView) ? R.drawable.ic_baseline_prosess_24 : R.drawable.ic_down_circle_ribbon_24);
                moviesDateText.setText(Boolean.TRUE.equals(isView) ? "" : getString(R.string.last_update) + AppUtils.formatUpdateDate(this, storage.getString("date_movies")));
                if (Boolean.TRUE.equals(isChalkedView)) {
                    findViewById(R.id.view_dot_ch5).setVisibility(Boolean.TRUE.equals(isView) ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(isView) ? R.drawable.ic_baseline_prosess_24 : R.drawable.ic_down_circle_ribbon_24);
                seriesDateText.setText(Boolean.TRUE.equals(isView) ? "" : getString(R.string.last_update) + AppUtils.formatUpdateDate(this, storage.getString("date_series")));
                if (Boolean.TRUE.equals(isChalkedView)) {
                    findViewById(R.id.view_dot_ch6).setVisibility(Boolean.TRUE.equals(isView) ? View.VISIBLE : View.GONE);
                }
        }
    }

    /**
     * With no network it hides this section's progress bar, shows a toast and returns without
     * starting a task. Otherwise it starts a DataLoadTask with section code 0 and a
     * UiGlossyCallback built with code 0.
     */
    public final void downloadLiveTv() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            tvProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.no_internet_connection), 0);
            return;
        }
        DataLoadTask dataLoadTask = new DataLoadTask(this, new UiGlossyCallback(this, 0), 0);
        dataLoadTask.execute();
    }

    /**
     * Same network guard as downloadLiveTv, for the movies bar. It starts a DataLoadTask with
     * section code 1 and a UiGlossyCallback built with code 3.
     */
    public final void downloadMovies() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            moviesProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.no_internet_connection), 0);
            return;
        }
        DataLoadTask dataMovieTask = new DataLoadTask(this, new UiGlossyCallback(this, 3), 1);
        dataMovieTask.execute();
    }

    /**
     * Same network guard for the series bar. It starts a DataLoadTask with section code 2 and a
     * UiGlossyCallback built with code 2.
     */
    public final void downloadSeries() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            seriesProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.no_internet_connection), 0);
            return;
        }
        DataLoadTask dataSeriesTask = new DataLoadTask(this, new UiGlossyCallback(this, 2), 2);
        dataSeriesTask.execute();
    }

    /**
     * Treats an empty "date_tv" as no valid session: it shows a retry dialog, whose action is
     * built with code 0, and returns false. It returns true for any non-empty value.
     */
    public final boolean isSessionValid() {
        if (storage.getString("date_tv").isEmpty()) {
            DialogHelper.showRetryDialog(this, new ActivityActions(this, 0));
            return false;
        }
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.a_ui_glossy;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes this screen to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyWindowFlags(this);
        AppUtils2.hideNavigationBar(this);
        AppUtils2.applyScreenSettings(this);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        ClickDispatcher backCallback = new ClickDispatcher(this, 17);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        findViewById(R.id.ll_home).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // storage must exist before the visibility checks and the updateDateState calls below,
        // which all read from it.
        storage = new StorageHelper(this, 1);
        // The loading dialog is created here and not shown here.
        databaseHelper = new DatabaseHelper2(this);
        progressDialog = new LoadingDialog(this);

        // These view fields must be assigned before updateDateState runs, because it writes to
        // them directly.
        tvDateText = findViewById(R.id.status_tv_chalked);
        moviesDateText = findViewById(R.id.status_movies_chalked);
        seriesDateText = findViewById(R.id.status_series_chalked);

        tvDateIcon = findViewById(R.id.icon_tv_chalked);
        moviesDateIcon = findViewById(R.id.icon_movies_chalked);
        seriesDateIcon = findViewById(R.id.icon_series_chalked);

        tvProgressBar = findViewById(R.id.status_tv_chalked_progress);
        moviesProgressBar = findViewById(R.id.status_movie_chalked_progress);
        seriesProgressBar = findViewById(R.id.status_series_chalked_progress);

        // isLogoutEnabled is compared with Boolean.FALSE.equals, so only an explicit false hides
        // logout and a null leaves it visible.
        if (!storage.isAddPlaylistEnabled()) {
            findViewById(R.id.cvAddPlaylist).setVisibility(View.GONE);
        }

        if (Boolean.FALSE.equals(storage.isLogoutEnabled())) {
            findViewById(R.id.cvLogout).setVisibility(View.GONE);
        }

        // Each tile gets its own listener whose integer selects the action. The three refresh
        // buttons also get long-click listeners below.
        findViewById(R.id.cvSettings).setOnClickListener(new GlossyNavClickListener(this, 6));
        findViewById(R.id.cvAddPlaylist).setOnClickListener(new GlossyNavClickListener(this, 9));
        findViewById(R.id.cvTv).setOnClickListener(new GlossyNavClickListener(this, 10));
        findViewById(R.id.cvTvRec).setOnClickListener(new GlossyNavClickListener(this, 11));
        findViewById(R.id.cvLiveTV).setOnClickListener(new GlossyNavClickListener(this, 12));
        findViewById(R.id.tvRefreshLive).setOnClickListener(new GlossyNavClickListener(this, 13));
        findViewById(R.id.tvRefreshMovie).setOnClickListener(new GlossyNavClickListener(this, 14));
        findViewById(R.id.tvRefreshSeries).setOnClickListener(new GlossyNavClickListener(this, 0));
        findViewById(R.id.cvVideo).setOnClickListener(new GlossyNavClickListener(this, 1));
        findViewById(R.id.llRecently).setOnClickListener(new GlossyNavClickListener(this, 2));
        findViewById(R.id.cvFavourite).setOnClickListener(new GlossyNavClickListener(this, 7));
        findViewById(R.id.cvLogout).setOnClickListener(new GlossyNavClickListener(this, 8));
        findViewById(R.id.cvMovies).setOnClickListener(new GlossyNavClickListener(this, 3));
        findViewById(R.id.cvSeries).setOnClickListener(new GlossyNavClickListener(this, 4));
        findViewById(R.id.cvUpdate).setOnClickListener(new GlossyNavClickListener(this, 5));

        findViewById(R.id.tvRefreshLive).setOnLongClickListener(new UiGlossyLongClickListener(this, 0));
        findViewById(R.id.tvRefreshMovie).setOnLongClickListener(new UiGlossyLongClickListener(this, 1));
        findViewById(R.id.tvRefreshSeries).setOnLongClickListener(new UiGlossyLongClickListener(this, 2));

        // The isEmpty result is passed as isView, so a section with no stored date opens in its
        // busy state with dots visible.
        updateDateState(storage.getString("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
        updateDateState(storage.getString("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateState(storage.getString("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // Without playlist info, the name and expiry views keep their layout text.
        if (storage.hasPlaylistInfo()) {
            ((TextView) findViewById(R.id.tvTitlePlaylistName)).setText(getString(R.string.title_playlist_name) + " " + storage.getPlaylistName());
            String serverInfo = getString(R.string.exp) + " " + AppUtils.formatExpDate(storage.getExpDate());
            ((TextView) findViewById(R.id.tvTitleExpDate)).setText(serverInfo);
        }

        // Checked in order and the first true test wins, so no network outranks plan state. If no
        // test is true, the logo keeps its layout image.
        ImageView img = findViewById(R.id.imgLogo);
        if (!AppUtils2.isNetworkAvailable(this)) {
            img.setImageResource(R.drawable.ic_net_off_24);
        } else if (AppUtils2.isPlanUpcoming(this)) {
            img.setImageResource(R.drawable.ic_plan_upcoming_24);
        } else if (AppUtils2.isExpired(this)) {
            img.setImageResource(R.drawable.ic_expire_24);
        } else if (AppUtils2.isActive(this)) {
            img.setImageResource(R.drawable.ic_check_circle_ribbon_24);
        }

        TextView tvDate = findViewById(R.id.tvDate);
        try {
            // Uses the default locale and shows an abbreviated weekday, an unpadded day, an
            // abbreviated month and a four-digit year. Any failure is only logged, leaving tvDate
            // unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            Calendar cal = Calendar.getInstance();
            tvDate.setText(sdf.format(cal.getTime()));
        } catch (Exception e) {
            Log.e("GlossyActivity", "Date formatting error", e);
        }

        // The account fetch runs only when the network is up. It posts the stored API URL and
        // credential params, and the result goes to a UiGlossyCallback built with code 1.
        if (AppUtils2.isNetworkAvailable(this)) {
            UiGlossyCallback dataLoader = new UiGlossyCallback(this, 1);
            String apiUrl = storage.getApiUrl();
            RequestParams request = AppUtils.buildRequestParams(storage.getUserName(), storage.getPassword());
            RemoteFetchTask data = new RemoteFetchTask(dataLoader, apiUrl, request);
            data.execute();
        }

        // Start a refresh that was flagged in AppState
        if (Boolean.TRUE.equals(PrefsHelper.isEqual(AppState.liveUpdated, "1", Boolean.TRUE))) {
            try {
                // The flag is cleared before the progress starts, so each flagged refresh begins
                // only once; a later onCreate sees "0" and skips it.
                AppState.liveUpdated = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgress = 0;
                tvProgressBar.setProgress(tvProgress);
                findViewById(R.id.view_dot_ch1).setVisibility(View.VISIBLE);
                findViewById(R.id.view_dot_ch2).setVisibility(View.VISIBLE);
                findViewById(R.id.view_dot_ch3).setVisibility(View.VISIBLE);
                findViewById(R.id.view_dot_ch4).setVisibility(View.VISIBLE);
                // The counter and bar are at 0 before this runnable, built with code 1, runs 10 ms
                // later on tvHandler.
                tvHandler.postDelayed(new ProgressRunnable(this, 1), 10);
            } catch (Exception e) {
                Log.e("GlossyActivity", "Error chalkedDataLive", e);
            }
        }

        if (Boolean.TRUE.equals(PrefsHelper.isEqual(AppState.movieUpdated, "1", Boolean.TRUE))) {
            try {
                AppState.movieUpdated = "0";
                moviesProgressBar.setVisibility(View.VISIBLE);
                moviesProgress = 0;
                moviesProgressBar.setProgress(moviesProgress);
                findViewById(R.id.view_dot_ch5).setVisibility(View.VISIBLE);
                // Same start sequence as live TV, using moviesHandler and code 2.
                moviesHandler.postDelayed(new ProgressRunnable(this, 2), 10);
            } catch (Exception e) {
                Log.e("GlossyActivity", "Error chalkedDataMovie", e);
            }
        }

        if (Boolean.TRUE.equals(PrefsHelper.isEqual(AppState.seriesUpdated, "1", Boolean.TRUE))) {
            try {
                AppState.seriesUpdated = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgress = 0;
                seriesProgressBar.setProgress(seriesProgress);
                findViewById(R.id.view_dot_ch6).setVisibility(View.VISIBLE);
                // Same start sequence, using seriesHandler and code 3.
                seriesHandler.postDelayed(new ProgressRunnable(this, 3), 10);
            } catch (Exception e) {
                Log.e("GlossyActivity", "Error chalkedDataSeries", e);
            }
        }

        if (AppUtils.isTvBox(this)) {
            // On a TV box, the live refresh button gets initial focus.
            findViewById(R.id.tvRefreshLive).requestFocus();
        }

        if (!AppUtils.isTvBox(this) && Boolean.TRUE.equals(AppState.bannerAdEnabled || AppState.interstitialAdEnabled || AppState.rewardAdEnabled || AppState.nativeAdEnabled || AppState.openAdEnabled)) {
            getApplicationContext();
        }

        if (!AppUtils.isTvBox(this) && Boolean.TRUE.equals(AppState.adsEnabled)) {
            getApplicationContext();
        }

        AppUtils2.finishSetup(this);

        // Runs on a fresh main-looper handler 600 ms after onCreate, after finishSetup has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask2(3, this), 600);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate(), so the recreated instance's onResume does not
        // recreate again in a loop.
        if (Boolean.TRUE.equals(AppState.recreatePending)) {
            AppState.recreatePending = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // The close is wrapped so that a failure is only logged and super.onDestroy still runs.
        try {
            databaseHelper.close();
        } catch (Exception e) {
            Log.e("GlossyActivity", "Error db close",e);
        }
        super.onDestroy();
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only key-down events are handled here; anything else goes to the superclass.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        // Back shows an alert dialog and returns true, which consumes the key. Other keys fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
