package dialog;

import android.app.Activity;

import app.ui.dialog.DialogHelper;
import app.ui.dialog.RetryCallback;

/** The home screens' data and exit dialogs, shown through DialogHelper. */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** No data loaded yet: offers to load it (the retry dialog). */
    public static void showEmptyDataDialog(Activity activity, RetryCallback retry) {
        DialogHelper.showRetryDialog(activity, retry);
    }

    /** Asks whether to leave the app and closes it on yes. */
    public static void showExitDialog(Activity activity) {
        DialogHelper.showConfirmDialog(activity, result -> activity.finishAffinity());
    }
}
