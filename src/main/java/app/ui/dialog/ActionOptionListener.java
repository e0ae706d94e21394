package app.ui.dialog;

import android.view.View;

/**
 * Positive button of the action dialog (index 0 TV, 1 touch): closes the dialog and runs the
 * action. The title is the setting key the dialog was opened for.
 */
public final class ActionOptionListener implements View.OnClickListener {
    public final ConfirmCallback2 action;
    public final String title;
    public final int index;

    public ActionOptionListener(ConfirmCallback2 action, String title, int index) {
        this.action = action;
        this.title = title;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        action.runAction();
    }
}
