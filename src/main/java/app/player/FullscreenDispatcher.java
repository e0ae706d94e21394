/*
 * Forwards fullscreen enter and exit requests from a player view to every FullscreenDispatcher
 * held in that view's n list. Both requests are refused when that list is empty.
 */
package app.player;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenDispatcher {

    public final YouTubePlayerView playerView;

    public FullscreenDispatcher(YouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    public final void enterFullscreen(View fullscreenView, FullscreenOptions options) {
        Intrinsics.checkNotNullParameter(fullscreenView, "fullscreenView");

        // Fails fast with IllegalStateException when nothing is registered, so an enter request on
        // an empty list is not silently dropped.
        if (playerView.n.isEmpty()) {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
        // Each entry receives the same view and options, in list order.
        for (FullscreenDispatcher fullscreenDispatcher : (ArrayList<FullscreenDispatcher>) playerView.n) {
            fullscreenDispatcher.enterFullscreen(fullscreenView, options);
        }
    }

    public final void exitFullscreen() {
        if (playerView.n.isEmpty()) {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }

        // Uses the same empty check and in-order forwarding as enterFullscreen, but passes no
        // arguments.
        for (FullscreenDispatcher fullscreenListener : (ArrayList<FullscreenDispatcher>) playerView.n) {
            fullscreenListener.exitFullscreen();
        }
    }
}
