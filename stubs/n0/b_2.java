package n0;

/** Stand-in for media3's "player released" analytics event (obfuscated name), told to analytics listeners. */
public final class b_2 implements g0.l_2 {
    public final analytics.EventTime eventTime;

    public b_2(analytics.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void b(Object listener) {
        if (listener instanceof ReleaseListener) {
            ((ReleaseListener) listener).onPlayerReleased(eventTime);
        }
    }

    /** An analytics listener that hears the player's release. */
    public interface ReleaseListener {
        void onPlayerReleased(analytics.EventTime eventTime);
    }
}
