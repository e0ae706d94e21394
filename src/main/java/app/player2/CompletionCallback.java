/*
 * Callback that receives one boolean saying whether an operation succeeded.
 */
package app.player2;

public interface CompletionCallback {
    void onCompleted(boolean success);
}
