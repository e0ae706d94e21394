/*
 * createMediaSource keeps only the factory and item and loads nothing, unlike media3's source,
 * which fetches the manifest when prepared.
 */
package androidx.media3.exoplayer.smoothstreaming;

/** Stand-in for media3's SsMediaSource: a SmoothStreaming item; its Factory keeps the chunk and manifest sources. */
public final class SsMediaSource extends C0.a_2 {
    public final Factory factory;

    SsMediaSource(Factory factory, d0.G mediaItem) {
        super(mediaItem);
        this.factory = factory;
    }

    public static final class Factory {
        public final smooth.SsManifestFactory chunkSourceFactory;
        public final support.MediaDataSourceFactory manifestDataSourceFactory;

        public Factory(smooth.SsManifestFactory chunkSourceFactory, support.MediaDataSourceFactory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public SsMediaSource createMediaSource(d0.G mediaItem) {
            return new SsMediaSource(this, mediaItem);
        }
    }
}
