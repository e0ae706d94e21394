/*
 * One click handler for the buttons of UiHalloweenActivity, picking the target by action. Sections
 * with a date setting (TV, movies, series) follow two patterns. Actions 0, 13 and the default go
 * straight to the list activity when the setting is non-empty and call the activity's open method
 * otherwise. Actions 3, 4 and 5 ask through an action dialog first when it is non-empty. Actions
 * 1, 2, 7 and 8 pass through checkAccess, and the rest open their screen or dialog directly.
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
import com.welmetro.rebuild.activity.UiHalloweenActivity;

public final class UiHalloweenClickListener implements View.OnClickListener {
    public final int action;
    public final UiHalloweenActivity activity;

    public UiHalloweenClickListener(UiHalloweenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (action) {
            case 0:
                // With date_series empty the activity's openSeries runs; otherwise SeriesActivity
                // starts directly, with no dialog, unlike action 5.
                if (activity.storage.getSetting("date_series").isEmpty()) {
                    activity.openSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;

            case 1:
                // When checkAccess returns false the click does nothing here; there is no else
                // branch.
                if (activity.checkAccess()) {
                    intent = new Intent(activity, CategoriesActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case 2:
                if (activity.checkAccess()) {
                    intent = new Intent(activity, MultipleScreenActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case 3:
                if (!activity.storage.getSetting("date_tv").isEmpty()) {
                    // Callback code 4 makes the dialog's runAction call openLiveTv, the same as
                    // the empty-setting branch below.
                    DialogHelper.showActionDialog(activity, "date_tv", new UiHalloweenCallback(activity, 4));
                } else {
                    activity.openLiveTv();
                }
                break;

            case 4:
                if (!activity.storage.getSetting("date_movies").isEmpty()) {
                    // Callback code 2 maps to openMovies in UiHalloweenCallback.
                    DialogHelper.showActionDialog(activity, "date_movies", new UiHalloweenCallback(activity, 2));
                } else {
                    activity.openMovies();
                }
                break;

            case 5:
                if (!activity.storage.getSetting("date_series").isEmpty()) {
                    // Callback code 5 maps to openSeries.
                    DialogHelper.showActionDialog(activity, "date_series", new UiHalloweenCallback(activity, 5));
                } else {
                    activity.openSeries();
                }
                break;

            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;

            case 7:
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;

            case 8:
                if (activity.checkAccess()) {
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
                // Code 1 has no case in UiHalloweenCallback.runAction and falls to its default,
                // openSeries; the same object also implements onLogout.
                DialogHelper.showPromptDialog(activity, new UiHalloweenCallback(activity, 1));
                break;

            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;

            case 13:
                // The same rule as action 0, for live TV.
                if (activity.storage.getSetting("date_tv").isEmpty()) {
                    activity.openLiveTv();
                } else {
                    activity.startActivity(new Intent(activity, LiveTvActivity.class));
                }
                break;

            default:
                // Action 14 and any unlisted value take this branch, the movies counterpart of
                // actions 0 and 13.
                if (activity.storage.getSetting("date_movies").isEmpty()) {
                    activity.openMovies();
                } else {
                    activity.startActivity(new Intent(activity, MovieActivity.class));
                }
                break;
        }
    }
}
