/*
 * Carries out what the user picks in dialogs on the BlackPanther home screen: either logging out,
 * or opening the live TV, movies or series section chosen by the kind given at construction.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.database.StorageHelper;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiBlackPantherActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

public final class UiBlackPantherCallback implements ActionCallback, CancelCallback, ConfirmCallback2 {

    public final int kind;
    public final UiBlackPantherActivity activity;

    public UiBlackPantherCallback(UiBlackPantherActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        UiBlackPantherActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // A logged-in user has stored data cleared and the session ended, and the new-task plus
        // clear-task flags drop every earlier activity so Back cannot return; otherwise only the
        // "from" extra differs.
        if (a.sharedPref.isLogged()) {
            new StorageHelper(a, 0).clearAll();
            a.sharedPref.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.log_out_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        a.startActivity(intent);
        a.finish();
    }

    @Override
    public void runAction() {
        UiBlackPantherActivity a = activity;
        // Kinds 2 and 5 open series, 4 and 6 open movies, and 0, 3 or any other value opens live
        // TV; the long-press listener passes 3, 4 and 2.
        switch (kind) {
            case 5: {
                a.openSeries();
                return;
            }
            case 6: {
                a.openMovies();
                return;
            }
            case 2: {
                a.openSeries();
                return;
            }
            case 4: {
                a.openMovies();
                return;
            }
            case 0: {
                a.openLiveTv();
                return;
            }
            case 3: {
                a.openLiveTv();
                return;
            }
            default: {
                a.openLiveTv();
                return;
            }
        }
    }

}
