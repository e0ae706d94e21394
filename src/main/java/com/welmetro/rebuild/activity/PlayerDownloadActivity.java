/*
 * Plays one video whose title and address come as intent extras, in landscape with the bottom bar
 * hidden. onCreate makes the shared cookie manager the process default and builds the player with
 * PlayerLiveActivity's static helpers. It attaches the player to the view and to a
 * PlayerEventForwarder of kind 1, and wires the resize, info and back buttons to
 * PlayerDownloadClickListener kinds 0, 1 and 2. Only after that does it set the source and start
 * playback. onPause halts playback, and onDestroy releases the player, which later calls must not
 * use.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.listeners.PlayerDownloadClickListener;
import app.listeners.PlayerEventForwarder;
import app.player2.AppUtils;
import app.player2.AppUtils2;

import base.BaseActivity;


import com.welmetro.rebuild.R;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/** Plays a downloaded video (extras "channel_title", "channel_url"); errors stop it at once. */
public class PlayerDownloadActivity extends BaseActivity {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Keeps only cookies whose domain matches the host that set them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public m0.A_2 player;
    public CustomPlayerView playerView;
    public PlayerEventForwarder playerListener;
    public View loadingView;
    /** Resize step the resize button moves through: 1, then 2 and 3 in turn. */
    public int resizeState = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideBottomBar(this);
        AppUtils2.setStatusBarBlack(this);
        // Set only when it is not already the default, so opening the screen again reuses the one
        // cookie store.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("channel_title"));
        loadingView = findViewById(R.id.pb_loading);

        // The player and the media source each get their own data source factory, built with the
        // same options.
        player = PlayerLiveActivity.buildPlayer(this, PlayerLiveActivity.createDataSourceFactory(this));
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        AppUtils.applyPlayerSettings(this, playerView);
        // Held in a field so onDestroy removes this same instance.
        playerListener = new PlayerEventForwarder(this, 1);
        player.addListener(playerListener);

        findViewById(R.id.iv_resize).setOnClickListener(new PlayerDownloadClickListener(this, 0));
        findViewById(R.id.iv_info).setOnClickListener(new PlayerDownloadClickListener(this, 1));
        findViewById(R.id.iv_back).setOnClickListener(new PlayerDownloadClickListener(this, 2));

        player.setMediaSource(PlayerLiveActivity.buildMediaSource(
                PlayerLiveActivity.createDataSourceFactory(this), getIntent().getStringExtra("channel_url")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.removeListener(playerListener);
            player.stop();
            player.release();
            // A null player tells onPause's check that the player was released.
            player = null;
        }
    }
}
