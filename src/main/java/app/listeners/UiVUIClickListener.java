/*
 * Sends clicks from the home screen by mode to content screens, reload dialogs or loaders on
 * UiVUIActivity. The settings values "date_tv", "date_movies" and "date_series" choose the path.
 * When the value is empty the matching loader runs. Otherwise the click either opens the list
 * screen or shows a reload dialog whose action is a UiVUIActionListener. Categories, multi-screen,
 * catch-up and radio open only when isDataReady is true. Notifications, downloads, profile and
 * settings always open, and mode 10 shows a prompt dialog.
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
import com.welmetro.rebuild.activity.UiVUIActivity;

import app.ui.dialog.DialogHelper;

public final class UiVUIClickListener implements View.OnClickListener {

    public final int mode;
    public final UiVUIActivity activity;

    public UiVUIClickListener(UiVUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiVUIActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Modes 0 and 13 and the default open list screens directly when a value exists,
                // while modes 3, 4 and 6 ask first through a dialog.
                if(activity.settings.getValue("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // When isDataReady is false the click does nothing and shows no message.
                if (activity.isDataReady()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.isDataReady()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                if(!activity.settings.getValue("date_tv").isEmpty()) {
                    // Action mode 7 falls to the default branch of runAction, which loads live TV.
                    DialogHelper.showActionDialog(activity, "date_tv", new UiVUIActionListener(activity, 7));
                } else {
                    activity.loadLiveTv();
                }
                break;
            case 4:
                if(!activity.settings.getValue("date_movies").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_movies", new UiVUIActionListener(activity, 2));
                } else {
                    activity.loadMovies();
                }
                break;
            case 5:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 6:
                if(!activity.settings.getValue("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_series", new UiVUIActionListener(activity, 3));
                } else {
                    activity.loadSeries();
                }
                break;
            case 7:
                if (activity.isDataReady()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.isDataReady()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                // Mode 0 reaches the default branch of runAction, so if the dialog calls
                // runAction, it loads live TV.
                DialogHelper.showPromptDialog(activity, new UiVUIActionListener(activity, 0));
                break;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if(activity.settings.getValue("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    activity.startActivity(new Intent(activity, LiveTvActivity.class));
                }
                break;
            // Every mode from 14 upward opens movies this way, so an unexpected mode lands here
            // rather than being ignored.
            default:
                if(activity.settings.getValue("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    activity.startActivity(new Intent(activity, MovieActivity.class));
                }
                break;
        }
    }
}
