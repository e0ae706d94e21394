// Stand-in for the emoji loading callback that the code names androidx.emoji2.text.k_2 (AAR, not on Maven
// Central).
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import support.YouTubeUtils;

/** Ends a load started on its own thread: a failure goes to the callback; either way the thread stops. */
public class k_2 extends G3.l_2 {

    private final YouTubeUtils callback;
    private final ThreadPoolExecutor executor;

    public k_2(YouTubeUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void N(Object metadataRepo) {
        executor.shutdown();
    }

    @Override
    public void M(Throwable error) {
        try {
            callback.reportError(error);
        } finally {
            executor.shutdown();
        }
    }
}
