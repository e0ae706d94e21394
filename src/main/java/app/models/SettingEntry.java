package app.models;

/**
 * A settings tile: its title and icon.
 */
public class SettingEntry {
    public final String title;
    public final int iconRes;

    public SettingEntry(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
