package engine;

/** Stand-in for the media3 queue listener (renamed) that updates the analytics collector's period queue. */
public final class PlayerLoader {
    public final analytics.SessionState sessionState;

    public PlayerLoader(analytics.SessionState sessionState) {
        this.sessionState = sessionState;
    }
}
