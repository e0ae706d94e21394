package app.ui.dialog;

/** Called when the edit (password) dialog is confirmed. */
public interface ConfirmCallback {
    void onConfirm();
}
