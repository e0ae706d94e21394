package session;

/** Stand-in for media3's MediaSession.Callback (renamed): kind 0 is the default callback, accepting every controller. */
public final class MediaSessionExtras {
    public final int kind;

    public MediaSessionExtras(int kind) {
        this.kind = kind;
    }
}
