package app.model;

/**
 * A server address (DNS) of the panel's list.
 */
public class ListItem {
    public final String url;

    public ListItem(String url) {
        this.url = url;
    }
}
