/*
 * Handles clicks on the network speed screen, with the kind given at construction choosing the
 * action: kind 0 closes the activity, and every other kind swaps the stop button for a progress
 * bar and schedules ActionTask 11.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.actions.ActionTask;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.NetworkSpeedActivity;

public final class NetworkSpeedClickListener implements View.OnClickListener {
    public final int kind;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity networkSpeedActivity, int i) {
        this.kind = i;
        this.activity = networkSpeedActivity;
    }

    @Override
    public final void onClick(View view) {
        NetworkSpeedActivity networkSpeedActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int trigger = NetworkSpeedActivity.clinitTrigger;
                networkSpeedActivity.finish();
                return;
            }
            default: {
                int trigger = NetworkSpeedActivity.clinitTrigger;
                networkSpeedActivity.findViewById(R.id.button_stop2).setVisibility(View.GONE);
                networkSpeedActivity.findViewById(R.id.pbar_test2).setVisibility(View.VISIBLE);
                // postDelayed returns at once, so the click handler does not wait the 500 ms;
                // until the task runs, the main looper's queue holds the activity through the
                // task.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(11, networkSpeedActivity), 500);
                return;
            }
        }
    }
}
