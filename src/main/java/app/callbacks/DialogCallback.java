package app.callbacks;

import android.app.Activity;
import android.app.Dialog;

import app.player2.CompletionCallback;

/**
 * Ends a chain of section loads that showed a loading dialog: closes the dialog and tells the
 * screen's callback whether every section loaded.
 */
public final class DialogCallback implements CompletionCallback {
    public final Activity activity;
    public final Dialog dialog;
    public final CompletionCallback callback;
    public final int kind;

    public DialogCallback(Activity activity, Dialog dialog, CompletionCallback callback, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCompleted(boolean success) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!activity.isFinishing()) {
            callback.onCompleted(success);
        }
    }
}
