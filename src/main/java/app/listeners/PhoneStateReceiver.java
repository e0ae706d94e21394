/*
 * Broadcast receiver that pauses or stops the RadioActivity player. Mode 0 reads the phone state
 * from the intent and pauses playback when the state is ringing or off-hook. Any other mode stops
 * playback on any broadcast it receives. Both branches act only while the player is set to play,
 * and they catch and print any exception.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.media3.exoplayer.ExoPlayer;

import com.welmetro.rebuild.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {
    public final int mode;
    public final RadioActivity activity;

    public PhoneStateReceiver(RadioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                RadioActivity activity = this.activity;
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                try {
                    // player is cast to ExoPlayer; a null player or another type throws here and
                    // ends in the catch block, so the broadcast is ignored.
                    if (((ExoPlayer) activity.player).getPlayWhenReady()) {
                        // Only ringing and off-hook call setPlayWhenReady(false); idle leaves playback
                        // alone. A missing state arrives as null, and the exception from equals is
                        // caught below.
                        if (!state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            if (!state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                return;
                            }
                        }
                        ((ExoPlayer) activity.player).setPlayWhenReady(false);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            default: {
                RadioActivity activity = this.activity;
                try {
                    // The intent is not read here, so the action of the broadcast makes no
                    // difference in this mode.
                    if (((ExoPlayer) activity.player).getPlayWhenReady()) {
                        activity.stopPlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
