/*
 * Tracks how many activities are started, to tell when the app comes to the foreground. On that
 * first start it tries to start a SeriesSearchTask, provided no earlier try is still marked as
 * showing, the current screen is not a launcher or dialog activity, and the network is validated.
 * When one of the last two checks fails, it retries one minute later through idleRunnable on the
 * main Handler. When the last activity stops, pending retries are dropped.
 */
package app.player2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.content.SeriesSearchTask;
import app.listeners.DeferredTask2;
import app.media.TaggedHolder;
import com.welmetro.rebuild.activity.DialogActivity;
import com.welmetro.rebuild.activity.LauncherActivity;

// ─── Foreground tracker ───────────────────────────────────────────────────────
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DeferredTask2 idleRunnable = new DeferredTask2(12, this);
    /**
     * Number of started activities, raised in onActivityStarted and lowered in onActivityStopped.
     */
    public int startedCount = 0;

    public Activity currentActivity;

    // Set before the task starts; nothing in this class clears it
    public boolean adShowing = false;

    public ForegroundTracker(Application application) {
        this.application = application;
    }

    public final void showInterstitialIfAllowed() {
        if (startedCount == 0 || adShowing) return;
        Activity activity = currentActivity;
        // Launcher and dialog screens postpone the attempt by one minute instead of showing
        // anything.
        if (activity instanceof LauncherActivity || activity instanceof DialogActivity) { rescheduleIdleCheck(); return; }
        Application context = application;
        if (!AppUtils2.hasValidatedNetwork(context)) { rescheduleIdleCheck(); return; }
        // Set before the loader starts, so any later call returns at the first check.
        adShowing = true;
        // The one-element array lets the TaggedHolder reach the loader, which is created after it.
        SeriesSearchTask[] loaderHolder = new SeriesSearchTask[1];
        SeriesSearchTask loader = new SeriesSearchTask(context,
                new TaggedHolder(this, loaderHolder, 18, false));
        loaderHolder[0] = loader;
        loader.start2();
    }

    public final void rescheduleIdleCheck() {
        handler.removeCallbacks(idleRunnable);
        // Removing first keeps at most one pending check; nothing is posted while no activity is
        // started.
        if (startedCount > 0) handler.postDelayed(idleRunnable, 60_000L);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int count = ++startedCount;
        currentActivity = activity;
        // Only the step from 0 to 1 started activity triggers this; switching screens starts the
        // new activity before the old one stops, so the count goes 1, 2, 1.
        if (count == 1) {
            if (activity instanceof LauncherActivity || activity instanceof DialogActivity) rescheduleIdleCheck();
            else showInterstitialIfAllowed();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Clamped at 0 so a stop without a matching start can't drive the count negative.
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0) {
            handler.removeCallbacks(idleRunnable);
            currentActivity = null;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}
}
