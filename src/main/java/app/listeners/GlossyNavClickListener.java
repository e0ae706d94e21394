/*
 * Sends each navigation button of UiGlossyActivity, chosen by a fixed action code, to a screen, a
 * download or a dialog. Content sections first look up their stored date ("date_tv", "date_movies"
 * or "date_series"). An empty date is treated as not yet downloaded, so the download starts
 * instead of the screen or the reload dialog. Several entries open only while isSessionValid()
 * returns true. Each dialog receives an ActivityActions built with its own code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.DialogHelper;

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
import com.welmetro.rebuild.activity.UiGlossyActivity;

public final class GlossyNavClickListener implements View.OnClickListener {

    public final int action;
    public final UiGlossyActivity activity;

    public GlossyNavClickListener(UiGlossyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 0, 13 and the default open series, live TV and movies, downloading first if the
        // date is empty; codes 5, 3 and 4 instead offer a dialog once the same sections are
        // loaded.
        switch (action) {
            case 0:
                if (activity.storage.getDate("date_series").isEmpty()) {
                    activity.downloadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // Categories, multi-screen, catch-up and radio open only when isSessionValid() is
                // true; otherwise the click does nothing here.
                if (activity.isSessionValid()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.isSessionValid()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                if (!activity.storage.getDate("date_tv").isEmpty()) {
                    // The ActivityActions code differs per section: 3 for live TV, 6 for movies
                    // and 2 for series, each paired with its date key.
                    DialogHelper.showActionDialog(activity, "date_tv", new ActivityActions(activity, 3));
                } else {
                    activity.downloadLiveTv();
                }
                break;
            case 4:
                if (!activity.storage.getDate("date_movies").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_movies", new ActivityActions(activity, 6));
                } else {
                    activity.downloadMovies();
                }
                break;
            case 5:
                if (!activity.storage.getDate("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_series", new ActivityActions(activity, 2));
                } else {
                    activity.downloadSeries();
                }
                break;
            // Notifications, downloads, profile and settings open with no date or session check.
            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.isSessionValid()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.isSessionValid()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                // Code 10 only shows a prompt dialog, with ActivityActions code 1 as its action.
                DialogHelper.showPromptDialog(activity, new ActivityActions(activity, 1));
                break;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if (activity.storage.getDate("date_tv").isEmpty()) {
                    activity.downloadLiveTv();
                } else {
                    activity.startActivity(new Intent(activity, LiveTvActivity.class));
                }
                break;
            // Any code not listed above, including 14, falls through to here and acts as the
            // movies entry.
            default:
                if (activity.storage.getDate("date_movies").isEmpty()) {
                    activity.downloadMovies();
                } else {
                    activity.startActivity(new Intent(activity, MovieActivity.class));
                }
                break;
        }
    }
}
