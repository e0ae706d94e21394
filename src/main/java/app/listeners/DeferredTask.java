/*
 * Runnable that does one of four deferred jobs, chosen by kind. The target field holds the object
 * it works on and offset holds an integer argument. Kind 0 raises a DownloadActivity's progress
 * bar by one and reposts itself every 10 ms. Kind 1 passes offset to the result callback held by a
 * CallbackDispatcher. Kind 2 walks a copied list of callbacks according to a load state. Any other
 * kind calls smoothScrollToPosition(offset) on target's n0 field.
 */
package app.listeners;

import androidx.emoji2.text.h;

import com.google.android.material.datepicker.k_2;
import com.welmetro.rebuild.activity.DownloadActivity;

import app.ui.dialog.ResultCallback;
import app.media.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int offset;

    public DeferredTask(int offset, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.offset = offset;
    }

    /**
     * Always builds kind 2 and takes the load state as offset. A null list fails at once with the
     * given message, and the copy means later changes to the caller's list do not change which
     * callbacks run.
     */
    public DeferredTask(final List<? extends Object> initCallbacks, int metadataLoadState, final Throwable throwable) {
        kind = 2;
        java.util.Objects.requireNonNull(initCallbacks, "initCallbacks cannot be null");
        this.target = new ArrayList<Object>(initCallbacks);
        this.offset = metadataLoadState;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                // Stops once progressValue reaches 100 - offset. For example, offset 20 starting
                // from zero stops at 80 after 80 runs, about 0.8 s at 10 ms each. The same
                // instance is reposted, so offset stays fixed for the whole animation.
                if (downloadActivity.progressValue < 100 - this.offset) {
                    downloadActivity.progressValue++;
                    downloadActivity.progressBar.setProgress(downloadActivity.progressValue);
                    downloadActivity.uiHandler.postDelayed(this, 10L);
                    break;
                }
                break;
            case 1:
                final CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                final ResultCallback resultCallback = (ResultCallback) callbackDispatcher.target;
                // A dispatcher whose target is null is skipped without any call.
                if (resultCallback != null) {
                    resultCallback.onResult(this.offset);
                    break;
                }
                break;
            case 2:
                final List list2 = (List) this.target;
                final int int1 = this.offset;
                final int size = list2.size();
                // Load state 1 notifies every callback; any other state leaves them untouched
                if (int1 != 1) {
                    for (int j = 0; j < size; ++j) {
                        ((h)list2.get(j)).getClass();
                    }
                    break;
                }
                for (int k = 0; k < size; ++k) {
                    ((h)list2.get(k)).a();
                }
                break;
            default:
                ((k_2)this.target).n0.smoothScrollToPosition(this.offset);
                break;
        }
    }
}
