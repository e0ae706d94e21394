package media;

/** Stand-in for media3's TrackGroup (renamed): a group of tracks of one type (1 audio, 2 video, 3 text). */
public final class TrackGroupInfo {
    public final String id;
    public final int type;
    public final int length;

    public TrackGroupInfo(String id, int type, int length) {
        this.id = id;
        this.type = type;
        this.length = length;
    }
}
