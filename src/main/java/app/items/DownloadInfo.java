package app.items;

/**
 * The movie_data block of a film's info: stream id, name and file extension, and whether a
 * download of it was started.
 */
public class DownloadInfo {
    public final String streamId;
    public final String name;
    public final String extension;
    public boolean downloading;

    public DownloadInfo(String streamId, String name, String extension) {
        this.streamId = streamId;
        this.name = name;
        this.extension = extension;
    }
}
