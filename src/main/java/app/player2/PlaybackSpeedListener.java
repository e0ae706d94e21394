/*
 * Handles a pick in the playback-speed dialog by applying the chosen speed to the player and
 * updating the speed label.
 */
package app.player2;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.welmetro.rebuild.R;

public final class PlaybackSpeedListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Player player;
    public final TextView speedLabel;

    public PlaybackSpeedListener(ExoPlayer userSession, TextView textView, Activity activity) {
        this.player = userSession;
        this.speedLabel = textView;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked item's position indexes PLAYBACK_SPEEDS, so the dialog's items must be
        // listed in that array's order.
        player.setPlaybackParameters(new d0.Q_2(AppUtils2.PLAYBACK_SPEEDS[i], 1f));
        this.speedLabel.setText(this.activity.getString(R.string.player_playback_speed_format, new Object[]{AppUtils2.formatSpeed(AppUtils2.PLAYBACK_SPEEDS[i])}));
        // The dialog is dismissed after a single pick.
        dialogInterface.dismiss();
    }
}
