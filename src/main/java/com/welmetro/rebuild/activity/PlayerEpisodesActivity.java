package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.episodes.EpisodeListDialog;
import app.listeners.ClickDispatcher;
import app.listeners.PlayerEpisodesClickListener;
import app.listeners.PlayerEpisodesListener;
import app.listeners.PlayerEventForwarder;
import app.models.ChannelItem2;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.state.AppState;

import base.BaseActivity;

import dialogs.DialogHolder;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Series player: plays episode AppState.selectedEpisodeIndex of AppState.playbackEpisodes, with
 * the episode list dialog; errors are retried by PlayerEventForwarder (kind 2) and the next
 * episode follows when autoplay is on.
 */
public class PlayerEpisodesActivity extends BaseActivity {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // exoPlayerView and playerView name the same view; database and dbHelper the same store.
    public m0.A_2 player;
    public CustomPlayerView playerView;
    public PlayerView exoPlayerView;
    public DatabaseHelper2 database;
    public DatabaseHelper2 dbHelper;
    public StorageHelper sharedPref;
    public EpisodeListDialog dialogHelper;
    /** The dialog that back closes first, when one is showing. */
    public DialogHolder dialogHolder;
    public View loadingView;
    public View overlayView;
    public int retryCount = 1;
    public int scaleMode = 1;
    public boolean resizeState;
    public boolean controlsVisible;
    public boolean focusOnVisible;
    // Sleep timer: started by PlayerEventForwarder when playback is ready.
    public CountDownTimer countDownTimer;
    public boolean timerDisabled;
    public long timerDuration;
    public long remainingTime;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_episodes;
    }

    /** The episode being played, or null when the index is outside the list. */
    private ChannelItem2 currentEpisode() {
        if (AppState.selectedEpisodeIndex < 0 || AppState.selectedEpisodeIndex >= AppState.playbackEpisodes.size()) return null;
        return (ChannelItem2) AppState.playbackEpisodes.get(AppState.selectedEpisodeIndex);
    }

    /** Plays the current episode from the start. */
    public final void startPlayback() {
        ChannelItem2 episode = currentEpisode();
        if (episode == null) return;
        ((TextView) findViewById(R.id.tv_title)).setText(episode.title);
        String url = sharedPref.buildUrl("series/" + sharedPref.getUsername() + "/" + sharedPref.getPassword() + "/" + episode.id + "." + episode.containerExtension);
        player.setMediaSource(PlayerLiveActivity.buildMediaSource(PlayerLiveActivity.createDataSourceFactory(this), url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Plays the episode at the given position of the list (the episode list dialog's choice). */
    public final void playEpisode(int position) {
        AppState.selectedEpisodeIndex = position;
        startPlayback();
    }

    /** Plays the episode again from the given position in milliseconds. */
    public final void restoreSeek(long positionMs) {
        startPlayback();
        player.seekTo(Math.max(0, positionMs));
    }

    /** Moves on to the next episode, if there is one. */
    public final void resumePlayback() {
        if (AppState.selectedEpisodeIndex + 1 < AppState.playbackEpisodes.size()) {
            AppState.selectedEpisodeIndex++;
            startPlayback();
        }
    }

    /** Shows the controls when hidden and hides them when shown. */
    public final void toggleControls() {
        if (controlsVisible) playerView.hideController();
        else playerView.showController();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideBottomBar(this);
        AppUtils2.setStatusBarBlack(this);
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 5));
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        database = new DatabaseHelper2(this);
        dbHelper = database;
        sharedPref = new StorageHelper(this, 1);
        dialogHelper = new EpisodeListDialog(this);
        timerDuration = AppState.timeoutMinutes * 60L * 1000L;
        loadingView = findViewById(R.id.pb_loading);
        overlayView = findViewById(R.id.ll_top);

        player = PlayerLiveActivity.buildPlayer(this, PlayerLiveActivity.createDataSourceFactory(this));
        playerView = findViewById(R.id.player_view);
        exoPlayerView = playerView;
        playerView.setPlayer(player);
        playerView.setControllerVisibilityListener(new PlayerEpisodesListener(this));
        AppUtils.applyPlayerSettings(this, playerView);
        player.addListener(new PlayerEventForwarder(this, 2));

        findViewById(R.id.iv_episodes).setOnClickListener(new PlayerEpisodesClickListener(this, 0));
        findViewById(R.id.iv_info).setOnClickListener(new PlayerEpisodesClickListener(this, 1));
        findViewById(R.id.overlay).setOnClickListener(new PlayerEpisodesClickListener(this, 2));
        findViewById(R.id.iv_resize).setOnClickListener(new PlayerEpisodesClickListener(this, 3));
        findViewById(R.id.iv_settings).setOnClickListener(new PlayerEpisodesClickListener(this, 4));
        findViewById(R.id.iv_back).setOnClickListener(new PlayerEpisodesClickListener(this, 5));

        // Starts where the episode was left, or at 0.
        ChannelItem2 episode = currentEpisode();
        if (episode != null) restoreSeek(database.getSavedSeek("epi_seek", episode.id, episode.title));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player == null) return;
        player.setPlayWhenReady(false);
        // Kept for the episode list's progress and the next start; an ended episode keeps none.
        ChannelItem2 episode = currentEpisode();
        if (episode != null && player.getPlaybackState() != Player.STATE_ENDED && player.getCurrentPosition() > 0) {
            database.addSeek("epi_seek", episode.id, episode.title, player.getCurrentPosition(), player.getDuration());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
