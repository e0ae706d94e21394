package app.loader;

/** Stand-in for media3's Loader constants (renamed): CONTINUE gives up on this load and goes on. */
public final class LoadErrorActions {
    public static final LoadErrorAction CONTINUE = new LoadErrorAction(2, -9223372036854775807L);

    private LoadErrorActions() {
    }
}
