// Stand-in for androidx.activity.OnBackPressedDispatcher (AAR, not on Maven Central).
package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Hands a back press to the newest enabled callback, else runs the fallback (finishing the activity). */
public final class OnBackPressedDispatcher {

    private final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** The owner is the activity the callback lives with; callbacks go when it is destroyed. */
    public void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.addFirst(callback);
    }

    public void onBackPressed() {
        Iterator<OnBackPressedCallback> it = callbacks.iterator();
        while (it.hasNext()) {
            OnBackPressedCallback callback = it.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) fallback.run();
    }
}
