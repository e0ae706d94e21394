/*
 * Dialog callback for the home screen that either reloads one content section or logs the user
 * out. runAction picks the loader by the index given at construction: 1, 5 and 6 reload TV data, 2
 * and 3 reload series, and 4 or any other index reloads movies. onLogout always opens the user
 * list and then finishes the current activity.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.database.StorageHelper;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiChristmasActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

public final class HomeCallback implements CancelCallback, ActionCallback, ConfirmCallback2 {
    public final int index;
    public final UiChristmasActivity activity;
    public HomeCallback(UiChristmasActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }


    @Override
    public void runAction() {
        switch (this.index) {

            case 1:
                activity.loadTvData();
                break;
            case 2:
                activity.loadSeriesData();
                break;
            case 3:
                activity.loadSeriesData();
                break;
            case 4:
                activity.loadMoviesData();
                break;
            case 5:
                activity.loadTvData();
                break;
            case 6:
                activity.loadTvData();
                break;
            default:
                activity.loadMoviesData();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent logoutIntent = new Intent(activity, UsersListActivity.class);
        // For a logged-in user, stored data and the session are wiped, a toast is shown, and the
        // user list starts as a fresh task with an empty from extra. Otherwise nothing is cleared
        // and from is set to "app".
        if (activity.prefs.isLogged()) {
            StorageHelper storageHelper = new StorageHelper(activity, 0);
            storageHelper.clearAll();
            activity.prefs.clearSession();
            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            logoutIntent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.loggedout), Toast.LENGTH_SHORT).show();
        } else {
            logoutIntent.putExtra("from", "app");
        }
        activity.startActivity(logoutIntent);
        // Finishing after startActivity takes the home screen off the back stack in both branches,
        // including the one that sets no task-clearing flags.
        activity.finish();
    }
}
