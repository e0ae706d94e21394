package d0;

/** Stand-in for media3's MediaMetadata (obfuscated name): what its builder I_2 held. */
public final class J_2 {
    public final CharSequence title;
    public final I_2 values;

    public J_2(I_2 builder) {
        title = builder.a;
        values = builder;
    }
}
