package app.ui.dialog;

/** Called when the sign-out prompt is confirmed: signs out and shows the users list. */
public interface CancelCallback {
    void onLogout();
}
