package app.ui.dialog;

import android.view.View;

/** Positive button of the retry dialog (index 0 TV, 1 touch): closes it and retries. */
public final class RetryClickListener implements View.OnClickListener {
    public final RetryCallback retry;
    public final int index;

    public RetryClickListener(RetryCallback retry, int index) {
        this.retry = retry;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        retry.runAction();
    }
}
