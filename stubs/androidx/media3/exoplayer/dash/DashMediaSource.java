/*
 * createMediaSource keeps only the factory and item and loads nothing, unlike media3's source,
 * which fetches the manifest when prepared.
 */
package androidx.media3.exoplayer.dash;

/** Stand-in for media3's DashMediaSource: a DASH item; its Factory keeps the chunk and manifest sources. */
public final class DashMediaSource extends C0.a_2 {
    public final Factory factory;

    DashMediaSource(Factory factory, d0.G mediaItem) {
        super(mediaItem);
        this.factory = factory;
    }

    public static final class Factory {
        public final dash.ResultHandler chunkSourceFactory;
        public final support.MediaDataSourceFactory manifestDataSourceFactory;

        public Factory(dash.ResultHandler chunkSourceFactory, support.MediaDataSourceFactory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(d0.G mediaItem) {
            return new DashMediaSource(this, mediaItem);
        }
    }
}
