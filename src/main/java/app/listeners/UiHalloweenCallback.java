/*
 * Dialog callback for UiHalloweenActivity. runAction maps the action code to a section: 0, 4 and 6
 * open live TV, 2 and 3 open movies, and 5 and every other value, 1 and 7 included, open series.
 * onLogout sends the user to UsersListActivity and closes this activity, wiping stored data first
 * when a user is logged in.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.ui.dialog.ActionCallback;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;
import app.database.StorageHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiHalloweenActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

public final class UiHalloweenCallback implements ActionCallback, CancelCallback, ConfirmCallback2 {
    public final int action;
    public final UiHalloweenActivity activity;

    public UiHalloweenCallback(UiHalloweenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void runAction() {
        switch (action) {
            case 0: {
                int flags = UiHalloweenActivity.FLAGS;
                activity.openLiveTv();
                return;
            }
            case 2: {
                int flags = UiHalloweenActivity.FLAGS;
                activity.openMovies();
                return;
            }
            case 3: {
                int flags = UiHalloweenActivity.FLAGS;
                activity.openMovies();
                return;
            }
            case 4: {
                int flags = UiHalloweenActivity.FLAGS;
                activity.openLiveTv();
                return;
            }
            case 5: {
                int flags = UiHalloweenActivity.FLAGS;
                activity.openSeries();
                return;
            }
            case 6: {
                int flags = UiHalloweenActivity.FLAGS;
                activity.openLiveTv();
                return;
            }
            default: {
                int flags = UiHalloweenActivity.FLAGS;
                activity.openSeries();
                return;
            }

        }
    }

    @Override
    public void onLogout() {
        int flags = UiHalloweenActivity.FLAGS;
        UiHalloweenActivity activity = this.activity;

        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.storage.isLogged()) {
            // The database and the storage state are both cleared before the users list starts.
            StorageHelper dbHelper = new StorageHelper(activity, 0);
            dbHelper.clearAll();

            activity.storage.resetState();
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so the users list
            // becomes its only screen and back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", "");

            Toast.makeText(activity, activity.getString(R.string.message_logout), Toast.LENGTH_SHORT).show();
        } else {
            // Without a login the task is kept and "from" is app instead of an empty value.
            intent.putExtra("from", "app");
        }

        activity.startActivity(intent);
        // finish runs in both branches, after startActivity.
        activity.finish();
    }
}
