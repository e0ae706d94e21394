/*
 * Dialog callbacks for UiMovieActivity. runAction starts a content sync chosen by kind: 1 is TV, 2
 * is movies, 3 is series, and any other kind is TV. onLogout moves to the users list and first
 * wipes stored data when a session exists.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.UiMovieActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

import app.database.StorageHelper;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;

public final class MovieAccountCallbacks
        implements CancelCallback, ActionCallback, ConfirmCallback2 {

    // Selects which of the bundled callbacks this instance acts as
    public final int kind;
    public final UiMovieActivity activity;

    public MovieAccountCallbacks(UiMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void runAction() {
        UiMovieActivity activity = this.activity;
        switch (kind) {
            case 1:
                int FLAGS = UiMovieActivity.FLAGS;
                activity.syncTv();
                break;
            case 2:
                FLAGS = UiMovieActivity.FLAGS;
                activity.syncMovies();
                break;
            case 3:
                FLAGS = UiMovieActivity.FLAGS;
                activity.syncSeries();
                break;
            default:
                FLAGS = UiMovieActivity.FLAGS;
                // Kind 0 comes here. It is the instance built for the navigation prompt, so its
                // runAction syncs TV.
                activity.syncTv();
                break;
        }
    }

    @Override
    public void onLogout() {
        int FLAGS = UiMovieActivity.FLAGS;
        UiMovieActivity activity = this.activity;
        activity.getClass();
        Intent intent = new Intent(activity, UsersListActivity.class);
        // For a logged-in user, all stored data and the session are wiped. CLEAR_TASK with
        // NEW_TASK then empties the back stack so the users list is the only screen, and from is
        // set to an empty string. Otherwise the list opens normally with from set to app.
        if (activity.storage.isLogged()) {
            new StorageHelper(activity, 0).clearAll();
            activity.storage.clearSession();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // finish runs in both branches so this screen does not stay behind the users list.
        activity.finish();
    }
}
