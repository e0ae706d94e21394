package app.ui.dialog;

import android.view.View;

import app.media.CallbackDispatcher;

/**
 * The five layout buttons of the multi-screen options dialog: button index 0..4 picks screen
 * layout 1..5, then the dialog closes.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final CallbackDispatcher callback;
    public final int index;

    public OptionsClickListener(CallbackDispatcher callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        callback.onScreenSelected(index + 1);
    }
}
