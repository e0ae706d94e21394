/*
 * Handles long presses on the live TV, movies and series entries of the home screen. When the
 * matching date setting is non-empty, it shows the reload dialog with a UiVUIActionListener whose
 * mode loads the same content, and consumes the press. Mode 0 covers live TV, 1 covers movies, and
 * any other mode covers series.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.UiVUIActivity;

import app.ui.dialog.DialogHelper;

public final class UiVUILongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final UiVUIActivity activity;

    public UiVUILongClickListener(UiVUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        UiVUIActivity activity = this.activity;
        switch (mode) {
            case 0:
                if(!activity.settings.getValue("date_tv").isEmpty()) {
                    // Action modes 6, 4 and 5 map in runAction to live TV, movies and series
                    // respectively.
                    DialogHelper.showActionDialog(activity, "date_tv", new UiVUIActionListener(activity, 6));
                    return true;
                }
                break;
            case 1:
                if(!activity.settings.getValue("date_movies").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_movies", new UiVUIActionListener(activity, 4));
                    return true;
                }
                break;
            default:
                if(!activity.settings.getValue("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(activity, "date_series", new UiVUIActionListener(activity, 5));
                    return true;
                }
                break;
        }
        // When no dialog was shown, returning false leaves the press unconsumed, so the view's
        // click listener can still fire on release.
        return false;
    }
}
