package playback;

import android.content.Context;

/** Stand-in for media3's DefaultRenderersFactory (renamed): whether decoding may use hardware decoders. */
public final class RenderFactory {
    public final Context context;
    public final boolean hardwareDecoding;

    public RenderFactory(Context context, boolean hardwareDecoding) {
        this.context = context;
        this.hardwareDecoding = hardwareDecoding;
    }
}
