/*
 * Deferred action for a DialogActivity. Index 0 replaces the dialog with SingleStreamActivity; any
 * other index calls openPlayerSelection on it.
 */
package app.listeners;

import android.content.Intent;

import com.welmetro.rebuild.activity.DialogActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;

public final class SingleStreamLauncher implements Runnable {
    public final int index;
    public final DialogActivity activity;
    public SingleStreamLauncher(DialogActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                Intent activityIntent = new Intent(activity, SingleStreamActivity.class);
                // If a SingleStreamActivity is already in the task, the activities above it are
                // closed. Finishing the dialog afterwards keeps it off the back stack.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(activityIntent);
                activity.finish();
                break;
            default:
                DialogActivity.openPlayerSelection(activity);
                break;
        }
    }
}
