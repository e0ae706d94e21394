/*
 * Click handler for a RadioActivity: mode 0 acts as Back, 1 toggles playback, 2 calls
 * setPlaying(true), and any other mode calls setPlaying(false).
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.state.AppState;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.RadioActivity;

public final class RadioClickListener implements View.OnClickListener {
    public final int mode;
    public final RadioActivity activity;

    public RadioClickListener(RadioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // With an empty station list the toggle only shows an error and neither starts nor
                // stops the player.
                if (AppState.stations.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.error_no_station), Toast.LENGTH_SHORT).show();
                } else if (Boolean.TRUE.equals(AppState.isPlaying)) {
                    activity.stopPlayer();
                } else {
                    activity.startPlayer();
                }
                break;
            case 2:
                activity.setPlaying(true);
                break;
            default:
                activity.setPlaying(false);
                break;
        }
    }
}
