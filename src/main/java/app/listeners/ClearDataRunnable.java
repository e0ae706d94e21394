/*
 * Clears one stored data set for SettingClearDataActivity, then closes its progress dialog and
 * shows a success toast, in that order. The activity's progressDialog must already exist, because
 * run dismisses it unconditionally. The toast text is the data set's string resource with "
 * Success" appended.
 */
package app.listeners;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.SettingClearDataActivity;

/**
 * Clears one stored data set of SettingClearDataActivity and reports success.
 * Each mode defines the key to clear and the success message.
 */
public final class ClearDataRunnable implements Runnable {

    public final int mode;
    public final SettingClearDataActivity activity;

    public ClearDataRunnable(SettingClearDataActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingClearDataActivity a = activity;
        // Modes 0 to 3 clear recent_live, recent_movie, recent_series and movie_seek in turn; any
        // other value, such as 4 or -1, clears epi_seek.
        switch (mode) {
            case 0:
                a.storage.removeData("recent_live");
                a.progressDialog.dismiss();
                // The message is the resource text followed by " Success".
                Toasty.makeText(a, Boolean.TRUE, a.getResources().getString(R.string.clear_recent_live) + " Success", 1);
                break;
            case 1:
                a.storage.removeData("recent_movie");
                a.progressDialog.dismiss();
                Toasty.makeText(a, Boolean.TRUE, a.getResources().getString(R.string.clear_recent_movies) + " Success", 1);
                break;
            case 2:
                a.storage.removeData("recent_series");
                a.progressDialog.dismiss();
                Toasty.makeText(a, Boolean.TRUE, a.getResources().getString(R.string.clear_recent_series) + " Success", 1);
                break;
            case 3:
                a.storage.removeData("movie_seek");
                a.progressDialog.dismiss();
                Toasty.makeText(a, Boolean.TRUE, a.getResources().getString(R.string.clear_movie_positions) + " Success", 1);
                break;
            default:
                a.storage.removeData("epi_seek");
                a.progressDialog.dismiss();
                Toasty.makeText(a, Boolean.TRUE, a.getResources().getString(R.string.clear_episode_positions) + " Success", 1);
                break;
        }
    }
}
