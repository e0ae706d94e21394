package models;

/**
 * A series: name, series id, cover URL and rating.
 */
public class SeriesItem2 {
    public final String name;
    public final String seriesId;
    public final String cover;
    public final String rating;

    public SeriesItem2(String name, String seriesId, String cover, String rating) {
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.rating = rating;
    }
}
