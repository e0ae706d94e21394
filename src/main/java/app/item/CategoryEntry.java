package app.item;

/**
 * An account found on the panel for an activation code or device id: its type, user name,
 * password and server URL.
 */
public class CategoryEntry {
    public final String label;
    public final String username;
    public final String password;
    public final String url;

    public CategoryEntry(String label, String username, String password, String url) {
        this.label = label;
        this.username = username;
        this.password = password;
        this.url = url;
    }
}
