/*
 * Start-up screen that picks a background from saved theme settings, optionally prepares a splash
 * sound in an ExoPlayer, and decides which screen opens next. With a validated network, onCreate
 * starts a SeriesSearchTask with a LauncherCheckCallback. Offline, it either continues at once or
 * shows a message through a TaskRunnable. startAfterSplash either plays the prepared sound or
 * calls openNextScreen, which routes by upgrade flag, maintenance flag and saved login type. The
 * player is created in onCreate, may be started later, and is released in onDestroy.
 */
package com.welmetro.rebuild.activity;

import app.callbacks.ActivityActionListener;
import source.ProgressiveSource;

import extractor.ExtractorRegistry;

import app.player.TaskRunnable;

import app.listeners.LauncherCheckCallback;
import app.listeners.PlayerEventForwarder;
import app.listeners.DataLoadTask;

import app.content.SeriesSearchTask;

import app.state.AppState;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.StorageHelper;

import app.media.PrefsHelper;

import retry.RetryPolicy;

import d0.G;
import common.DrmConfig;

import core.ThemedActivity;
import support.MediaDataSourceFactory;

import datautil.DataUtils;

import http.DataSourceOptions;

import androidx.media3.exoplayer.ExoPlayer;

import drm.DrmSession;
import drm.DrmSessionManager;

import dialogs.DialogHolder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.nemosofts.theme.ThemeEngine;

import com.welmetro.rebuild.R;

public class LauncherActivity extends ThemedActivity {

    public static final int DEFAULT_LAUNCH_TYPE = 0;
    /**
     * This stays null when splash audio is turned off, and both startAfterSplash and onDestroy
     * check for that.
     */
    @Nullable
    public ExoPlayer splashPlayer = null;
    /**
     * This supplies the SharedPreferences (prefs.prefs) and the editor that every preference read
     * and write in this class goes through.
     */
    public StorageHelper prefs;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        // The screen is kept on while the launcher waits for its checks and the splash sound.
        AppUtils2.keepScreenOn(this);

        prefs = new StorageHelper(this, 1);

        // Themes 2 and 3 have their own launcher backgrounds. Any other value, including the
        // default 0, falls back to the theme engine page, so is_theme 0 with page 2 gives
        // bg_theme_page2, and page 5 gives bg_theme_default.
        int theme = prefs.prefs.getInt("is_theme", 0);
        if (theme == 2) {
            findViewById(R.id.rl_main).setBackgroundResource(R.drawable.bg_launcher_theme2);
        } else if (theme == 3) {
            findViewById(R.id.rl_main).setBackgroundResource(R.drawable.bg_launcher_theme3);
        } else {
            // Other themes take the background from the theme engine page
            switch (new ThemeEngine(this).getThemePage()) {
                case 1 -> findViewById(R.id.rl_main).setBackgroundResource(R.drawable.bg_theme_page1);
                case 2 -> findViewById(R.id.rl_main).setBackgroundResource(R.drawable.bg_theme_page2);
                case 3 -> findViewById(R.id.rl_main).setBackgroundResource(R.drawable.bg_theme_page3);
                default -> findViewById(R.id.rl_main).setBackgroundResource(R.drawable.bg_theme_default);
            }
        }

        progressBar = findViewById(R.id.launcher_progress);
        // The player and its media source are built only when the splash_audio preference allows
        // it.
        if (PrefsHelper.getBooleanPref(prefs.prefs, "splash_audio", true, true)) {
            splashPlayer = new ExoPlayer.Builder(LauncherActivity.this).build();
            DataSourceOptions dataSourceFactory = new DataSourceOptions();
            // The data source options carry the app's user agent, built from this context.
            dataSourceFactory.userAgent = DataUtils.getUserAgent(this, "examplesoft_rc");
            MediaDataSourceFactory mediaSourceFactory = new MediaDataSourceFactory(LauncherActivity.this, dataSourceFactory);
            Uri mp3Uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_sound);
            ExtractorRegistry handler = new ExtractorRegistry();
            ActivityActionListener listener = new ActivityActionListener(0, handler);
            Object lock = new Object();
            RetryPolicy allocator = new RetryPolicy(false);
            G mediaRequest = G.fromUri(mp3Uri);
            // Resolve the DRM session manager for the splash media
            DrmConfig drmConfig = mediaRequest.localConfig.drmConfig;
            DrmSessionManager drmSessionManager;
            // Without a DRM config, the source is built with DrmSessionManager.UNSUPPORTED.
            if (drmConfig == null) {
                drmSessionManager = DrmSessionManager.UNSUPPORTED;
            } else {
                synchronized (lock) {
                    DrmSession drmSession = null;
                    if (!drmConfig.equals(null)) {
                        drmSession = DialogHolder.createSession(drmConfig);
                    }
                    drmSessionManager = drmSession;
                }
            }
            ProgressiveSource mediaSource = new ProgressiveSource(
                    mediaRequest,
                    mediaSourceFactory,
                    listener,
                    drmSessionManager,
                    allocator,
                    1024 * 1024,
                    0,
                    null
            );
            splashPlayer.setMediaSource(mediaSource);
            // Preparing with playWhenReady false loads the sound without starting it, so
            // startAfterSplash can begin playback with play().
            splashPlayer.prepare();
            splashPlayer.setPlayWhenReady(false);

            PlayerEventForwarder listener2 = new PlayerEventForwarder(this, 0);
            splashPlayer.addListener(listener2);
        }

        Boolean isUpdateAvailable = AppState.upgradeAvailable;
        // Online, the launcher waits for the search task's callback. Offline, it uses the is_about
        // preference to decide between continuing and showing a message.
        if (AppUtils2.hasValidatedNetwork(this)) {
            LauncherCheckCallback callback = new LauncherCheckCallback(this);
            new SeriesSearchTask(this, callback).execute();
        } else {
            if (PrefsHelper.getBooleanPref(prefs.prefs, "is_about", false, true)) {
                startAfterSplash();
            } else {
                String errMsg = getString(R.string.err_internet_not_connected);
                String msg = getString(R.string.msg_thank_you_using_our_app);
                // The UI message is posted only while the activity is not finishing.
                if (!isFinishing()) {
                    runOnUiThread(new TaskRunnable(this, errMsg, msg, 2));
                }
            }
        }
    }

    public final void startAfterSplash() {
        // The progress bar is hidden in both branches, before navigation or playback.
        progressBar.setVisibility(View.GONE);
        // Navigation happens at once when the preference check passes or no player exists. A null
        // player here means splash audio was off in onCreate or onDestroy already released it.
        if (PrefsHelper.getBooleanPref(prefs.prefs, "splash_audio", true, false)
                || splashPlayer == null) {
            openNextScreen();
        } else {
            splashPlayer.play();
        }
    }

    public final void openNextScreen() {
        if (PrefsHelper.getBooleanPref(prefs.prefs, "is_about", false, false)) {
            SharedPreferences.Editor editor = prefs.editor;
            editor.putBoolean("is_about", true);
            editor.apply();
        }

        // The upgrade check comes first, then maintenance, then login type, so an upgrade prompt
        // wins even during maintenance. Boolean.TRUE.equals treats a null upgradeAvailable as
        // false, and versionCode must be above 7, so with versionCode 7 the upgrade dialog is
        // skipped.
        if (Boolean.TRUE.equals(AppState.upgradeAvailable) && AppState.versionCode > 7) {
            Intent dialogIntent = new Intent(LauncherActivity.this, DialogActivity.class);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dialogIntent.putExtra("from", "upgrade");
            startActivity(dialogIntent);
            // Calling finish after each startActivity keeps the launcher out of the back stack,
            // and the same pattern is used in every branch below that opens an activity.
            finish();
        } else if (PrefsHelper.getBooleanPref(prefs.prefs, "is_maintenance", false, true)) {
            Intent dialogIntent = new Intent(LauncherActivity.this, DialogActivity.class);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dialogIntent.putExtra("from", "maintenance");
            startActivity(dialogIntent);
            finish();
        } else {
            String loginType = prefs.getLoginType();
            // A null login type becomes an empty string, which matches no case and goes to the
            // start screen through the default branch.
            switch (loginType != null ? loginType : "") {
                case "single_stream" -> {
                    Intent intent = new Intent(this, SingleStreamActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                case "videos" -> {
                    Intent intent = new Intent(this, LocalStorageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                case "playlist" -> {
                    Intent intent = new Intent(this, PlaylistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                // Both login types share this path.
                case "one_ui", "stream" -> {
                    Boolean isFirstOpen = PrefsHelper.getBooleanPref(prefs.prefs, "first_open", true, true);
                    // A first open or autologin goes straight to the start screen, and the return
                    // skips the network step below.
                    if (isFirstOpen || PrefsHelper.getBooleanPref(prefs.prefs, "autologin", false, false)) {
                        AppUtils.openStartScreen(LauncherActivity.this);
                        return;
                    }

                    // Nothing further is started once the activity is finishing.
                    if (isFinishing()) return;

                    final boolean hasNetwork = AppUtils2.hasValidatedNetwork(LauncherActivity.this);
                    // The data load runs only when the network is validated and the saved theme is
                    // not 8. Offline, or with theme 8, the main screen opens directly.
                    if (hasNetwork && prefs.prefs.getInt("is_theme", 0) != 8) {
                        new DataLoadTask(LauncherActivity.this, new LauncherCheckCallback(LauncherActivity.this)).execute();
                    } else {
                        AppUtils.openMainScreen(LauncherActivity.this);
                    }
                }
                default -> AppUtils.openStartScreen(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releasing frees the player's resources, and nulling the field makes any later
        // startAfterSplash call go straight to openNextScreen.
        if (splashPlayer != null) {
            splashPlayer.release();
            splashPlayer = null;
        }
        super.onDestroy();
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back on a key-down finishes the launcher at once, and every other key gets the
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
