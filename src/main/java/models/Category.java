package models;

/**
 * A content category: its provider id (or its index in the playlist for playlist logins) and its
 * name.
 */
public class Category {
    public final String id;
    public final String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
