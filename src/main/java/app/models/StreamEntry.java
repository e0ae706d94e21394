package app.models;

/**
 * A catch-up guide entry: a programme of the guide (Base64 title, start and end as
 * "yyyy-MM-dd HH:mm:ss") and whether it has an archive (1).
 */
public class StreamEntry extends EpisodeItem {
    public final int hasArchive;

    public StreamEntry(String title, String startTime, String endTime, int hasArchive) {
        super(title, startTime, endTime);
        this.hasArchive = hasArchive;
    }
}
