/*
 * Long-press handler for the TV, movies and series buttons of UiHalloweenActivity. When that
 * section's date setting is non-empty, it opens the action dialog with a UiHalloweenCallback whose
 * runAction opens the same section.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.UiHalloweenActivity;

public final class UiHalloweenLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final UiHalloweenActivity activity;

    public UiHalloweenLongClickListener(UiHalloweenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The long press is reported as consumed only when the dialog opened. Nothing happens
        // while the matching date setting is empty.
        switch (action) {
            case 0: {
                UiHalloweenActivity activity = this.activity;
                if (!activity.storage.getSetting("date_tv").isEmpty()) {
                    // Code 6 maps to openLiveTv.
                    DialogHelper.showActionDialog(activity, "date_tv", new UiHalloweenCallback(activity, 6));
                    return true;
                }
                return false;
            }

            case 1: {
                UiHalloweenActivity activity = this.activity;
                if (!activity.storage.getSetting("date_movies").isEmpty()) {
                    // Code 3 maps to openMovies.
                    DialogHelper.showActionDialog(activity, "date_movies", new UiHalloweenCallback(activity, 3));
                    return true;
                }
                return false;
            }

            // Action 2 and any other value take the series branch; code 7 has no case of its own
            // in runAction and falls to openSeries.
            default: {
                UiHalloweenActivity activity = this.activity;
                if (!activity.storage.getSetting("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_series", new UiHalloweenCallback(activity, 7));
                    return true;
                }
            }
        }

        // Reached only from the default branch when date_series is empty.
        return false;
    }
}
