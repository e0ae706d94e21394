package d0;

/** Stand-in for media3's MediaItem.ClippingProperties (obfuscated name), built from u_2. */
public final class w_2 {
    public final long startPositionMs;
    public final long endPositionMs;

    public w_2(u_2 builder) {
        startPositionMs = builder.startPositionMs;
        endPositionMs = builder.endPositionMs;
    }
}
