package m0;

/** Stand-in for media3's PlaybackInfo (obfuscated name): the player's timeline a. */
public final class c0_2 {
    public final d0.g0_2 a;

    public c0_2(d0.g0_2 timeline) {
        a = timeline;
    }
}
