package app.models;

/**
 * An entry of the select-player menu: its title and icon. The flag marks the entries that are
 * always listed; nothing reads it.
 */
public class MenuOption {
    public final String title;
    public final int iconRes;

    public MenuOption(String title, int iconRes, boolean flag) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
