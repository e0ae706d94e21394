package C0;

import android.content.Context;

/**
 * Stand-in for media3's DefaultMediaSourceFactory (obfuscated name): made from a data source
 * factory or an extractors factory, and handed to ExoPlayer.Builder.
 */
public final class s_2 {
    public final Context context;
    public final Object factory;

    public s_2(Context context, Object factory) {
        this.context = context;
        this.factory = factory;
    }
}
