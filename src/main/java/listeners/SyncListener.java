package listeners;

/**
 * The runnable a SurfaceSyncGroup runs once the root surface has joined it (kind 1); the window
 * work itself follows in TaskRunnable, so nothing more is due here.
 */
public final class SyncListener implements Runnable {
    public final int kind;

    public SyncListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
