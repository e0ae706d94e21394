package dash;

/** Stand-in for media3's DefaultDashChunkSource.Factory (renamed): reads chunks through a data source factory. */
public final class ResultHandler {
    public final support.MediaDataSourceFactory dataSourceFactory;

    public ResultHandler(support.MediaDataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
