/*
 * Serves UiOneActivity as three callback types, with all calls acting on that activity. onLogout
 * leaves for UsersListActivity, clearing storage first when a user is logged in. runAction reloads
 * TV, movie or series data according to mode. UiOneLongClickListener builds this class with modes
 * 6, 3 and 7, which reload TV, movies and series.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.welmetro.rebuild.R;

import app.database.StorageHelper;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;

import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

/**
 * Callback for UiOneActivity; {@code mode} selects which data is reloaded:
 * 0 - TV data, after setting loadInProgress
 * 1, 5, 6 - TV data
 * 3, 4 - movie data
 * other - series data
 */
public final class UiOneCallbacks implements ConfirmCallback2, ActionCallback, CancelCallback {

    public final int mode;
    public final UiOneActivity activity;

    public UiOneCallbacks(UiOneActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onLogout() {
        UiOneActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // When logged in, storage is cleared and logout runs before the flags are set and the
        // toast is shown. Otherwise only "from" is set to "app", with no flags. Either way this
        // activity finishes.
        if (a.settings.isLogged()) {
            new StorageHelper(a, 0).clearAll();
            a.settings.logout();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        a.startActivity(intent);
        a.finish();
    }

    @Override
    public void runAction() {
        UiOneActivity a = activity;
        switch (mode) {
            case 0:
                // Only mode 0 sets loadInProgress, and it does so before loadTvData runs.
                a.loadInProgress = true;
                a.loadTvData();
                break;
            case 1:
            case 5:
            case 6:
                a.loadTvData();
                break;
            case 3:
            case 4:
                a.loadMovieData();
                break;
            // Modes 2, 7 and any value not listed reload series data.
            default:
                a.loadSeriesData();
                break;
        }
    }
}
