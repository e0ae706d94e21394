/*
 * Runnable posted on UiStreamActivity: action 0 starts a one-time sync of the TV, movie and series
 * data, and any other action shows the preview dialog if the activity is still open.
 */
package app.listeners;

import android.app.Dialog;

import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.UiStreamActivity;

import app.callbacks.DialogCallback;
import dialogs.LoadingDialog;

public final class UiStreamTask implements Runnable {
    public final int action;
    public final UiStreamActivity activity;

    public UiStreamTask(UiStreamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        UiStreamActivity ui;
        switch (action) {
            case 0 -> {
                ui = activity;
                boolean defaultValue = UiStreamActivity.DEFAULT_VALUE;
                // The static DEFAULT_VALUE guard is set before any loading, so for a logged-in
                // user the sync runs at most once while the process lives, even when it ends early
                // for lack of network.
                if (!ui.isFinishing() && !UiStreamActivity.DEFAULT_VALUE && ui.settings.isLogged()) {
                    UiStreamActivity.DEFAULT_VALUE = true;
                    UiStreamCallback callback = new UiStreamCallback(ui, 0);
                    if (!AppUtils2.hasValidatedNetwork(ui)) {
                        // Without a validated network the callback is told the load failed, and no
                        // dialog is shown.
                        callback.onCompleted(false);
                    } else {
                        Dialog dataLoader = new LoadingDialog(ui);
                        dataLoader.show();
                        // The keys go in TV, movies, series order starting at index 0, and the
                        // DialogCallback is given both the loading dialog and the callback.
                        AppUtils2.loadCategoriesInOrder(ui,
                                new String[]{"date_tv", "date_movies", "date_series"},
                                0, true,
                                new DialogCallback(ui, dataLoader, callback, 2));
                    }
                }
            }
            default -> {
                ui = activity;
                boolean defaultValue = UiStreamActivity.DEFAULT_VALUE;
                if (!ui.isFinishing()) {
                    DialogHelper.showPreviewDialog(ui);
                }
            }
        }
    }
}
