/*
 * Opens a landscape screen whose YouTube player view gets one listener, holding the video id from
 * the intent and an overlay view.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.listeners.YouTubePlayerInitListener;
import app.player2.AppUtils2;

import base.BaseActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welmetro.rebuild.R;

/** Plays the YouTube video whose id comes in the extra "stream_id" (a film's or a series' trailer). */
public class YouTubePlayerActivity extends BaseActivity {

    public YouTubePlayerView youTubePlayerView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.hideStatusBar(this);
        // A missing extra yields null, which is passed on unchecked.
        String videoId = getIntent().getStringExtra("stream_id");
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // The id reaches the player only through this listener, which also receives the overlay
        // view.
        youTubePlayerView.addYouTubePlayerListener(
                new YouTubePlayerInitListener(this, findViewById(R.id.youtube_overlay), videoId));
    }
}
