/*
 * One link in a chain driven by AppUtils2.loadCategoriesInOrder: each result saves a timestamp for
 * its key on success and then asks for the next index. It carries forward whether every step so
 * far succeeded.
 */
package app.player2;

import android.app.Activity;

import app.callbacks.DialogCallback;
import app.database.StorageHelper;
import app.callbacks.LoadStartListener;

public final class PermissionResultListener implements LoadStartListener {
    public final StorageHelper storageHelper;
    public final Activity activity;
    public final String key;
    public final boolean allSucceeded;
    public final CompletionCallback callback;
    public final int index;
    public final String[] permissions;

    public PermissionResultListener(Activity activity, StorageHelper storageHelper, String key, String[] permissions, int index, boolean allSucceeded, DialogCallback dialogCallback) {
        this.activity = activity;
        this.storageHelper = storageHelper;
        this.key = key;
        this.permissions = permissions;
        this.index = index;
        this.allSucceeded = allSucceeded;
        this.callback = dialogCallback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(String successValue, String errorMsg) {
        Activity activity = this.activity;
        // A finishing activity ends the chain here; later indexes are never loaded.
        if (activity.isFinishing()) {
            return;
        }
        // Only the exact string "1" counts as success; null or any other value is a failure.
        boolean success = "1".equals(successValue);
        if (success) {
            this.storageHelper.saveTimestamp(this.key);
        }
        int nextIndex = this.index + 1;
        // Once any step fails this stays false for the rest: results true, true, false end with
        // false.
        boolean stillSucceeded = this.allSucceeded && success;
        DialogCallback dialogCallback = (DialogCallback) this.callback;
        AppUtils2.loadCategoriesInOrder(activity, this.permissions, nextIndex, stillSucceeded, dialogCallback);
    }
}
