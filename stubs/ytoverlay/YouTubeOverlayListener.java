// Stand-in for the YouTube player library's overlay listener (AAR, not on Maven Central), which the code
// names ytoverlay.YouTubeOverlayListener.
package ytoverlay;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import playerapi.YouTubePlayer;
import playerlisteners.YouTubePlayerListener;

/** Ties an overlay view to a player and its view; shows the overlay once the player is ready. */
public class YouTubeOverlayListener extends YouTubePlayerListener {

    public final View overlay;
    public final YouTubePlayer player;
    public final YouTubePlayerView playerView;

    public YouTubeOverlayListener(View overlay, YouTubePlayer player, YouTubePlayerView playerView) {
        this.overlay = overlay;
        this.player = player;
        this.playerView = playerView;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        overlay.setVisibility(View.VISIBLE);
    }
}
