package C0;

/**
 * Stand-in for media3's MediaSource (obfuscated name): the media item a player plays, its one-period
 * timeline and its duration, unknown (m0.A_2.TIME_UNSET) since nothing is probed or decoded.
 */
public class a_2 {
    public final d0.G mediaItem;
    public final d0.g0_2 timeline = new d0.g0_2();
    public long durationMs = m0.A_2.TIME_UNSET;

    public a_2(d0.G mediaItem) {
        this.mediaItem = mediaItem;
        timeline.periodUids.add(mediaItem);
    }
}
