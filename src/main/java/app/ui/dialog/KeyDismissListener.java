/*
 * On a Back release this closes the dialog through DialogHelper and consumes the key, and every
 * other key passes on.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.media.CallbackDispatcher;

/** Key listener of the non-cancelable options dialog (kind 1): Back closes it. */
public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final CallbackDispatcher callback;

    public KeyDismissListener(int kind, CallbackDispatcher callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP means one press closes the dialog once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DialogHelper.dismissDialog();
            return true;
        }
        return false;
    }
}
