/*
 * Serves as the callback for the home screen's dialogs. runAction loads live TV, movies or series
 * depending on mode, and onLogout leaves for the user list. Modes 2 and 4 load movies, 3 and 5
 * load series, and 1, 6 and every other value load live TV; this includes the 7 and 0 passed in by
 * UiVUIClickListener.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiVUIActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

import app.database.StorageHelper;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;

public final class UiVUIActionListener implements CancelCallback, ActionCallback, ConfirmCallback2 {

    public final int mode;
    public final UiVUIActivity activity;

    public UiVUIActionListener(UiVUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void runAction() {
        UiVUIActivity activity = this.activity;
        switch (mode) {
            case 1:
                activity.loadLiveTv();
                break;
            case 2:
                activity.loadMovies();
                break;
            case 3:
                activity.loadSeries();
                break;
            case 4:
                activity.loadMovies();
                break;
            case 5:
                activity.loadSeries();
                break;
            case 6:
                activity.loadLiveTv();
                break;
            default:
                activity.loadLiveTv();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // When the settings ask for it, logout clears stored data and the session; otherwise the
        // user list opens with "from" set to "app" and the data is kept.
        if (activity.settings.shouldClearOnLogout()){
            // wipe stored data and start the user list as a fresh task
            new StorageHelper(activity, 0).clearAll();
            activity.settings.clearSession();
            // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back cannot
            // reach anything from the signed-in session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.err_auth_failed), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches start the user list and then finish this screen, so the user list replaces
        // it.
        activity.startActivity(intent);
        activity.finish();
    }
}
