// Stand-in for the font-request emoji data loader that the code names androidx.emoji2.text.q_2 (AAR, not on
// Maven Central).
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Loads the emoji font for n: q guards u (who gets the loaded data) and s (the loading thread); d fetches
 * the font's file, b ends the load. The load itself is the app's DeferredTask2 kind 15, run on s.
 */
public class q_2 implements i_2 {

    /** The font-provider result code when no provider serves the font. */
    private static final int RESULT_PROVIDER_NOT_FOUND = 1;

    public final Object q = new Object();
    public final Context n;
    public final c2.e_2 p = new c2.e_2();
    public G3.l_2 u;
    public ThreadPoolExecutor s;

    public q_2(Context context) {
        this.n = context;
    }

    /** Takes the callback that the load (DeferredTask2 kind 15) reports to. */
    @Override
    public void a(k_2 callback) {
        synchronized (q) {
            u = callback;
        }
    }

    /** Asks the font provider for the emoji font; this device has none. */
    public I.h d() {
        return new I.h(null, RESULT_PROVIDER_NOT_FOUND);
    }

    /** Ends the load: drops the callback and stops the loading thread. */
    public void b() {
        synchronized (q) {
            u = null;
            if (s != null) s.shutdown();
            s = null;
        }
    }
}
