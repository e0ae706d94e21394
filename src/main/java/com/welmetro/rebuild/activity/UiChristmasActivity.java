/*
 * Builds a landscape home dashboard with live, movie and series cards, gives each menu entry a
 * numbered click listener, and starts the remote, data and stats loads. onCreate binds the prefs
 * and views first, then calls updateDateView once per card. updateDateView sets that card's icon,
 * parsed-date label, visibility and shimmer from its stored date setting and starts a
 * StatsLoadTask. Next, each pending reload flag re-shows its card and posts a ProgressAnimator on
 * that card's own main-thread Handler. The three load methods either start a DataLoadTask or, when
 * offline, hide that card's progress bar and show a toast. onResume reruns the three card updates
 * and the snowfall setting when the shared refresh flag is set, and recreates the screen on
 * request.
 */
package com.welmetro.rebuild.activity;

import dialogs.LoadingDialog;
import app.media.PrefsHelper;
import app.player2.AppUtils;

import app.listeners.ClickDispatcher;
import app.listeners.HomeMenuClickListener;
import app.listeners.HomeLongClickListener;
import app.listeners.StatsLoadTask;
import app.listeners.HomeCallback;
import app.listeners.ChristmasLoadCallback;
import app.listeners.ProgressAnimator;
import callback.StartupRunnable;

import base.BaseActivity;

import dialog.DialogUtil;

import app.listeners.DataLoadTask;
import app.content.RemoteFetchTask;

import util.DeviceHelper;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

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

import androidx.nemosofts.material.Toasty;

import com.jetradarmobile.snowfall.SnowfallView;
import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ShimmerEffects;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Landscape home screen with live, movies and series dashboard cards, each with its own progress
 * counter, progress bar, shimmer and date label. Its state is driven by static flags in
 * AppState that other screens set and this screen clears.
 */
public class UiChristmasActivity extends BaseActivity {

    /**
     * Each card has a Handler of its own for its delayed progress posts, and all three run on the
     * main looper, where the views may be touched.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Each progress counter and bar is reset to this value when a pending reload starts, and the
     * three counters below also begin here.
     */
    public static final int PROGRESS_START = 0;
    public int tvProgressValue = 0;
    public int moviesProgressValue = 0;
    public int seriesProgressValue = 0;
    public DatabaseHelper2 dbHelper;
    public StorageHelper prefs;
    public StorageHelper syncPrefs;
    public helper.HomeHelper homeHelper;
    public LoadingDialog session;
    public TextView tvDateLive, tvDateMovies, tvDateSeries;
    public ImageView ivDateLive, ivDateMovies, ivDateSeries;
    public TextView tvLabelText, moviesLabelText, seriesLabelText;
    public ShimmerEffects shimmerLive, shimmerMovies, shimmerSeries;
    public ProgressBar tvProgress, moviesProgress, seriesProgress;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_christmas;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        DeviceHelper.setupWindow(this);
        DeviceHelper.setupScreen(this);
        DeviceHelper.setupDisplay(this);

        // Back presses that go through the dispatcher reach ClickDispatcher; hardware back
        // key-downs are also caught in onKeyDown below.
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 16));

        findViewById(R.id.splash_screen).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Prefs must exist before the theme and settings checks and the updateDateView calls
        // further down, because all of them read from it.
        prefs = new StorageHelper(this, 1);
        dbHelper = new DatabaseHelper2(this);
        session = new LoadingDialog(this);
        syncPrefs = new StorageHelper(this, 0);
        homeHelper = new helper.HomeHelper(this);

        // Every card view is bound here because updateDateView, the reload blocks and the load
        // methods dereference these fields; binding them later would make those calls fail with a
        // NullPointerException.
        tvDateLive = findViewById(R.id.tv_date_tv);
        tvDateMovies = findViewById(R.id.tv_date_movies);
        tvDateSeries = findViewById(R.id.tv_date_series);
        ivDateLive = findViewById(R.id.iv_date_tv);
        ivDateMovies = findViewById(R.id.iv_date_movies);
        ivDateSeries = findViewById(R.id.iv_date_series);
        tvLabelText = findViewById(R.id.tv_count_tv);
        moviesLabelText = findViewById(R.id.tv_count_movies);
        seriesLabelText = findViewById(R.id.tv_count_series);
        shimmerLive = findViewById(R.id.shimmer_date_tv);
        shimmerMovies = findViewById(R.id.shimmer_date_movies);
        shimmerSeries = findViewById(R.id.shimmer_date_series);
        tvProgress = findViewById(R.id.progressBar_date_tv);
        moviesProgress = findViewById(R.id.progressBar_date_movies);
        seriesProgress = findViewById(R.id.progressBar_date_series);

        ImageView socketImg = findViewById(R.id.iv_wifi);
        // The icon checks ethernet, then mobile data, then Wi-Fi; a connection that matches none
        // of them keeps the layout's default icon.
        if (DeviceHelper.isNetworkAvailable(this)){
            if (DeviceHelper.isEthernet(this)) {
                socketImg.setImageResource(R.drawable.ic_ethernet_plug);
            }else if (DeviceHelper.isMobileData(this)){
                socketImg.setImageResource(R.drawable.ic_mobile_data);
            }else if (DeviceHelper.isWifi(this)){
                socketImg.setImageResource(R.drawable.ic_dropdown_wifi);
            }
        } else {
            socketImg.setImageResource(R.drawable.ic_no_connection);
        }

        TextView tv_date = findViewById(R.id.tv_date);
        try {
            // The pattern gives the short weekday, the day of month without padding, the short
            // month name and a four-digit year, in the default locale; a formatting failure is
            // only logged and leaves the text as laid out.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            String dateString = sdf.format(Calendar.getInstance().getTime());
            tv_date.setText(dateString);
        } catch (Exception ex) {
            Log.e("ChristmasUIActivity", "Date formatting error", ex);
        }

        // Hiding the theme entry does not remove it, since ll_theme still gets its click listener
        // below.
        if (!prefs.getIsTheme()) {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
        }
        // Only an explicit false hides the my-series entry, because Boolean.FALSE.equals returns
        // false for both null and true.
        if (Boolean.FALSE.equals(prefs.getIsSettings())) {
            findViewById(R.id.ll_my_series).setVisibility(View.GONE);
        }

        // Click listeners use the numbers 0 to 14 once each and long-click listeners use 0 to 2;
        // three views (ll_multi_screen, button_home_tv, button_home_movies) carry both kinds.
        findViewById(R.id.home_movie_player).setOnClickListener(new HomeMenuClickListener(this, 7));
        findViewById(R.id.ll_theme).setOnClickListener(new HomeMenuClickListener(this, 10));
        findViewById(R.id.ll_live_tv).setOnClickListener(new HomeMenuClickListener(this, 11));
        findViewById(R.id.ll_movies).setOnClickListener(new HomeMenuClickListener(this, 12));
        findViewById(R.id.ll_series).setOnClickListener(new HomeMenuClickListener(this, 13));
        findViewById(R.id.ll_multi_screen).setOnClickListener(new HomeMenuClickListener(this, 14));
        findViewById(R.id.button_home_tv).setOnClickListener(new HomeMenuClickListener(this, 0));
        findViewById(R.id.button_home_movies).setOnClickListener(new HomeMenuClickListener(this, 1));
        findViewById(R.id.button_home_series).setOnClickListener(new HomeMenuClickListener(this, 2));
        findViewById(R.id.button_append).setOnClickListener(new HomeMenuClickListener(this, 3));
        findViewById(R.id.home_settings).setOnClickListener(new HomeMenuClickListener(this, 8));
        findViewById(R.id.ll_my_series).setOnClickListener(new HomeMenuClickListener(this, 9));
        findViewById(R.id.ll_my_apps).setOnClickListener(new HomeMenuClickListener(this, 4));
        findViewById(R.id.ll_internet).setOnClickListener(new HomeMenuClickListener(this, 5));
        findViewById(R.id.ll_alert).setOnClickListener(new HomeMenuClickListener(this, 6));
        findViewById(R.id.ll_multi_screen).setOnLongClickListener(new HomeLongClickListener(this, 0));
        findViewById(R.id.button_home_tv).setOnLongClickListener(new HomeLongClickListener(this, 1));
        findViewById(R.id.button_home_movies).setOnLongClickListener(new HomeLongClickListener(this, 2));

        // Cards are set up from stored dates before the pending reload blocks below, so a reload
        // flag can then force a card visible even when updateDateView hid it because a date was
        // stored.
        updateDateView(app.media.PrefsHelper.getFlag(prefs, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateView(prefs.getSetting("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateView(prefs.getSetting("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // The remote fetch runs only with a connection, and its result goes to
        // ChristmasLoadCallback with code 1; offline, nothing is requested.
        if (DeviceHelper.isNetworkAvailable(this)){
            new RemoteFetchTask(new ChristmasLoadCallback(this, 1), prefs.getServerUrl(),
                    AppUtils.buildAuthUrl(prefs.getUsername(), prefs.getPassword())).execute();
        }

        // Pending data reloads: show the dashboard cards and start the progress updates
        if (app.media.PrefsHelper.consumeFlag(app.state.AppState.liveUpdated, "1", Boolean.TRUE)) {
            // A failure in one reload block is logged and the next block still runs. The live card
            // also shows date_upper, date_center and date_lower, the same views updateDateView
            // toggles for it, while the movies and series blocks show only their card.
            try {
                // The flag is reset to "0" inside the block so that a later check of this shared
                // state does not restart the same run, provided that check looks for "1".
                app.state.AppState.liveUpdated = "0";
                tvProgress.setVisibility(View.VISIBLE);
                tvProgressValue = PROGRESS_START;
                // The counter and the bar both return to 0 before the first ProgressAnimator post,
                // which runs 10 ms later on the card's own Handler.
                tvProgress.setProgress(tvProgressValue);
                findViewById(R.id.date_upper).setVisibility(View.VISIBLE);
                findViewById(R.id.date_center).setVisibility(View.VISIBLE);
                findViewById(R.id.card_dashboard_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.date_lower).setVisibility(View.VISIBLE);
                tvHandler.postDelayed(new ProgressAnimator(this, 2), 10);
            } catch (Exception ex) {
                Log.e("ChristmasUIActivity", "Error chalkedDataLive", ex);
            }
        }
        if (app.media.PrefsHelper.consumeFlag(app.state.AppState.movieUpdated, "1", Boolean.TRUE)) {
            try {
                app.state.AppState.movieUpdated = "0";
                moviesProgress.setVisibility(View.VISIBLE);
                moviesProgressValue = PROGRESS_START;
                moviesProgress.setProgress(moviesProgressValue);
                findViewById(R.id.card_dashboard_movies).setVisibility(View.VISIBLE);
                // Same steps as the live card, except that only the movies card is revealed and
                // the post goes to moviesHandler with animator code 3.
                moviesHandler.postDelayed(new ProgressAnimator(this, 3), 10);
            } catch (Exception ex) {
                Log.e("ChristmasUIActivity", "Error chalkedDataMovie", ex);
            }
        }
        if (app.media.PrefsHelper.consumeFlag(app.state.AppState.seriesUpdated, "1", Boolean.TRUE)) {
            try {
                app.state.AppState.seriesUpdated = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressValue = PROGRESS_START;
                seriesProgress.setProgress(seriesProgressValue);
                findViewById(R.id.card_dashboard_series).setVisibility(View.VISIBLE);
                // The series run uses seriesHandler and animator code 4, so the three cards never
                // share a Handler or a code.
                seriesHandler.postDelayed(new ProgressAnimator(this, 4), 10);
            } catch (Exception ex) {
                Log.e("ChristmasUIActivity", "Error chalkedDataSeries", ex);
            }
        }

        // On devices AppUtils reports as a TV box, the multi-screen entry takes initial focus, so
        // remote navigation starts there.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.ll_multi_screen).requestFocus();
        }

        if (!AppUtils.isTvBox(this)) {
            if (Boolean.TRUE.equals(app.state.AppState.liveAlert || app.state.AppState.movieAlert || app.state.AppState.seriesAlert || app.state.AppState.tvAlert || app.state.AppState.extraAlert)){
                getApplicationContext();
            }
            if (Boolean.TRUE.equals(app.state.AppState.homeAlert)){
                getApplicationContext();
            }
        }

        DeviceHelper.completeSetup(this);

        // Both StartupRunnables are posted to the main looper after onCreate returns, so the one
        // at 500 ms runs before the one at 600 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new StartupRunnable(this, 0), 500);
        new Handler(Looper.getMainLooper()).postDelayed(new StartupRunnable(this, 1), 600);

    }

    // Updates the status icon, parsed date and shimmer of one dashboard card
    public final void updateDateView(Boolean empty, String dateSet, Boolean animate){
        // Worked case: with empty true, the card shows the retry icon and a blank date, its views
        // become visible when animate is true, and its shimmer is hidden. With empty false, it
        // shows the refresh icon and the parsed string followed by the formatted stored date,
        // hides those views when animate is true, and shows the shimmer unless isShimmerHome is
        // explicitly false. A null empty is handled like false.
        switch (dateSet){
            case "date_tv":
                ivDateLive.setImageResource(Boolean.TRUE.equals(empty) ? R.drawable.ic_load_retry : R.drawable.ic_refresh);
                // The label reads the stored setting with the same key, so empty must describe
                // that setting for the icon and the text to agree.
                tvDateLive.setText(!Boolean.TRUE.equals(empty) ? getString(R.string.parsed) + AppUtils.formatDate(UiChristmasActivity.this,
                        prefs.getSetting("date_tv")) : "");
                if (Boolean.TRUE.equals(animate)) {
                    findViewById(R.id.date_upper).setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.date_center).setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.card_dashboard_tv).setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.date_lower).setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(empty) || Boolean.FALSE.equals(prefs.isShimmerHome())){
                    shimmerLive.setVisibility(View.GONE);
                } else {
                    shimmerLive.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                ivDateMovies.setImageResource(Boolean.TRUE.equals(empty) ? R.drawable.ic_load_retry : R.drawable.ic_refresh);
                tvDateMovies.setText(!Boolean.TRUE.equals(empty) ? getString(R.string.parsed) + AppUtils.formatDate(UiChristmasActivity.this,
                        prefs.getSetting("date_movies")) : "");
                if (Boolean.TRUE.equals(animate)) {
                    // Movies and series have only the card itself to toggle, unlike the four views
                    // of the live card.
                    findViewById(R.id.card_dashboard_movies).setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(empty) || Boolean.FALSE.equals(prefs.isShimmerHome())){
                    shimmerMovies.setVisibility(View.GONE);
                } else {
                    shimmerMovies.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                ivDateSeries.setImageResource(Boolean.TRUE.equals(empty) ? R.drawable.ic_load_retry : R.drawable.ic_refresh);
                tvDateSeries.setText(!Boolean.TRUE.equals(empty) ? getString(R.string.parsed) + AppUtils.formatDate(UiChristmasActivity.this,
                        prefs.getSetting("date_series")) : "");
                if (Boolean.TRUE.equals(animate)) {
                    findViewById(R.id.card_dashboard_series).setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(empty) || Boolean.FALSE.equals(prefs.isShimmerHome())){
                    shimmerSeries.setVisibility(View.GONE);
                } else {
                    shimmerSeries.setVisibility(View.VISIBLE);
                }
                break;
            // An unknown key leaves all three cards unchanged, but the StatsLoadTask below still runs.
            default:
                break;
        }
        // Every call starts a new StatsLoadTask, so a full refresh of the three cards starts three of
        // them.
        new StatsLoadTask(UiChristmasActivity.this, 0).execute();
    }

    /**
     * Offline, the live progress bar is hidden and a toast asks the user to check the connection;
     * nothing is loaded and no retry is scheduled here.
     */
    public final void loadTvData() {
        if (!DeviceHelper.isNetworkAvailable(UiChristmasActivity.this)){
            tvProgress.setVisibility(View.GONE);
            Toasty.makeText(UiChristmasActivity.this, true,
                    getString(R.string.please_check_your_internet_connection), 0);
        }else{
            // Online, a DataLoadTask with task code 0 reports to ChristmasLoadCallback code 0.
            new DataLoadTask(UiChristmasActivity.this, new ChristmasLoadCallback(this, 0), 0).execute();
        }
    }

    public final void loadMoviesData() {
        if (!DeviceHelper.isNetworkAvailable(UiChristmasActivity.this)){
            moviesProgress.setVisibility(View.GONE);
            Toasty.makeText(UiChristmasActivity.this, true,
                    getString(R.string.please_check_your_internet_connection), 0);
        }else{
            // The callback code and the task code are separate numbers and differ here (3 and 1),
            // so changing one does not change the other.
            new DataLoadTask(UiChristmasActivity.this, new ChristmasLoadCallback(this, 3), 1).execute();
        }
    }

    public final void loadSeriesData() {
        if (!DeviceHelper.isNetworkAvailable(UiChristmasActivity.this)){
            seriesProgress.setVisibility(View.GONE);
            Toasty.makeText(UiChristmasActivity.this, true,
                    getString(R.string.please_check_your_internet_connection), 0);
        }else{
            // The series load pairs callback code 2 with task code 2.
            new DataLoadTask(UiChristmasActivity.this, new ChristmasLoadCallback(this, 2), 2).execute();
        }
    }

    public final boolean isTvDateSet() {
        // Returns true as soon as a live date is stored; otherwise it shows the empty-data dialog,
        // whose response goes to HomeCallback code 1, and returns false.
        if (!prefs.getSetting("date_tv").isEmpty()) {
            return true;
        } else {
            DialogUtil.showEmptyDataDialog(UiChristmasActivity.this, new HomeCallback(UiChristmasActivity.this, 1));
            return false;
        }
    }

    public final void setSnowfallView(){
        try {
            SnowfallView snowfallView = findViewById(R.id.snowfallView);
            // The switch defaults to true when it has never been stored, so snow shows unless the
            // setting was turned off. Every element of z gets field i set to that same value, and
            // a null z skips the loop.
            if (Boolean.TRUE.equals(prefs.prefs.getBoolean("switch_snow_fall", true))){
                if (snowfallView.z != null){
                    for (v2.c_2 snowflake : snowfallView.z){
                        snowflake.i = true;
                    }
                }
            } else {
                if (snowfallView.z != null){
                    for (v2.c_2 snowflake : snowfallView.z){
                        snowflake.i = false;
                    }
                }
            }
            // Visibility reads the same switch again, so the view is shown exactly when the loop
            // above set i to true.
            snowfallView.setVisibility(!Boolean.TRUE.equals(prefs.prefs.getBoolean("switch_snow_fall", true)) ?
                    View.GONE : View.VISIBLE);
        } catch (Exception ex) {
            // Any exception, such as a missing snowfall view, is only logged, and the rest of
            // onResume goes on.
            Log.e("ChristmasUIActivity", "Error setSnowfallView", ex);
        }
    }

    @Override
    public final void onResume() {
        // The shared flag is cleared before the cards are redrawn, so one set flag causes one
        // refresh; the dates are reread from prefs, so changes made on another screen appear here.
        if (Boolean.TRUE.equals(app.state.AppState.dateRefresh)){
            app.state.AppState.dateRefresh = false;
            updateDateView(prefs.getSetting("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            updateDateView(prefs.getSetting("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            updateDateView(prefs.getSetting("date_series").isEmpty(), "date_series", Boolean.TRUE);

            setSnowfallView();
        }
        // recreate runs after any date refresh and clears its flag first, so the new instance does
        // not recreate again on its own resume.
        if (Boolean.TRUE.equals(app.state.AppState.recreatePending)){
            app.state.AppState.recreatePending = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        try {
            // The close is guarded, so a failure is only logged and super.onDestroy still runs.
            dbHelper.close();
        } catch (Exception ex) {
            Log.e("ChristmasUIActivity","Error db close", ex);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is consumed, to show the exit dialog; every other key, and back
        // with any other action, goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogUtil.showExitDialog(UiChristmasActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
