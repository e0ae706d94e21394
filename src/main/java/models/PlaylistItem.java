package models;

/**
 * One entry of an M3U playlist: name, URL, logo and group.
 */
public class PlaylistItem {
    public final String name;
    public final String url;
    public final String logo;
    public final String group;

    public PlaylistItem(String name, String url, String logo, String group) {
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.group = group;
    }
}
