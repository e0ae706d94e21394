package smooth;

/** Stand-in for media3's DefaultSsChunkSource.Factory (renamed): reads chunks through a data source factory. */
public final class SsManifestFactory {
    public final support.MediaDataSourceFactory dataSourceFactory;

    public SsManifestFactory(support.MediaDataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
