package analytics;

/** Stand-in for media3's AnalyticsListener.EventTime (renamed): when an event happened. */
public final class EventTime {
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
