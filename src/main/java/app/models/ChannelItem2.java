package app.models;

/**
 * An episode of a series: its stream id, title, season, artwork, rating, duration, plot and
 * container extension (the file type that its stream address ends with).
 */
public class ChannelItem2 {
    public final String id;
    public final String title;
    public final String categoryId;
    public final String imageUrl;
    public final String rating;
    public final String duration;
    public final String plot;
    public final String containerExtension;

    public ChannelItem2(String id, String title, String categoryId, String imageUrl, String rating,
                        String duration, String plot, String containerExtension) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.imageUrl = imageUrl;
        this.rating = rating;
        this.duration = duration;
        this.plot = plot;
        this.containerExtension = containerExtension;
    }
}
