package models;

/**
 * A video found on the device: its title and file path.
 */
public class LocalFileItem {
    public String title;
    public String path;
}
