package C0;

/**
 * Stand-in for media3's MediaSource.MediaPeriodId (obfuscated name): period uid a, ad group b,
 * ad index c, next ad group e.
 */
public final class F_2 {
    public final Object a;
    public final int b;
    public final int c;
    public final int e;

    public F_2(Object periodUid, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        a = periodUid;
        b = adGroupIndex;
        c = adIndexInAdGroup;
        e = nextAdGroupIndex;
    }
}
