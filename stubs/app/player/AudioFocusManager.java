package app.player;

import android.media.AudioManager;

/**
 * Stand-in for media3's AudioFocusManager (renamed): the player's audio attributes, the holder it
 * reports focus changes to, and its focus state (1 none, 2 held, 3 lost for a while, 4 ducked).
 */
public final class AudioFocusManager {
    public final AudioManager audioManager;
    public final PlayerHolder holder;
    public d0.c_2 errorInfo;
    public int state = 1;
    public final app.listeners.AudioFocusListener listener;

    public AudioFocusManager(AudioManager audioManager, PlayerHolder holder) {
        this.audioManager = audioManager;
        this.holder = holder;
        listener = new app.listeners.AudioFocusListener(1, this);
    }

    public void setState(int newState) {
        state = newState;
    }

    /** Gives focus up; the state stays as the caller sets it. */
    public void abandonFocus() {
        audioManager.abandonAudioFocus(listener);
    }
}
