package app.models;

/**
 * A catch-up guide entry: its Base64 title, start and end ("yyyy-MM-dd HH:mm:ss") and whether it
 * has an archive (1).
 */
public class StreamEntry {
    public final String title;
    public final String startTime;
    public final String endTime;
    public final int hasArchive;

    public StreamEntry(String title, String startTime, String endTime, int hasArchive) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.hasArchive = hasArchive;
    }
}
