package app.item;

/**
 * A poster of the panel's rotating banner: its image URL.
 */
public class PosterItem {
    public final String image;

    public PosterItem(String image) {
        this.image = image;
    }
}
