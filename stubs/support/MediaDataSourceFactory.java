package support;

import android.content.Context;

/**
 * Stand-in for media3's DefaultDataSource.Factory (renamed; LauncherActivity called it
 * core.MediaSourceFactory): local, asset and resource reads, and network reads through the
 * http options. The (int, Object) form is the session's bitmap loader the code merged under
 * this name (kind 13 wraps the session's loader), kept as given.
 */
public final class MediaDataSourceFactory {
    public final Context context;
    public final http.DataSourceOptions httpOptions;
    public final int kind;
    public final Object target;

    public MediaDataSourceFactory(Context context, http.DataSourceOptions httpOptions) {
        this.context = context;
        this.httpOptions = httpOptions;
        this.kind = 0;
        this.target = null;
    }

    public MediaDataSourceFactory(int kind, Object target) {
        this.context = null;
        this.httpOptions = null;
        this.kind = kind;
        this.target = target;
    }
}
