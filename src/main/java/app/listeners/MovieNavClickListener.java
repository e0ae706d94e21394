/*
 * Click handler for UiMovieActivity's home screen, where kind picks what a tap does. The content
 * sections (0 movies, 1 series, the default live TV) start a sync while their stored date is empty
 * and otherwise open their list. Kinds 2, 3, 5 and 6 open only when checkAccess returns true.
 * Kinds 4, 7, 8 and 10 open notifications, downloads, profile and settings without a check, and 9
 * shows a prompt backed by MovieAccountCallbacks.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welmetro.rebuild.activity.CatchUpActivity;
import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.MultipleScreenActivity;
import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.ProfileActivity;
import com.welmetro.rebuild.activity.RadioActivity;
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.SettingActivity;
import com.welmetro.rebuild.activity.UiMovieActivity;

import app.ui.dialog.DialogHelper;

public final class MovieNavClickListener implements View.OnClickListener {

    // Selects which of the bundled click handlers this instance acts as
    public final int kind;
    public final UiMovieActivity activity;

    public MovieNavClickListener(UiMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UiMovieActivity activity = this.activity;
        switch (kind) {
            case 0:
                // An empty date_movies value sends the tap to syncMovies instead of MovieActivity.
                // Once a date is stored, the list opens directly.
                if (activity.storage.getSetting("date_movies").isEmpty()) {
                    activity.syncMovies();
                } else {
                    activity.startActivity(new Intent(activity, MovieActivity.class));
                }
                break;
            case 1:
                if (activity.storage.getSetting("date_series").isEmpty()) {
                    activity.syncSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 2:
                int FLAGS = UiMovieActivity.FLAGS;
                // checkAccess guards categories, multi-screen, catch-up and radio, and when it
                // returns false the tap opens nothing.
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 3:
                FLAGS = UiMovieActivity.FLAGS;
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 4:
                FLAGS = UiMovieActivity.FLAGS;
                activity.getClass();
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 5:
                FLAGS = UiMovieActivity.FLAGS;
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 6:
                FLAGS = UiMovieActivity.FLAGS;
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 7:
                FLAGS = UiMovieActivity.FLAGS;
                activity.getClass();
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 8:
                FLAGS = UiMovieActivity.FLAGS;
                activity.getClass();
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 9:
                FLAGS = UiMovieActivity.FLAGS;
                activity.getClass();
                // The prompt's callback is MovieAccountCallbacks kind 0. Its runAction falls
                // through to the TV sync, and its onLogout handles sign-out.
                DialogHelper.showPromptDialog(activity,
                        new MovieAccountCallbacks(activity, 0));
                break;
            case 10:
                FLAGS = UiMovieActivity.FLAGS;
                activity.getClass();
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                // The default covers every kind outside 0–10 and follows the same sync-or-open
                // rule using date_tv.
                if (activity.storage.getSetting("date_tv").isEmpty()) {
                    activity.syncTv();
                } else {
                    activity.startActivity(new Intent(activity, LiveTvActivity.class));
                }
                break;
        }
    }
}
