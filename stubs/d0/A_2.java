package d0;

/** Stand-in for media3's MediaItem.LiveConfiguration (obfuscated name), built from z_2. */
public final class A_2 {
    public final long targetOffsetMs;

    public A_2(z_2 builder) {
        targetOffsetMs = builder.targetOffsetMs;
    }
}
