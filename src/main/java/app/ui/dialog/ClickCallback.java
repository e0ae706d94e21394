package app.ui.dialog;

import android.view.View;

/** Close (1) and cancel (0) of the touch alert dialog: both close it. */
public final class ClickCallback implements View.OnClickListener {
    public final int index;

    public ClickCallback(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
    }
}
