package bandwidth;

import android.content.Context;

/** Stand-in for media3's DefaultBandwidthMeter.Builder (renamed). */
public final class BandwidthBuilder {
    public final Context context;

    public BandwidthBuilder(Context context) {
        this.context = context;
    }

    public BandwidthMeter build() {
        // The context is ignored here, unlike media3's builder.
        return new BandwidthMeter();
    }
}
