/*
 * Long-press handler for the three home tiles: index 0 is TV, 1 is movies and any other index is
 * series. When the section's date setting is non-empty, it opens the action dialog for that key
 * with a HomeCallback that reloads the same section (5 for TV, 4 for movies, 3 for series) and
 * consumes the press.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.UiChristmasActivity;

public final class HomeLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final UiChristmasActivity activity;
    public HomeLongClickListener(UiChristmasActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (index) {
            case 0:
                // An empty date setting skips the dialog, so the long press falls through to the
                // false return below.
                if (!activity.prefs.getSetting("date_tv").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_tv", new HomeCallback(activity,5));
                    return true;
                }
                break;
            case 1:
                if (!activity.prefs.getSetting("date_movies").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_movies", new HomeCallback(activity,4));
                    return true;
                }
                break;
            default:
                if (!activity.prefs.getSetting("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_series", new HomeCallback(activity,3));
                    return true;
                }
                break;
        }
        // When no dialog was shown, returning false leaves the long press unconsumed, so the view
        // may still treat the touch as a regular click.
        return false;
    }
}
