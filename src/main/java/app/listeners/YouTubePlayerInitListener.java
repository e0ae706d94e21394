/*
 * Sets up a ready YouTube player for YouTubePlayerActivity. When onReady fires, it attaches an
 * overlay listener built from the stored view, the player and the activity's player view. It then
 * cues the stored video id, if one was given.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welmetro.rebuild.activity.YouTubePlayerActivity;

import app.player.JsBridge;
import playerlisteners.YouTubePlayerListener;
import ytoverlay.YouTubeOverlayListener;
import playerapi.YouTubePlayer;
import support.YouTubeUtils;

public final class YouTubePlayerInitListener extends YouTubePlayerListener {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubePlayerInitListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        YouTubePlayerView playerView = activity.youTubePlayerView;
        YouTubeOverlayListener overlayListener = new YouTubeOverlayListener(view, youTubePlayer, playerView);
        // The cast expects the player to be a JsBridge, whose listeners list receives the overlay
        // so the overlay gets the player's later callbacks.
        JsBridge iFramePlayer = (JsBridge) youTubePlayer;
        iFramePlayer.listeners.add(overlayListener);
        // A null videoId leaves the player with only the overlay attached and nothing cued.
        if (videoId != null) {
            // only start playback right away while the activity is resumed
            YouTubeUtils.cueVideo(iFramePlayer, activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED, videoId, 0.0F);
        }
    }
}
