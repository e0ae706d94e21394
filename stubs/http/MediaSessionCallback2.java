package http;

import android.content.Context;

/** Stand-in for media3's DataSourceBitmapLoader (renamed): loads session artwork for a context. */
public final class MediaSessionCallback2 {
    public final Context context;

    public MediaSessionCallback2(Context context) {
        this.context = context;
    }
}
