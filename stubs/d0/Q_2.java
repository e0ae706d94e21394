package d0;

/** Stand-in for media3's PlaybackParameters (obfuscated name): speed a, pitch b. */
public final class Q_2 {
    /** Playback speed, 1 is normal. */
    public final float a;
    /** Pitch, 1 is normal. */
    public final float b;
    /** Media microseconds per real millisecond at this speed. */
    public final int c;

    public Q_2(float speed, float pitch) {
        a = speed;
        b = pitch;
        c = Math.round(speed * 1000f);
    }
}
