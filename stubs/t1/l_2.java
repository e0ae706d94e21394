package t1;

/** Stand-in for media3's LegacyConversions (obfuscated name). */
public final class l_2 {
    private l_2() {
    }

    /** A legacy rating as a media3 rating: there is none without one. */
    public static Object e(Object legacyRating) {
        return legacyRating;
    }
}
