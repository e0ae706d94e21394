package g0;

/** Stand-in for media3's Util (obfuscated name): the time conversion the code calls. */
public final class x_2 {
    private x_2() {
    }

    /** Milliseconds to microseconds (Util.msToUs). */
    public static long R(long timeMs) {
        return timeMs * 1000;
    }
}
