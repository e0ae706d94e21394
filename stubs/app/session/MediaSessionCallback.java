package app.session;

/** Stand-in (renamed) for a media3 ListenerSet-style event: applied to each player control (accept). */
public interface MediaSessionCallback {
    void accept(Object controls);
}
