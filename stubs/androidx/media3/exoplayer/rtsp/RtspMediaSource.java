/*
 * Only wraps the item, streaming nothing, unlike media3's RtspMediaSource.
 */
package androidx.media3.exoplayer.rtsp;

/** Stand-in for media3's RtspMediaSource: an RTSP item. */
public final class RtspMediaSource extends C0.a_2 {
    RtspMediaSource(d0.G mediaItem) {
        super(mediaItem);
    }

    public static final class Factory {
        public RtspMediaSource createMediaSource(d0.G mediaItem) {
            return new RtspMediaSource(mediaItem);
        }
    }
}
