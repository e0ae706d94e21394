package dialog;

import android.view.View;

import app.ui.dialog.DialogHelper;

/** Close (0) and cancel (1) of the upgrade dialog: it closes and start-up goes on. */
public final class DialogButtonListener implements View.OnClickListener {

    public final Runnable action;
    public final int index;

    public DialogButtonListener(Runnable action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        action.run();
    }
}
