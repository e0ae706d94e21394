// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView (AAR,
// not on Maven Central): a renderer, kept as a plain view that holds the listeners and state the code sets,
// with a WebView whose player bridge (app.player.JsBridge) it hands to each listener as ready.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.player.JsBridge;
import playerlisteners.YouTubePlayerListener;

/** The YouTube player's view: o is its player state, n its fullscreen listeners. */
public class YouTubePlayerView extends FrameLayout {

    public final PlayerState o = new PlayerState();
    public final ArrayList n = new ArrayList();
    private final ArrayList<YouTubePlayerListener> listeners = new ArrayList<>();
    /** The web player; the video calls go to its WebView. */
    public final JsBridge player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new JsBridge(new WebView(context));
        addView(player.webView);
    }

    /** Adds the listener; it hears onReady once the player is set up (next turn of the main loop). */
    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        if (listeners.contains(listener) || !listeners.add(listener)) return false;
        post(() -> listener.onReady(player));
        return true;
    }

    /** Whether the player may start playing (true while the app is in the foreground). */
    public static final class PlayerState {
        private final boolean canPlay = true;

        public boolean getCanPlay$core_release() {
            return canPlay;
        }
    }
}
