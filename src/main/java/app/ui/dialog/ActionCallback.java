package app.ui.dialog;

/** A screen's action that the retry dialog runs again. */
public interface ActionCallback extends RetryCallback {
}
