package d0;

/** Stand-in for media3's MediaItem.LiveConfiguration.Builder (obfuscated name): all unset. */
public final class z_2 {
    public long targetOffsetMs = m0.A_2.TIME_UNSET;
}
