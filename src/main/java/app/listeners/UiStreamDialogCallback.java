/*
 * Links a confirmation dialog to catalog loading for one named series. runAction loads that
 * catalog with a UiStreamCallback, whose completion starts a count refresh. onCompleted first has
 * the "date_series" catalog loaded, then passes its success flag and the name to a
 * HomeLaunchCallback.
 */
package app.listeners;

import app.ui.dialog.ConfirmCallback2;
import app.player2.AppUtils2;
import app.player2.CompletionCallback;

import com.welmetro.rebuild.activity.UiStreamActivity;

public final class UiStreamDialogCallback implements ConfirmCallback2, CompletionCallback {

    public final UiStreamActivity activity;
    public final String seriesName;

    public UiStreamDialogCallback(UiStreamActivity activity, String label) {
        this.activity = activity;
        this.seriesName = label;
    }

    @Override
    public void runAction() {
        UiStreamActivity activity = this.activity;
        UiStreamCallback callback = new UiStreamCallback(activity, 3);
        AppUtils2.loadCatalog(activity, seriesName, callback);
    }

    @Override
    public void onCompleted(boolean success) {
        UiStreamActivity activity = this.activity;
        HomeLaunchCallback callback = new HomeLaunchCallback(activity, success, seriesName);
        AppUtils2.loadCatalogIfNeeded(activity, "date_series", callback);
    }
}
