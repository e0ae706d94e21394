/*
 * Click handler for the playlist screen's buttons, chosen by a fixed index. Indices 0, 1 and 3
 * open notifications, downloads and settings. Index 2 shows a prompt dialog wired to an
 * ActivityActionListener of index 15. Indices 4, 5 and every other index post a PlaylistRunnable
 * of kind 2, 3 or 1 to the main thread.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.callbacks.ActivityActionListener;
import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.SettingActivity;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int index;
    public final PlaylistActivity activity;
    public PlaylistClickListener(PlaylistActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 2:
                DialogHelper.showPromptDialog(activity, new ActivityActionListener(15, activity));
                break;
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 4:
                Runnable runnable = new PlaylistRunnable(activity, 2);
                // A zero delay still defers the work until the current click has finished
                // dispatching, instead of running it inside onClick. Each click creates a new
                // Handler on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(runnable, 0);
                break;
            case 5:
                Runnable runnable1 = new PlaylistRunnable(activity, 3);
                new Handler(Looper.getMainLooper()).postDelayed(runnable1, 0);
                break;
            default:
                Runnable runnable2 = new PlaylistRunnable(activity, 1);
                new Handler(Looper.getMainLooper()).postDelayed(runnable2, 0);
                break;
        }
    }
}
