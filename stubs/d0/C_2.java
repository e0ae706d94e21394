package d0;

/** Stand-in for media3's MediaItem.RequestMetadata (obfuscated name), built from its builder. */
public final class C_2 {
    public final Object builder;

    public C_2(Object builder) {
        this.builder = builder;
    }
}
