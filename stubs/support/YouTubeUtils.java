package support;

import app.player.JsBridge;

/**
 * Stand-in for two library pieces the code names support.YouTubeUtils: the YouTube player's
 * load-or-cue helper (static cueVideo), and emoji2's metadata loader callback (reportError, which
 * the loader calls when loading fails; subclasses say what happens then).
 */
public abstract class YouTubeUtils {

    /** Loads the video when the player may play now, otherwise only cues it. */
    public static void cueVideo(playerapi.YouTubePlayer player, boolean canPlay, String videoId, float startSeconds) {
        JsBridge bridge = (JsBridge) player;
        bridge.callJavaScript(bridge.webView, canPlay ? "loadVideo" : "cueVideo", videoId, startSeconds);
    }

    public abstract void reportError(Throwable error);
}
