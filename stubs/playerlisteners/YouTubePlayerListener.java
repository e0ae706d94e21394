// Stand-in for the YouTube player library's listener base (AAR, not on Maven Central), which the code
// names playerlisteners.YouTubePlayerListener.
package playerlisteners;

import playerapi.YouTubePlayer;

/** Told about the player's events; subclasses override what they need. */
public abstract class YouTubePlayerListener {

    public void onReady(YouTubePlayer youTubePlayer) {
    }
}
