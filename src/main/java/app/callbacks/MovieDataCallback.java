package app.callbacks;

/**
 * Result of an image request into a view: onDismiss once it shows, onError when it failed.
 */
public interface MovieDataCallback {
    void onDismiss();

    void onError(Exception e);
}
