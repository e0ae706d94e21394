/*
 * Holds the text fields of a film's details as plain strings, each set once by the constructor and
 * never changed. ClickListener2 reads the trailer field to decide whether to open the YouTube
 * player.
 */
package app.items;

/**
 * The info block of a film's details.
 */
public class DownloadRunner {
    public final String tmdbId;
    public final String name;
    public final String image;
    public final String releaseDate;
    public final String runtime;
    /**
     * Read by the details screen's trailer button, which does nothing when this is empty and
     * otherwise sends it as the player's stream_id extra.
     */
    public final String trailer;
    public final String director;
    public final String cast;
    public final String plot;
    public final String genre;
    public final String rating;

    /**
     * Arguments are stored in order with no checks, so a null is kept as null.
     */
    public DownloadRunner(String tmdbId, String name, String image, String releaseDate, String runtime,
                          String trailer, String director, String cast, String plot, String genre,
                          String rating) {
        this.tmdbId = tmdbId;
        this.name = name;
        this.image = image;
        this.releaseDate = releaseDate;
        this.runtime = runtime;
        this.trailer = trailer;
        this.director = director;
        this.cast = cast;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
