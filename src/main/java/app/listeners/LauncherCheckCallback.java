/*
 * Reacts to the launcher's check request. When loading starts, it shows the activity's progress
 * bar. When the result arrives, it hides the bar and either calls the activity's startAfterSplash
 * or posts a TaskRunnable to the UI thread carrying an error title and text.
 */
package app.listeners;

import android.view.View;

import app.data.LoadListener;
import app.media.PrefsHelper;
import app.player.TaskRunnable;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.LauncherActivity;

public final class LauncherCheckCallback implements LoadListener {
    public final LauncherActivity activity;

    public LauncherCheckCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadResult(String response) {
        LauncherActivity activity = this.activity;
        // A finishing activity gets no UI changes, so a late result is dropped here.
        if (activity.isFinishing()) {
            return;
        }

        activity.progressBar.setVisibility(View.GONE);
        String title;
        String text;
        // Only a response of exactly "1", or a passing is_about preference check, goes on to
        // startAfterSplash; any other response takes the error branch.
        if (!response.equals("1") && !PrefsHelper.isBooleanEqual(activity.prefs.prefs, "is_about", false, Boolean.TRUE)) {
            title = activity.getString(R.string.somthing_error);
            text =activity.getString(R.string.error_text);
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new TaskRunnable(activity, title, text, 2));
            return;
        }
        activity.startAfterSplash();
    }
}
