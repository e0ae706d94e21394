// Stand-in for androidx.activity.OnBackPressedDispatcher (AAR, not on Maven Central).
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Hands a back press to the newest enabled callback, else runs the fallback (finishing the activity). */
public final class OnBackPressedDispatcher {

    private final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Adds the callback for as long as the owner lives: it goes when the owner is destroyed. */
    public void addCallback(LifecycleOwner owner, final OnBackPressedCallback callback) {
        callbacks.addFirst(callback);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) callbacks.remove(callback);
            }
        });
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
