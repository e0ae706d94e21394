package m0;

/** Stand-in for media3's MediaClock (obfuscated name): a position source with its own speed. */
public interface M_2 {
    d0.Q_2 getPlaybackParameters();

    long getPositionUs();

    boolean hasSkippedSilenceSinceLastCall();

    void setPlaybackParameters(d0.Q_2 playbackParameters);
}
