package sync;

import android.window.SurfaceSyncGroup;

/** Stand-in for the media3 helper (renamed) that makes a surface sync group. */
public final class SyncFactory {
    private SyncFactory() {
    }

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("player-surface");
    }
}
