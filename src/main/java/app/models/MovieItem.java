package app.models;

/**
 * A film: name, stream id (the file URL for playlist logins), poster URL and a fourth value, the
 * rating for provider films and the group for playlist films.
 */
public class MovieItem {
    public final String name;
    public final String streamId;
    public final String icon;
    public final String rating;
    public final String categoryId;

    public MovieItem(String name, String streamId, String icon, String fourth) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.rating = fourth;
        this.categoryId = fourth;
    }
}
