package app.callbacks;

/**
 * Receives a load that reports a status: onStart before it, onResult with "1" on success or
 * another status and a message.
 */
public interface LoadStartListener {
    void onStart();

    void onResult(String status, String message);
}
