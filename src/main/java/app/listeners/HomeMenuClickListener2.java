/*
 * Routes clicks on the home screen menu, where the action code given at construction picks the
 * section UiBlackPantherActivity opens. Series, live TV and movies look up a stored date in
 * dbHelper. An empty value sends the click through the activity's openSeries, openLiveTv or
 * openMovies. A non-empty value either starts the section's activity directly or first shows an
 * action dialog, depending on the code. Categories, multi-screen, catch-up and radio open only
 * when canOpenSection allows it. Notifications, downloads, profile and settings open without any
 * check.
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
import com.welmetro.rebuild.activity.UiBlackPantherActivity;

import app.ui.dialog.DialogHelper;

public final class HomeMenuClickListener2 implements View.OnClickListener {
    /**
     * Codes 0 to 13 name a menu entry. Any other value runs the movies branch.
     */
    public final int action;
    public final UiBlackPantherActivity activity;
    public HomeMenuClickListener2(UiBlackPantherActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Codes 0, 13 and the default go straight to SeriesActivity, LiveTvActivity or
                // MovieActivity when their date is set. Codes 5, 3 and 4 check the same date keys
                // but show an action dialog instead.
                if (activity.dbHelper.getDate("date_series").isEmpty()) {
                    activity.openSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                if (activity.canOpenSection()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.canOpenSection()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                if (!activity.dbHelper.getDate("date_tv").isEmpty()) {
                    // The dialog receives the date key and a HomeActionCallback. Its code depends
                    // on the section: 7 for live TV, 5 for movies, 6 for series.
                    DialogHelper.showActionDialog(
                            activity,
                            "date_tv",
                            new HomeActionCallback(activity, 7));
                } else {
                    activity.openLiveTv();
                }
                break;
            case 4:
                if (!activity.dbHelper.getDate("date_movies").isEmpty()) {
                    DialogHelper.showActionDialog(
                            activity,
                            "date_movies",
                            new HomeActionCallback(activity, 5));
                } else {
                    activity.openMovies();
                }
                break;
            case 5:
                if (!activity.dbHelper.getDate("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(
                            activity,
                            "date_series",
                            new HomeActionCallback(activity, 6));
                } else {
                    activity.openSeries();
                }
                break;
            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.canOpenSection()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.canOpenSection()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 11:
                // The prompt's answer goes to a HomeActionCallback with code 1.
                DialogHelper.showPromptDialog(
                        activity,
                        new HomeActionCallback(activity, 1));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if (activity.dbHelper.getDate("date_tv").isEmpty()) {
                    activity.openLiveTv();
                } else {
                    activity.startActivity(new Intent(activity, LiveTvActivity.class));
                }
                break;
            // Reached by code 14 and by any code not listed above.
            default:
                if (activity.dbHelper.getDate("date_movies").isEmpty()) {
                    activity.openMovies();
                } else {
                    activity.startActivity(new Intent(activity, MovieActivity.class));
                }
        }
    }
}
