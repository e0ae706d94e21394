/*
 * Opens a playlist screen from PlaylistActivity. run picks the activity class by kind and starts
 * it with a plain intent that carries no extras.
 */
package app.listeners;

import android.content.Intent;

import com.welmetro.rebuild.activity.FilterPlaylistActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;

/**
 * Opens one part of the playlist: kind 2 its live channels, 3 its films, any other its groups.
 */
public final class PlaylistRunnable implements Runnable {
    public final PlaylistActivity activity;
    public final int kind;

    public PlaylistRunnable(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Class<?> screen;
        // Kind 2 opens the live channel list and 3 the film list. Any other value, 0 or 1
        // included, falls to the group filter screen.
        switch (kind) {
            case 2:
                screen = PlaylistLiveTvActivity.class;
                break;
            case 3:
                screen = PlaylistMovieActivity.class;
                break;
            default:
                screen = FilterPlaylistActivity.class;
        }
        activity.startActivity(new Intent(activity, screen));
    }
}
