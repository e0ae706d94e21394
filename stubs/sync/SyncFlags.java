package sync;

import android.view.SurfaceControl;

/** Stand-in for the media3 helper (renamed) that gives the transaction a sync group is applied with. */
public final class SyncFlags {
    private SyncFlags() {
    }

    public static SurfaceControl.Transaction defaults() {
        return new SurfaceControl.Transaction();
    }
}
