/*
 * Click handler for the home screen's menu tiles, with one fixed index per instance. Content tiles
 * check whether their section has a saved date: with none they start loading it, otherwise they
 * open that section's screen. Tiles 4 to 6 instead offer the reload dialog when a date exists.
 * Tiles that depend on isTvDateSet do nothing while it is false, and the rest open fixed screens
 * or, for 12, a prompt dialog.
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
import com.welmetro.rebuild.activity.UiChristmasActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int index;
    public final UiChristmasActivity activity;
    public HomeMenuClickListener(UiChristmasActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // An empty date_movies makes the tap start loading movies. Once a date is saved,
                // the same tap opens MovieActivity instead.
                if (activity.prefs.getSetting("date_movies").isEmpty()) {
                    activity.loadMoviesData();
                }
                else {
                    Intent serviceIntent1 = new Intent(activity, MovieActivity.class);
                    activity.startActivity(serviceIntent1);
                }
                break;
            case 1:
                if (activity.prefs.getSetting("date_series").isEmpty()) {
                    activity.loadSeriesData();
                }
                else {
                    Intent serviceIntent2 = new Intent(activity, SeriesActivity.class);
                    activity.startActivity(serviceIntent2);
                }
                break;
            case 2:
                // Categories, multi-screen, catch-up (8) and radio (9) all depend on isTvDateSet.
                // When it is false the tap is ignored; unlike the live TV tile, no load starts.
                if (activity.isTvDateSet()) {
                    Intent serviceIntent3 = new Intent(activity, CategoriesActivity.class);
                    activity.startActivity(serviceIntent3);
                }
                break;
            case 3:
                if (activity.isTvDateSet()) {
                    Intent serviceIntent4 = new Intent(activity, MultipleScreenActivity.class);
                    activity.startActivity(serviceIntent4);
                }
                break;
            case 4:
                if (!activity.prefs.getSetting("date_tv").isEmpty()) {
                    // HomeCallback index 6 reloads TV data, so an existing date leads to a reload
                    // offer. With no date, loading starts straight away.
                    DialogHelper.showActionDialog(activity, "date_tv", new HomeCallback(activity,6));
                } else {
                    activity.loadTvData();
                }
                break;
            case 5:
                if (!activity.prefs.getSetting("date_movies").isEmpty()) {
                    // Index 7 has no case in HomeCallback.runAction, so it reaches the default
                    // there and reloads movies.
                    DialogHelper.showActionDialog(activity, "date_movies", new HomeCallback(activity,7));
                }
                else {
                    activity.loadMoviesData();
                }
                break;
            case 6:
                if (!activity.prefs.getSetting("date_series").isEmpty()) {
                    // HomeCallback index 2 reloads series data.
                    DialogHelper.showActionDialog(activity, "date_series", new HomeCallback(activity,2));
                }
                else {
                    activity.loadSeriesData();
                }
                break;
            case 7:
                Intent serviceIntent7 = new Intent(activity, NotificationsActivity.class);
                activity.startActivity(serviceIntent7);
                break;
            case 8:
                if (activity.isTvDateSet()) {
                    Intent serviceIntent8 = new Intent(activity, CatchUpActivity.class);
                    activity.startActivity(serviceIntent8);
                }
                break;
            case 9:
                if (activity.isTvDateSet()) {
                    Intent serviceIntent9 = new Intent(activity, RadioActivity.class);
                    activity.startActivity(serviceIntent9);
                }
                break;
            case 10:
                Intent serviceIntent10 = new Intent(activity, DownloadActivity.class);
                activity.startActivity(serviceIntent10);
                break;
            case 11:
                Intent serviceIntent11 = new Intent(activity, ProfileActivity.class);
                activity.startActivity(serviceIntent11);
                break;
            case 12:
                // The prompt gets a HomeCallback of index 0, whose runAction would fall to the
                // movies default; its onLogout method carries the logout path.
                DialogHelper.showPromptDialog(activity, new HomeCallback(activity,0));
                break;
            case 13:
                Intent serviceIntent13 = new Intent(activity, SettingActivity.class);
                activity.startActivity(serviceIntent13);
                break;
            default:
                // Reached by every index above 13 and every negative index. It loads TV data when
                // date_tv is empty and otherwise opens LiveTvActivity.
                if (activity.prefs.getSetting("date_tv").isEmpty()) {
                    activity.loadTvData();
                }
                else {
                    Intent serviceIntent = new Intent(activity, LiveTvActivity.class);
                    activity.startActivity(serviceIntent);
                }
                break;
        }

    }
}
