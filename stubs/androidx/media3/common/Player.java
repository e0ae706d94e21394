/*
 * The state and repeat-mode constants keep media3's values, but media3's Player declares many more
 * methods than this interface.
 */
package androidx.media3.common;

/**
 * Stand-in for media3's Player: the calls the app makes on a player. Listeners are d0.V_2, the
 * code's name for Player.Listener. m0.A_2 is the one implementation.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    void addListener(d0.V_2 listener);

    void removeListener(d0.V_2 listener);

    void setMediaItem(d0.G mediaItem);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();

    void seekTo(long positionMs);

    void seekToNext();

    long getCurrentPosition();

    long getDuration();

    void setVolume(float volume);

    float getVolume();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void setPlaybackParameters(d0.Q_2 parameters);

    d0.Q_2 getPlaybackParameters();

    boolean isCommandAvailable(int command);

    d0.g0_2 getCurrentTimeline();

    int getCurrentPeriodIndex();

    boolean isPlayingAd();

    long getContentPosition();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    boolean isCurrentMediaItemLive();

    void setVideoSurface(android.view.Surface surface);

    d0.m0_2 getCurrentTracks();

    d0.o0_2 getTrackSelectionParameters();

    void setTrackSelectionParameters(d0.o0_2 parameters);
}
