package common;

import android.net.Uri;

/** Stand-in for media3's MediaItem.LocalConfiguration (renamed): the uri and its DRM settings. */
public final class MediaItemHolder {
    public final Uri uri;
    public final DrmConfig drmConfig;

    public MediaItemHolder(Uri uri, DrmConfig drmConfig) {
        this.uri = uri;
        this.drmConfig = drmConfig;
    }
}
