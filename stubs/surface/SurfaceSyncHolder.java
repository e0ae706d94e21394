package surface;

import android.window.SurfaceSyncGroup;

/** Stand-in for media3's surface sync finisher (renamed): the sync group of a surface being attached. */
public final class SurfaceSyncHolder {
    public SurfaceSyncGroup syncGroup;
}
