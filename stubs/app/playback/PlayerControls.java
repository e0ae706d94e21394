package app.playback;

/**
 * Stand-in (renamed) for the player state setters a media controller's queued command applies:
 * repeat mode, shuffle, volume and position, each as the int the command carries.
 */
public interface PlayerControls {
    void setRepeatMode(int repeatMode);

    void setShuffle(int shuffle);

    void setVolume(int volume);

    void setPosition(int position);
}
