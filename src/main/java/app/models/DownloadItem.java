package app.models;

/**
 * A downloaded or downloading film: stream id, name, stream URL, poster, the file it is saved to,
 * and the progress in percent.
 */
public class DownloadItem {
    public final String streamId;
    public final String name;
    public final String url;
    public final String posterPath;
    public String localPath;
    public int progress;

    public DownloadItem(String streamId, String name, String url, String posterPath, String localPath) {
        this.streamId = streamId;
        this.name = name;
        this.url = url;
        this.posterPath = posterPath;
        this.localPath = localPath;
    }
}
