// Stand-in for the YouTube player library's player interface (AAR, not on Maven Central), which the code
// names playerapi.YouTubePlayer; app.player.JsBridge implements it by calling the page's JavaScript.
package playerapi;

/** A YouTube player that a YouTubePlayerView hands to its listeners when it is ready. */
public interface YouTubePlayer {
}
