package analytics;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/** Stand-in for the media3 helper (renamed) that applies a transaction when the window next draws. */
public final class SurfaceHelper {
    private SurfaceHelper() {
    }

    public static void attach(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        control.applyTransactionOnDraw(transaction);
    }
}
