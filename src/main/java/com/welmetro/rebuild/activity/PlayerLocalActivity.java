/*
 * Plays one local media file in landscape. onCreate builds the player with PlayerLiveActivity's
 * static helpers, attaches it to the view, wires the resize, info and back buttons, and starts
 * playback from the "channel_url" extra. The sleep-timer length is computed here from
 * AppState.timeoutMinutes. onPause only pauses. onDestroy cancels the timer and releases the
 * player, clearing both player references so the null checks skip it afterwards.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.listeners.PlayerClickListener;
import app.listeners.PlayerEventForwarder;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.state.AppState;

import base.BaseActivity;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.util.player.CustomPlayerView;

/** Plays a video file of the device (extras "channel_title", "channel_url": its path). */
public class PlayerLocalActivity extends BaseActivity {

    // exoPlayer and player name the same player, as its listeners read it.
    public m0.A_2 exoPlayer;
    public m0.A_2 player;
    public CustomPlayerView playerView;
    public View loadingView;
    /** Resize step the resize button moves through: 1, then 2 and 3 in turn. */
    public int resizeState = 1;
    // Sleep timer: started by PlayerEventForwarder when playback is ready.
    public CountDownTimer countDownTimer;
    public boolean timerDisabled;
    /**
     * Sleep-timer length in milliseconds, set once in onCreate.
     */
    public long timerDuration;
    public long remainingTime;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_local;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideBottomBar(this);
        AppUtils2.setStatusBarBlack(this);

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("channel_title"));
        loadingView = findViewById(R.id.pb_loading);
        // Converts minutes to milliseconds: 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms. The
        // 60L makes the product long.
        timerDuration = AppState.timeoutMinutes * 60L * 1000L;

        // The player must exist before the view, the settings and the listener can be attached to
        // it.
        exoPlayer = PlayerLiveActivity.buildPlayer(this, PlayerLiveActivity.createDataSourceFactory(this));
        player = exoPlayer;
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(exoPlayer);
        AppUtils.applyPlayerSettings(this, playerView);
        // This screen passes kind 4 to PlayerEventForwarder; the film player passes 5.
        exoPlayer.addListener(new PlayerEventForwarder(this, 4));

        // Indices 0, 1 and 2 pair the resize, info and back buttons with their PlayerClickListener
        // handling.
        findViewById(R.id.iv_resize).setOnClickListener(new PlayerClickListener(this, 0));
        findViewById(R.id.iv_info).setOnClickListener(new PlayerClickListener(this, 1));
        findViewById(R.id.iv_back).setOnClickListener(new PlayerClickListener(this, 2));

        // The media source is set after the listener is added, so the listener receives the events
        // of this load.
        exoPlayer.setMediaSource(PlayerLiveActivity.buildMediaSource(PlayerLiveActivity.createDataSourceFactory(this),
                getIntent().getStringExtra("channel_url")));
        exoPlayer.prepare();
        // Set after prepare, so playback begins as soon as the source is ready.
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only pauses. The player and its position are kept.
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps its callback from firing against a destroyed screen.
        if (countDownTimer != null) countDownTimer.cancel();
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            // Both aliases are cleared, so the null checks in onPause and here see no player.
            exoPlayer = null;
            player = null;
        }
    }
}
