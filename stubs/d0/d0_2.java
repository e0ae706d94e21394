package d0;

/** Stand-in for media3's Timeline.Period (obfuscated name); these periods have no ads. */
public final class d0_2 {
    /** Offset of the period in its window, in microseconds. */
    public long positionInWindowUs;

    /** Ad group at this position, or -1 (none here). */
    public int b(long positionUs) {
        return -1;
    }

    /** Position of the period in its window, in microseconds. */
    public long g() {
        return positionInWindowUs;
    }
}
