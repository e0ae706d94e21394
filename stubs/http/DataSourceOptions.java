package http;

/**
 * Stand-in for media3's DefaultHttpDataSource.Factory (renamed; LauncherActivity called it
 * datasource.DataSourceFactory): the user agent, the transfer listener and the redirect options.
 */
public final class DataSourceOptions {
    public String userAgent;
    public bandwidth.BandwidthMeter transferListener;
    public boolean crossProtocolRedirects;
    public boolean keepPostOnRedirect;
}
