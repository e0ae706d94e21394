package d0;

/** Stand-in for media3's MediaItem.ClippingConfiguration.Builder (obfuscated name): no clipping. */
public final class u_2 {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
}
