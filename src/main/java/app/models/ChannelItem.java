package app.models;

/**
 * A live channel: name, stream id (the stream URL for playlist logins), logo URL and category id
 * (the group for playlist logins).
 */
public class ChannelItem {
    public final String name;
    public final String streamId;
    public final String imageUrl;
    public final String categoryId;

    public ChannelItem(String name, String streamId, String imageUrl, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.imageUrl = imageUrl;
        this.categoryId = categoryId;
    }
}
