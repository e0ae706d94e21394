/*
 * Handles two UiStreamActivity events. The end of a load always starts a CountRefreshTask,
 * whatever the mode or success value. Logout always opens SignInActivity and finishes the current
 * screen.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.welmetro.rebuild.R;

import app.database.StorageHelper;
import app.ui.dialog.CancelCallback;
import app.player2.CompletionCallback;

import com.welmetro.rebuild.activity.SignInActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;

public final class UiStreamCallback implements CompletionCallback, CancelCallback {

    public final int mode;
    public final UiStreamActivity activity;

    public UiStreamCallback(UiStreamActivity activity, int t) {
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public void onCompleted(boolean success) {
        UiStreamActivity activity = this.activity;
        switch (mode) {
            default -> {
                UiStreamActivity act = activity;
                new CountRefreshTask(act).execute();
            }
        }
    }

    @Override
    public void onLogout() {
        UiStreamActivity activity = this.activity;
        Intent intent = new Intent(activity, SignInActivity.class);
        // Only a logged-in session is torn down: stored data is cleared, the static DEFAULT_VALUE
        // is reset and settings are logged out. The task stack is then cleared, so Back cannot
        // return here. Otherwise SignInActivity simply opens on top, with "from" set to "app".
        if (activity.settings.isLoggedIn()) {
            new StorageHelper(activity, 0).clearAll();
            UiStreamActivity.DEFAULT_VALUE = false;
            activity.settings.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
