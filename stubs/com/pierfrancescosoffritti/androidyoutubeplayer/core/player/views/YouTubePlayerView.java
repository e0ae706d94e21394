// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView (AAR,
// not on Maven Central): a renderer, kept as a plain view that holds the listeners and state the code sets.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import playerlisteners.YouTubePlayerListener;

/** The YouTube player's view: o is its player state, n its fullscreen listeners. */
public class YouTubePlayerView extends FrameLayout {

    public final PlayerState o = new PlayerState();
    public final ArrayList n = new ArrayList();
    private final ArrayList<YouTubePlayerListener> listeners = new ArrayList<>();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return !listeners.contains(listener) && listeners.add(listener);
    }

    /** Whether the player may start playing (true while the app is in the foreground). */
    public static final class PlayerState {
        private final boolean canPlay = true;

        public boolean getCanPlay$core_release() {
            return canPlay;
        }
    }
}
