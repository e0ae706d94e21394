package app.ui.dialog;

import android.view.View;

/** Positive button of the sign-out prompt (index 0 TV, 1 touch): closes it and signs out. */
public final class PromptClickListener implements View.OnClickListener {
    public final CancelCallback cancel;
    public final int index;

    public PromptClickListener(CancelCallback cancel, int index) {
        this.cancel = cancel;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        cancel.onLogout();
    }
}
