/*
 * Each click moves playback to the next entry of AppUtils2.PLAYBACK_SPEEDS after the one matching
 * the player's current value, wrapping round at the end. The chosen value goes to the player and
 * into speedText through the playback_speed_value string.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welmetro.rebuild.R;

import app.player2.AppUtils2;
import d0.Q_2;
import m0.A_2;

/** The player's speed button: steps to the next of AppUtils2.PLAYBACK_SPEEDS and shows it. */
public final class SpeedClickListener implements View.OnClickListener {
    public final A_2 player;
    public final Activity activity;
    public final TextView speedText;
    public final int kind;

    public SpeedClickListener(A_2 player, Activity activity, TextView speedText, int kind) {
        this.player = player;
        this.activity = activity;
        this.speedText = speedText;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        float current = player.getPlaybackParameters().a;
        float[] speeds = AppUtils2.PLAYBACK_SPEEDS;
        // The current value is compared by exact float equality; if it matches no entry, the first
        // speed is used.
        float next = speeds[0];
        for (int i = 0; i < speeds.length; i++) {
            if (speeds[i] == current) {
                // Modulo wraps the last entry to the first: with a table of four speeds, a match
                // at i = 3 gives index 0.
                next = speeds[(i + 1) % speeds.length];
                break;
            }
        }
        player.setPlaybackParameters(new Q_2(next, 1.0f));
        speedText.setText(activity.getString(R.string.playback_speed_value, AppUtils2.formatSpeed(next)));
    }
}
