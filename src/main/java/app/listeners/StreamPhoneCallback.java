/*
 * Carries an activity, a payload and two flags to a later completion. After a successful result on
 * a screen that is still open, onCompleted either runs an action directly or, when both flags are
 * true, first has the "date_series" catalog loaded and hands the action to an ActivityLaunchTask.
 * The fields are typed Object and cast on each path, so every mode needs matching activity and
 * payload types.
 */
package app.listeners;

import android.app.Activity;
import android.os.RemoteException;

import app.actions.ActivityLaunchTask;
import runnables.ActionRunnable;
import app.player2.AppUtils2;
import app.player2.CompletionCallback;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;

public final class StreamPhoneCallback implements CompletionCallback, t1.z_2 {

    public final int mode;
    public final Object activity;
    public final Object payload;
    public final boolean flagOne;
    public final boolean flagTwo;

    /**
     * Fixes mode to 1, which takes the default branch of onCompleted with a StreamPhoneActivity
     * and a String payload.
     */
    public StreamPhoneCallback(StreamPhoneActivity activity, String payload, boolean flagOne, boolean flagTwo) {
        this.mode = 1;
        this.activity = activity;
        this.payload = payload;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    /**
     * In the general form, mode 0 expects a BrandBrowseActivity and a Runnable payload, which must
     * be an ActionRunnable when both flags are true. Any other mode expects a StreamPhoneActivity
     * and a String.
     */
    public StreamPhoneCallback(Object activity, boolean flagOne, boolean flagTwo, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.payload = payload;
    }

    @Override
    public void onCompleted(boolean success) {
        boolean showInfo = this.flagTwo;
        boolean isLoaded = this.flagOne;
        Object item = this.payload;
        Object activity = this.activity;
        switch (mode) {
            case 0 -> {
                Activity act = (BrandBrowseActivity) activity;
                // A false success does nothing at all. A finishing activity also stops the action
                // before it runs.
                if (success) {
                    if (act.isFinishing()) {
                        return;
                    }
                    Runnable callback = (Runnable) item;
                    if (isLoaded && showInfo) {
                        AppUtils2.loadCatalogIfNeeded(act, "date_series", new ActivityLaunchTask(act, 3, (ActionRunnable) callback));
                    } else {
                        callback.run();
                    }
                }
            }
            default -> {
                Activity act = (StreamPhoneActivity) activity;
                if (success) {
                    if (act.isFinishing()) {
                        return;
                    }
                    // The String payload becomes an ActionRunnable in its mode 6 before either
                    // path runs it.
                    ActionRunnable callback = new ActionRunnable(act, 6, (String) item);
                    if (isLoaded && showInfo) {
                        AppUtils2.loadCatalogIfNeeded(act, "date_series", new ActivityLaunchTask(act, 9, callback));
                    } else {
                        callback.run();
                    }
                }
            }
        }
    }

    @Override
    public void f(t1.s_2 proxy, int version) throws RemoteException {
        // On this path, payload and activity are cast to the t1 types instead. Payload's c is
        // forwarded with the version, the activity and both flags to proxy.f.
        int status = ((t1.t_2) payload).c;
        boolean justLoaded = flagOne;
        boolean showDialog = flagTwo;
        t1.r0_2 act = (t1.r0_2) activity;
        proxy.f(version, act, justLoaded, showDialog, status);
    }
}
