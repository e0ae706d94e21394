package channels;

/** Stand-in (renamed) for one track segment a tracker reports. */
public final class Segment {
    public final long startMs;
    public final long endMs;

    public Segment(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
