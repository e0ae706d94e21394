package app.ui.dialog;

import android.view.View;

/**
 * Positive button of the confirm dialog (index 0 on the TV layout, 1 on the touch layout):
 * closes the dialog and reports TRUE to the callback.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final ResultCallback result;
    public final int index;

    public ResultClickListener(ResultCallback result, int index) {
        this.result = result;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        result.onResult(Boolean.TRUE);
    }
}
