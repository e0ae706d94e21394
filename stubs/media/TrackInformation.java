package media;

/** Stand-in for media3's PlayerControlView.TrackInformation (renamed): one row of the player's track menu. */
public final class TrackInformation {
    public final d0.m0_2.Group group;
    public final int trackIndex;
    public final String label;

    public TrackInformation(d0.m0_2.Group group, int trackIndex, String label) {
        this.group = group;
        this.trackIndex = trackIndex;
        this.label = label;
    }
}
