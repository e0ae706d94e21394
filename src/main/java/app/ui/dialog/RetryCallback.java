package app.ui.dialog;

/** Runs the action a retry dialog offers. */
public interface RetryCallback {
    void runAction();
}
