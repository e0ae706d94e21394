/*
 * Keeps five constructor arguments in fields and passes the media item to C0.a_2;
 * minLoadableRetryCount and listener are not kept.
 */
package source;

/**
 * Stand-in for media3's ProgressiveMediaSource (renamed; LauncherActivity called it
 * source.SelectCallback): a file or plain stream read through a data source factory.
 */
public final class ProgressiveSource extends C0.a_2 {
    public final support.MediaDataSourceFactory dataSourceFactory;
    public final Object extractorsFactory;
    public final drm.DrmSessionManager drmSessionManager;
    public final Object loadErrorPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public ProgressiveSource(d0.G mediaItem, support.MediaDataSourceFactory dataSourceFactory,
                             Object extractorsFactory, drm.DrmSessionManager drmSessionManager,
                             Object loadErrorPolicy, int continueLoadingCheckIntervalBytes,
                             int minLoadableRetryCount, Object listener) {
        super(mediaItem);
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
