/*
 * Waits for the player to become ready, cues one video on it, and then removes itself from the
 * JsBridge listener set so later ready events are not handled.
 */
package app.player;

import playerapi.YouTubePlayer;

import playerlisteners.YouTubePlayerListener;

import support.YouTubeUtils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCueListener extends YouTubePlayerListener {

    public final YouTubePlayerView playerView;
    public final String videoId;
    public final boolean autoPlay;

    public VideoCueListener(String videoId, YouTubePlayerView playerView, boolean autoPlay) {
        this.videoId = videoId;
        this.playerView = playerView;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String id = videoId;
        // A null id skips cueing, but the listener is still removed.
        if (id != null) {
            // Autoplay requires both playerView.o's getCanPlay result and the constructor flag;
            // the video is cued with a start value of 0.0f.
            YouTubeUtils.cueVideo(youTubePlayer, playerView.o.getCanPlay$core_release() && autoPlay, id, 0.0f);
        }
        ((JsBridge) youTubePlayer).listeners.remove(this);
    }
}
