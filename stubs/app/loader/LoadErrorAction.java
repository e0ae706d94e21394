package app.loader;

/** Stand-in for media3's Loader.LoadErrorAction (renamed): what to do after a failed load. */
public final class LoadErrorAction {
    /** 0 retry, 1 retry and reset the error count, 2 stop trying, 3 fatal. */
    public final int type;
    public final long retryDelayMs;

    public LoadErrorAction(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }
}
