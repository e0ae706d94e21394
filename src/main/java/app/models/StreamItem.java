package app.models;

/**
 * A saved single stream: its id, URL and title.
 */
public class StreamItem {
    public final String id;
    public final String url;
    public final String title;

    public StreamItem(String id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }
}
