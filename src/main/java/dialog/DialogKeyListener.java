package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keys of the forced upgrade dialog (kind 0): Back leaves the app instead of the dialog. */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;
    public final Activity activity;

    public DialogKeyListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.finishAffinity();
        }
        return true;
    }
}
