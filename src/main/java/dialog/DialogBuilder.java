/*
 * Collects settings in a DialogParams through setTitle and copies them onto AlertDialog.Builder in
 * create.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Builds an alert dialog in the given theme from its params. */
public final class DialogBuilder {

    public final Context context;
    public final int themeRes;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context, int themeRes) {
        this.context = context;
        this.themeRes = themeRes;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder b = new AlertDialog.Builder(context, themeRes)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        // A button is added only when its text was set, so a dialog without button texts has no
        // buttons.
        if (params.positiveButtonText != null) b.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        if (params.negativeButtonText != null) b.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        return b.create();
    }
}
