package app.item;

/**
 * A cast member: name and profile image path ("null" when there is none).
 */
public class CastItem {
    public final String name;
    public final String image;

    public CastItem(String name, String image) {
        this.name = name;
        this.image = image;
    }
}
