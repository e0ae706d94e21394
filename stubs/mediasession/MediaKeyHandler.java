package mediasession;

/** Stand-in for media3's media key handler (renamed): its session and the key event waiting, if any. */
public final class MediaKeyHandler {
    public final MediaSessionImpl session;
    public Runnable pending;

    public MediaKeyHandler(MediaSessionImpl session) {
        this.session = session;
    }
}
