/*
 * Carries out two actions for a UiGlossyActivity, chosen by the mode given at construction.
 * runAction starts a reload of live TV, series or films. onLogout sends the user to
 * UsersListActivity. When a user is logged in, onLogout first wipes stored data and ends the
 * session; otherwise it only opens the user list, with a different "from" extra.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.database.StorageHelper;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiGlossyActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

public final class ActivityActions implements ActionCallback, CancelCallback, ConfirmCallback2 {
    public final int mode;
    public final UiGlossyActivity activity;

    public ActivityActions(UiGlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void runAction() {
        // Modes 0, 3 and 4 reload live TV, 2 and 5 series, and every other value, such as 6 or
        // 7, films.
        switch (mode) {
            case 2:
            case 5:
                activity.downloadSeries();
                break;
            case 0:
            case 3:
            case 4:
                activity.downloadLiveTv();
                break;
            default:
                activity.downloadMovies();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Stored data is cleared through a new StorageHelper and the session is ended before the
        // user list starts.
        if (activity.storage.isLogged()) {
            new StorageHelper(activity, 0).clearAll();
            activity.storage.logout();

            // Clearing the task removes every activity beneath the new one, so Back cannot return
            // to screens of the ended session.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // Both branches finish this activity after starting the user list.
        activity.finish();
    }
}
