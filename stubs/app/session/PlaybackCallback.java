package app.session;

/** Stand-in (renamed) for a media3 state update: applied to the state holder it is given. */
public interface PlaybackCallback {
    void onStateChanged(Object owner);
}
