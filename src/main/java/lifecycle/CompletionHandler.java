package lifecycle;

import android.app.Application;

import app.actions.ActivityLifecycleCallbacks;

/**
 * The two steps ActionTask posts around an activity relaunch: 1 hands the relaunch token to the
 * watching callbacks, 2 unregisters them from the application afterwards.
 */
public final class CompletionHandler implements Runnable {
    public final Object target;
    public final int step;
    public final Object value;

    public CompletionHandler(Object target, int step, Object value) {
        this.target = target;
        this.step = step;
        this.value = value;
    }

    @Override
    public void run() {
        if (step == 1) {
            ((ActivityLifecycleCallbacks) target).token = value;
        } else {
            ((Application) target).unregisterActivityLifecycleCallbacks((ActivityLifecycleCallbacks) value);
        }
    }
}
