/*
 * Only stores its arguments and registers no platform session, unlike media3's MediaSession;
 * release just sets released and drops player instead of disconnecting controllers.
 */
package session;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;

/**
 * Stand-in for media3's MediaSession (renamed): ties the player to the system's media controls.
 * Nothing outside the app controls it here; it keeps the player until it is released.
 */
public final class MediaSessionHolder {
    public final Context context;
    public Player player;
    public final ImmutableList customLayout;
    public final ImmutableList mediaButtonPreferences;
    public final ImmutableList commandButtons;
    public final MediaSessionExtras callback;
    public final Bundle tokenExtras;
    public final Bundle sessionExtras;
    public final support.MediaDataSourceFactory bitmapLoader;
    public boolean released;

    public MediaSessionHolder(Context context, Player player, ImmutableList customLayout,
                              ImmutableList mediaButtonPreferences, ImmutableList commandButtons,
                              MediaSessionExtras callback, Bundle tokenExtras, Bundle sessionExtras,
                              support.MediaDataSourceFactory bitmapLoader) {
        this.context = context;
        this.player = player;
        this.customLayout = customLayout;
        this.mediaButtonPreferences = mediaButtonPreferences;
        this.commandButtons = commandButtons;
        this.callback = callback;
        this.tokenExtras = tokenExtras;
        this.sessionExtras = sessionExtras;
        this.bitmapLoader = bitmapLoader;
    }

    public void release() {
        released = true;
        player = null;
    }
}
