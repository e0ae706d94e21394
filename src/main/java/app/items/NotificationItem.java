package app.items;

/** One of the panel's notifications: its title, its message (a page of HTML) and its date. */
public final class NotificationItem {
    public final String title;
    public final String message;
    public final String date;

    public NotificationItem(String title, String message, String date) {
        this.title = title;
        this.message = message;
        this.date = date;
    }
}
