package androidx.media3.exoplayer.hls;

/** Stand-in for media3's HlsMediaSource: an HLS item read through its Factory's data source factory. */
public final class HlsMediaSource extends C0.a_2 {
    public final Factory factory;

    HlsMediaSource(Factory factory, d0.G mediaItem) {
        super(mediaItem);
        this.factory = factory;
    }

    public static final class Factory {
        public final support.MediaDataSourceFactory dataSourceFactory;

        public Factory(support.MediaDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(d0.G mediaItem) {
            return new HlsMediaSource(this, mediaItem);
        }
    }
}
