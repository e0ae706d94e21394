package app.models;

/**
 * An image of the gallery: its path or URL.
 */
public class GalleryImage {
    public final String path;

    public GalleryImage(String path) {
        this.path = path;
    }
}
