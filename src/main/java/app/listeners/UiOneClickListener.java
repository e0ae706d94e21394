/*
 * Routes clicks on the main home screen, with one listener per control chosen by mode. Modes 8, 9
 * and 10 open the live TV, movie or series screen once its date setting is non-empty, and start
 * loading that content when it is empty. Modes 1, 2 and 3 check the same date keys but show an
 * action dialog instead of opening a screen. Catch-up, categories and multi-screen are guarded by
 * isTvDateSet. Profile, settings, the "all" action dialog and the prompt dialog open
 * unconditionally.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.CatchUpActivity;
import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.MultipleScreenActivity;
import com.welmetro.rebuild.activity.ProfileActivity;
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.SettingActivity;
import com.welmetro.rebuild.activity.UiOneActivity;

public final class UiOneClickListener implements View.OnClickListener {
    public final int mode;
    public final UiOneActivity activity;

    public UiOneClickListener(UiOneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        UiOneActivity activity = this.activity;
        switch (mode) {
            case 0:
                // When isTvDateSet is false the click does nothing; modes 11 and default follow
                // the same rule.
                if (activity.isTvDateSet()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 1:
                // A set date_tv shows the action dialog with UiOneCallbacks mode 5. An empty one
                // goes straight to loading, with no dialog shown.
                if (!activity.settings.getDate("date_tv").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_tv", new UiOneCallbacks(activity,5));
                } else {
                    activity.loadTvData();
                }
                return;
            case 2:
                if (!activity.settings.getDate("date_movies").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_movies", new UiOneCallbacks(activity,4));
                } else {
                    activity.loadMovieData();
                }
                return;
            case 3:
                if (!activity.settings.getDate("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_series", new UiOneCallbacks(activity, 8));
                } else {
                    activity.loadSeriesData();
                }
                return;
            case 4:
                // No date check here, unlike modes 1 to 3; the "all" dialog is always shown.
                DialogHelper.showActionDialog(activity, "all", new UiOneCallbacks(activity, 0));
                return;
            case 5:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 6:
                DialogHelper.showPromptDialog(activity, new UiOneCallbacks(activity,2));
                return;
            case 7:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 8:
                // This reverses the branch order of mode 1. An empty date_tv loads TV data, and
                // only a non-empty one opens LiveTvActivity.
                if (activity.settings.getDate("date_tv").isEmpty()) {
                    activity.loadTvData();
                } else {
                    activity.startActivity(new Intent(activity, LiveTvActivity.class));
                }
                return;
            case 9:
                if (activity.settings.getDate("date_movies").isEmpty()) {
                    activity.loadMovieData();
                } else {
                    activity.startActivity(new Intent(activity, MovieActivity.class));
                }
                return;
            case 10:
                if (activity.settings.getDate("date_series").isEmpty()) {
                    activity.loadSeriesData();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 11:
                if (activity.isTvDateSet()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            // Any mode not listed, such as a negative value or one above 11, ends up here and
            // tries to open MultipleScreenActivity.
            default:
                if (activity.isTvDateSet()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
        }
    }
}
