/*
 * Runs a landscape home screen with three content sections (live TV, movies, series), each with a
 * last-update label, a shimmer overlay, a progress bar and a main-thread handler. onCreate binds
 * the views and wires click, long-click and focus listeners. It then restores the three date
 * labels through updateDateLabel and starts a remote fetch when the network is validated. For each
 * AppState "updated" flag that passes PrefsHelper.checkFlag, it resets the flag to "0" and posts a
 * progress task on that section's handler. onResume consumes pending refresh or recreate flags,
 * and the load methods start a DataLoadTask only when a validated network is present.
 */
package com.welmetro.rebuild.activity;

import app.listeners.ClickDispatcher;
import app.listeners.DeferredTask2;
import app.listeners.StatsLoadTask;
import app.listeners.UiOneCallbacks;
import app.listeners.UiOneCallbacks2;
import app.listeners.UiOneClickListener;
import app.listeners.UiOneLongClickListener;
import app.listeners.UiOneProgressTask;

import base.BaseActivity;

import app.ui.dialog.DialogHelper;

import app.listeners.DataLoadTask;
import app.content.RemoteFetchTask;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import app.media.PrefsHelper;

import app.state.AppState;

import dialogs.LoadingDialog;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ShimmerEffects;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fields are public, and the activity is passed as this to every listener, callback and task built
 * below, so those helpers can reach the views, handlers and counters directly.
 */
public class UiOneActivity extends BaseActivity {

    // ── TextViews ─────────────────────────────────────────────
    public TextView tvDateText, moviesDateText, seriesDateText;
    /**
     * Each icon is switched between the shutdown and arrow drawables by updateDateLabel, depending
     * on whether its section is forced to the no-date state.
     */
    public ImageView tvDateIcon, moviesDateIcon,
            seriesDateIcon;
    /**
     * Bound in onCreate; this class sets no text on them.
     */
    public TextView summaryTextOne, summaryTextTwo, summaryTextThree;

    // ── Shimmer effect overlays ───────────────────────────────
    public ShimmerEffects tvShimmer, moviesShimmer, seriesShimmer;

    // ── Progress bars ─────────────────────────────────────────
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;
    /**
     * All three handlers run on the main looper, so the progress tasks posted to them may touch
     * views; one handler per section keeps each section's posted work separate.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Each counter is reset to 0, together with its progress bar, just before the matching
     * progress task is posted in onCreate.
     */
    public int tvProgressValue = 0;
    public int moviesProgressValue = 0;
    public int seriesProgressValue = 0;

    // ── Data loading ──────────────────────────────────────────
    public boolean loadInProgress = false;

    // ── Helpers ───────────────────────────────────────────────
    public LoadingDialog dataLoader;
    /**
     * Both are StorageHelper instances built in onCreate, settings with argument 1 and syncPrefs
     * with argument 0; settings supplies dates, clock format, login and server data.
     */
    public StorageHelper settings, syncPrefs;

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public DatabaseHelper2 dbHelper;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_one;
    }

    
    /**
     * Treats force as true only for Boolean.TRUE, so null behaves like false. When forced, the
     * section shows the shutdown icon, an empty date and hides the shimmer; otherwise it shows the
     * arrow icon and "last update" plus the formatted stored date. For example, force=false and
     * key "date_movies" gives the arrow icon, the movies date text and, when forceDetails is true,
     * a hidden tv_count_m. An unknown key changes no view, but StatsLoadTask still runs.
     */
    public final void updateDateLabel(Boolean force, String key, Boolean forceDetails) {

        switch (key) {
            case "date_tv":
                tvDateIcon.setImageResource(Boolean.TRUE.equals(force) ? R.drawable.ic_wall_shutdown : R.drawable.ic_wall_arrow);
                // The date is read under the same key that selected this case, so the key doubles
                // as the settings name.
                tvDateText.setText(Boolean.TRUE.equals(force) ? "" : getString(R.string.last_update) + AppUtils.formatDisplayDate(this, settings.getSetting("date_tv")));

                // The overlays are only touched when forceDetails is TRUE; they become visible
                // exactly when the section is forced.
                if (Boolean.TRUE.equals(forceDetails)) {
                    findViewById(R.id.tv_chalked_live).setVisibility(Boolean.TRUE.equals(force) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.tv_chalked_int_live).setVisibility(Boolean.TRUE.equals(force) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.tv_tally_live).setVisibility(Boolean.TRUE.equals(force) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.tv_tally_int_live).setVisibility(Boolean.TRUE.equals(force) ? View.VISIBLE : View.GONE);
                }

                // The shimmer appears only for an unforced section, unless isShimmerHome returns
                // FALSE; a null setting counts as enabled.
                if (!Boolean.TRUE.equals(force) && !Boolean.FALSE.equals(settings.isShimmerHome())) {
                    tvShimmer.setVisibility(View.VISIBLE);
                } else {
                    tvShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(force) ? R.drawable.ic_wall_shutdown : R.drawable.ic_wall_arrow);
                moviesDateText.setText(Boolean.TRUE.equals(force) ? "" : getString(R.string.last_update) + AppUtils.formatDisplayDate(this, settings.getSetting("date_movies")));

                if (Boolean.TRUE.equals(forceDetails)) {
                    findViewById(R.id.tv_count_m).setVisibility(Boolean.TRUE.equals(force) ? View.VISIBLE : View.GONE);
                }

                if (!Boolean.TRUE.equals(force) && !Boolean.FALSE.equals(settings.isShimmerHome())) {
                    moviesShimmer.setVisibility(View.VISIBLE);
                } else {
                    moviesShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(force) ? R.drawable.ic_wall_shutdown : R.drawable.ic_wall_arrow);
                seriesDateText.setText(Boolean.TRUE.equals(force) ? "" : getString(R.string.last_update) + AppUtils.formatDisplayDate(this, settings.getSetting("date_series")));

                if (Boolean.TRUE.equals(forceDetails)) {
                    findViewById(R.id.tv_count_s).setVisibility(Boolean.TRUE.equals(force) ? View.VISIBLE : View.GONE);
                }

                if (!Boolean.TRUE.equals(force) && !Boolean.FALSE.equals(settings.isShimmerHome())) {
                    seriesShimmer.setVisibility(View.VISIBLE);
                } else {
                    seriesShimmer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Runs after every call, including an unmatched key, so stats are reloaded whenever any
        // label changes.
        new StatsLoadTask(this, 2).execute();
    }

    /**
     * With no validated network it hides the TV progress bar, shows the connection toast and
     * clears loadInProgress, then returns without starting a task. Otherwise it starts
     * DataLoadTask index 0 with callback code 0.
     */
    public final void loadTvData() {
        if (!AppUtils2.hasValidatedNetwork(this)) {
            tvProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.conne_msg1), 0);
            loadInProgress = false;
            return;
        }
        new DataLoadTask(this, new UiOneCallbacks2(this, 0), 0).execute();
    }

    public final void loadMovieData() {
        if (!AppUtils2.hasValidatedNetwork(this)) {
            moviesProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.conne_msg1), 0);
            loadInProgress = false;
            return;
        }
        // The callback code (3) differs from the task index (1); the two numbers are passed
        // independently.
        new DataLoadTask(this, new UiOneCallbacks2(this, 3), 1).execute();
    }

    public final void loadSeriesData() {
        if (!AppUtils2.hasValidatedNetwork(this)) {
            seriesProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.conne_msg1), 0);
            loadInProgress = false;
            return;
        }
        // Series pairs callback code 2 with task index 2.
        new DataLoadTask(this, new UiOneCallbacks2(this, 2), 2).execute();
    }


    /**
     * Returns true when a TV date is stored. When it is empty, it shows the retry dialog with
     * callback code 1 and returns false, so callers should not proceed on false.
     */
    public final boolean isTvDateSet() {
        if (!settings.getSetting("date_tv").isEmpty()) return true;
        DialogHelper.showRetryDialog(this, new UiOneCallbacks(this, 1));
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested before the window helpers run, and the findViewById calls below
        // rely on the layout being in place once super.onCreate returns.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        ClickDispatcher listeners = new ClickDispatcher(this, 20);
        // Passing this as the lifecycle owner ties the back-pressed callback to the activity, so
        // it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, listeners);
        findViewById(R.id.main_one).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // The helpers are created before any view work, because the clock format, date labels and
        // welcome text all read settings.
        settings = new StorageHelper(this, 1);
        dbHelper = new DatabaseHelper2(UiOneActivity.this);
        syncPrefs = new StorageHelper(this, 0);
        dataLoader = new LoadingDialog(this);

        tvDateText = findViewById(R.id.TV_date_text);
        moviesDateText = findViewById(R.id.TV_movies_date_text);
        seriesDateText = findViewById(R.id.TV_series_date_text);
        tvDateIcon = findViewById(R.id.TV_date_img);
        moviesDateIcon = findViewById(R.id.TV_movies_date_img);
        seriesDateIcon = findViewById(R.id.TV_series_date_img);
        summaryTextOne = findViewById(R.id.tv_card_summ1);
        summaryTextTwo = findViewById(R.id.tv_card_summ2);
        summaryTextThree = findViewById(R.id.tv_card_summ3);
        tvShimmer = findViewById(R.id.live_shim);
        moviesShimmer = findViewById(R.id.movie_shim);
        seriesShimmer = findViewById(R.id.tv_series_shim);
        tvProgressBar = findViewById(R.id.tv_prog_bar);
        moviesProgressBar = findViewById(R.id.tv_movies_prog_bar);
        seriesProgressBar = findViewById(R.id.tv_series_prog_bar);

        // ── Clock / date ──────────────────────────────────────
        TextClock clockDigital = findViewById(R.id.txtDigitalClock);
        // The same pattern goes to both the 12-hour and 24-hour formats, so the user setting
        // overrides the system clock mode: true gives hours 01–12 with an AM/PM marker, false
        // gives 00–23.
        String clockFormat = settings.isTimeFormat() ? "hh:mm a" : "HH:mm";
        clockDigital.setFormat12Hour(clockFormat);
        clockDigital.setFormat24Hour(clockFormat);

        TextView currentDate = findViewById(R.id.tv_date);
        try {
            // Formats the current day as an abbreviated weekday, day, abbreviated month and
            // four-digit year in the default locale; on an exception it logs and leaves the view's
            // existing text.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            currentDate.setText(sdf.format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
            Log.e("OneUIActivity", "Date formatting error", e);
        }

        // ── Click listeners ───────────────────────────────────
        findViewById(R.id.main_tb_live).setOnClickListener(new UiOneClickListener(this, 4));
        findViewById(R.id.main_tb_favourite).setOnClickListener(new UiOneClickListener(this, 5));
        findViewById(R.id.main_tb_vod).setOnClickListener(new UiOneClickListener(this, 6));
        findViewById(R.id.main_tb_webseries).setOnClickListener(new UiOneClickListener(this, 7));

        findViewById(R.id.main_tb_delete_fav).setOnClickListener(new UiOneClickListener(this, 8));
        findViewById(R.id.main_tb_reload_fav).setOnClickListener(new UiOneClickListener(this, 9));
        findViewById(R.id.main_tb_setting_fav).setOnClickListener(new UiOneClickListener(this, 10));
        findViewById(R.id.main_tb_delete_recent).setOnClickListener(new UiOneClickListener(this, 11));
        findViewById(R.id.main_tb_reload_recent).setOnClickListener(new UiOneClickListener(this, 12));
        findViewById(R.id.main_tb_setting_recent).setOnClickListener(new UiOneClickListener(this, 0));

        // Refresh buttons (Live / Movies / Series)
        findViewById(R.id.tv_live_ref).setOnClickListener(new UiOneClickListener(this, 1));
        findViewById(R.id.tv_movie_ref).setOnClickListener(new UiOneClickListener(this, 2));
        findViewById(R.id.tv_series_ref).setOnClickListener(new UiOneClickListener(this, 3));

        // Only the three favourite-row buttons also get long-click handling, with codes 0–2.
        findViewById(R.id.main_tb_delete_fav).setOnLongClickListener(new UiOneLongClickListener(this, 0));
        findViewById(R.id.main_tb_reload_fav).setOnLongClickListener(new UiOneLongClickListener(this, 1));
        findViewById(R.id.main_tb_setting_fav).setOnLongClickListener(new UiOneLongClickListener(this, 2));

        // ── Entry animations ──────────────────────────────────
        AppUtils2.animateViewsIn(0,
                findViewById(R.id.live_section),
                findViewById(R.id.live_bottom),
                findViewById(R.id.live_counter),
                findViewById(R.id.live_refresh),
                findViewById(R.id.tv_live_int),
                findViewById(R.id.tv_movies_int),
                findViewById(R.id.tv_movies_bottom),
                findViewById(R.id.tv_series_refresh),
                findViewById(R.id.series_section)
        );

        // Each toolbar button is paired with one section view, so focusing the button affects that
        // view through AppUtils2.
        AppUtils2.attachFocusListener(findViewById(R.id.main_tb_delete_fav), findViewById(R.id.live_bottom));
        AppUtils2.attachFocusListener(findViewById(R.id.main_tb_reload_fav), findViewById(R.id.live_counter));
        AppUtils2.attachFocusListener(findViewById(R.id.main_tb_setting_fav), findViewById(R.id.live_refresh));
        AppUtils2.attachFocusListener(findViewById(R.id.main_tb_delete_recent), findViewById(R.id.tv_live_int));
        AppUtils2.attachFocusListener(findViewById(R.id.main_tb_reload_recent), findViewById(R.id.tv_movies_int));
        AppUtils2.attachFocusListener(findViewById(R.id.main_tb_setting_recent), findViewById(R.id.tv_movies_bottom));
        AppUtils2.attachFocusListener(findViewById(R.id.main_tb_favourite), findViewById(R.id.tv_series_refresh));

        AppUtils2.attachFocusHighlights(findViewById(R.id.main_tb_live), findViewById(R.id.main_tb_vod), findViewById(R.id.main_tb_webseries));

        // ── Start pulsing alpha animations ────────────────────
        // Alpha pulse on bg_one_shadow view
        View bgOneShadow = findViewById(R.id.bg_one_shadow);
        // Fades the shadow from full opacity to a quarter over 800 ms; startRepeatingAnimator owns
        // the repetition.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                bgOneShadow, View.ALPHA, 1.0f, 0.25f);
        alphaAnimator.setDuration(800);

        AppUtils2.startRepeatingAnimator(bgOneShadow, alphaAnimator);

        // ── Restore last-update labels ────────────────────────
        updateDateLabel(PrefsHelper.getDateFlag(settings, "date_tv"), "date_tv", true);
        updateDateLabel(settings.getSetting("date_movies").isEmpty(), "date_movies", true);
        updateDateLabel(settings.getSetting("date_series").isEmpty(), "date_series", true);

        // ── Welcome / expiry text ─────────────────────────────
        if (settings.isLogged()) {
            TextView welcomeText = findViewById(R.id.txt_name);
            welcomeText.setText(getString(R.string.welcome) + " " + settings.getAnyName());
            String expiryText = getString(R.string.exp_date) + " " + AppUtils.formatExpiry(this, settings.getExpDate());
            ((TextView) findViewById(R.id.tv_current_date)).setText(expiryText);
        }

        // ── Fetch remote live config ──────────────────────────
        if (AppUtils2.hasValidatedNetwork(this)) {
            new RemoteFetchTask(
                    new UiOneCallbacks2(this, 1),
                    settings.getServerUrl(),
                    AppUtils.buildAuthUrl(settings.getUsername(), settings.getPassword())
            ).start2();
        }

        // The flag is reset to "0" before the progress work starts, so the progress run is posted
        // only once per flag set. The bar restarts at 0, the four live overlays become visible,
        // and the task runs 10 ms later; any exception is logged and the rest of onCreate
        // continues.
        if (PrefsHelper.checkFlag(AppState.liveUpdated, "1", true)) {
            try {
                AppState.liveUpdated = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgressValue = 0;
                tvProgressBar.setProgress(0);
                // Show label overlays
                findViewById(R.id.tv_chalked_live).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_chalked_int_live).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_tally_live).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_tally_int_live).setVisibility(View.VISIBLE);
                tvHandler.postDelayed(new UiOneProgressTask(this, 2), 10);
            } catch (Exception e) {
                Log.e("OneUIActivity", "Error chalkedDataLive", e);
            }
        }
        // The movies and series blocks below follow the same reset, show and post order, using
        // their own handler, counter and task code (3 and 4).
        if (PrefsHelper.checkFlag(AppState.movieUpdated, "1", true)) {
            try {
                AppState.movieUpdated = "0";
                moviesProgressBar.setVisibility(View.VISIBLE);
                moviesProgressValue = 0;
                moviesProgressBar.setProgress(0);
                findViewById(R.id.tv_count_m).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new UiOneProgressTask(this, 3), 10);
            } catch (Exception e) {
                Log.e("OneUIActivity", "Error chalkedDataMovie", e);
            }
        }
        if (PrefsHelper.checkFlag(AppState.seriesUpdated, "1", true)) {
            try {
                AppState.seriesUpdated = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgressValue = 0;
                seriesProgressBar.setProgress(0);
                findViewById(R.id.tv_count_s).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new UiOneProgressTask(this, 4), 10);
            } catch (Exception e) {
                Log.e("OneUIActivity", "Error chalkedDataSeries", e);
            }
        }

        // ── Feature flag updates ──────────────────────────────
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.main_tb_delete_fav).requestFocus();
        }

        if (!AppUtils.isTvDevice(this)) {
            if (Boolean.TRUE.equals(AppState.featureA || AppState.featureB || AppState.featureC || AppState.featureD || AppState.featureE)) {
                getApplicationContext();
            }
            if (Boolean.TRUE.equals(AppState.featureF)) {
                getApplicationContext();
            }
        }

        // The permission request runs immediately, while the deferred task with code 5 waits 600
        // ms on the main looper.
        AppUtils2.requestNotificationPermission(this);
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask2(
                5, UiOneActivity.this), 600);
    }

    @Override
    public final void onResume() {
        // Each pending flag is cleared before it is acted on, so the work runs once per set; null
        // counts as not pending. The labels are refreshed before any recreate, and super.onResume
        // runs last.
        if (Boolean.TRUE.equals(AppState.dateRefreshPending)) {
            AppState.dateRefreshPending = false;
            updateDateLabel(settings.getSetting("date_tv").isEmpty(), "date_tv", true);
            updateDateLabel(settings.getSetting("date_movies").isEmpty(), "date_movies", true);
            updateDateLabel(settings.getSetting("date_series").isEmpty(), "date_series", true);
        }
        if (Boolean.TRUE.equals(AppState.recreatePending)) {
            AppState.recreatePending = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        try {
            // A close failure is logged instead of thrown, so super.onDestroy still runs.
            dbHelper.close();
        } catch (Exception e) {
            Log.e("OneUIActivity", "Error db close", e);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed, and it opens the alert dialog; every
        // other key falls through to the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showAlertDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
