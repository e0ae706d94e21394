/*
 * Reacts to Android audio focus changes for one of two targets picked by mode. Mode 0 treats the
 * target as a RadioActivity, and every other mode treats it as an AudioFocusManager. The
 * focusChange values are the platform constants: 1 for gain, -1 for loss, -2 for transient loss
 * and -3 for transient loss that allows ducking. For the manager, each handled change calls the
 * holder's player when a holder is set, and records a new state through setState.
 */
package app.listeners;

import android.media.AudioManager;

import app.media.PrefsHelper;
import app.player.AudioFocusManager;
import app.player.PlayerHolder;

import androidx.media3.exoplayer.ExoPlayer;

import com.welmetro.rebuild.activity.RadioActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int mode;
    public final Object target;

    public AudioFocusListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (mode) {
            case 0:
                RadioActivity radioActivity = (RadioActivity) target;
                // The radio stops on loss or transient loss, and only if it is playing; ducking
                // and gain leave it alone.
                if (focusChange == -1 || focusChange == -2) {
                    try {
                        if (((ExoPlayer) radioActivity.player).isPlaying()) {
                            radioActivity.stopPlayer();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                AudioFocusManager audioFocusManager = (AudioFocusManager) target;
                switch (focusChange) {
                    case -3:
                    case -2: {
                        // State 4 is kept only for a ducking loss whose content type is not 1;
                        // either way into the if sets 3.
                        int state = 4;
                        d0.c_2 errorInfo = audioFocusManager.errorInfo;
                        // A ducking loss only goes the full pause route for content type 1
                        if (focusChange == -2 || (errorInfo != null && errorInfo.contentType == 1)) {
                            PlayerHolder playerHolder = audioFocusManager.holder;
                            if (playerHolder != null) {
                                m0.A_2 livePlayer = playerHolder.player;
                                livePlayer.applyDucking(0, 1, livePlayer.isPlaying());
                            }
                            state = 3;
                        }
                        audioFocusManager.setState(state);
                        return;
                    }
                    case -1: {
                        PlayerHolder playerHolder = audioFocusManager.holder;
                        if (playerHolder != null) {
                            m0.A_2 livePlayer = playerHolder.player;
                            livePlayer.applyDucking(-1, 2, livePlayer.isPlaying());
                        }
                        // On permanent loss, focus is given up before state 1 is recorded.
                        audioFocusManager.abandonFocus();
                        audioFocusManager.setState(1);
                        return;
                    }
                    // A value of 0 or any unknown value is only logged; no state change or player
                    // call is made.
                    case 0:
                    default:
                        PrefsHelper.logFocusChange(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                        return;
                    case 1: {
                        audioFocusManager.setState(2);
                        PlayerHolder playerHolder = audioFocusManager.holder;
                        if (playerHolder != null) {
                            m0.A_2 livePlayer = playerHolder.player;
                            livePlayer.applyDucking(1, 1, livePlayer.isPlaying());
                        }
                        return;
                    }
                }
        }
    }
}
