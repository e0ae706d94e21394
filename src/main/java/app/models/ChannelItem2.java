package app.models;

/**
 * An episode of a series: its stream id, title, season, artwork, rating, duration and plot.
 */
public class ChannelItem2 {
    public final String id;
    public final String title;
    public final String categoryId;
    public final String imageUrl;
    public final String rating;
    public final String duration;
    public final String plot;

    public ChannelItem2(String id, String title, String categoryId, String imageUrl, String rating,
                        String duration, String plot) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.imageUrl = imageUrl;
        this.rating = rating;
        this.duration = duration;
        this.plot = plot;
    }
}
