package d0;

/** Stand-in for media3's Player.PositionInfo (obfuscated name): where playback stood. */
public final class W_2 {
    public final G mediaItem;
    public final int mediaItemIndex;
    public final long positionMs;

    public W_2(G mediaItem, int mediaItemIndex, long positionMs) {
        this.mediaItem = mediaItem;
        this.mediaItemIndex = mediaItemIndex;
        this.positionMs = positionMs;
    }
}
