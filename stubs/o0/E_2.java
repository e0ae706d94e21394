package o0;

/**
 * Stand-in for a media3 renderer (obfuscated name) that counts output (i0) and tells its sink s
 * to report (Z()) each time the count reaches its limit.
 */
public final class E_2 {
    public long i0;
    public final Sink s = new Sink();

    /** Where the count is reported. */
    public static final class Sink {
        public int reports;

        public void Z() {
            reports++;
        }
    }
}
