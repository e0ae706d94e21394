/*
 * Long-press handler for the live TV, films and series date items of a UiGlossyActivity, chosen by
 * mode 0, 1 or any other value. When the matching date setting is not empty, it shows an action
 * dialog whose ActivityActions reloads that content, and it consumes the press.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.UiGlossyActivity;

public final class UiGlossyLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final UiGlossyActivity activity;

    public UiGlossyLongClickListener(UiGlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                // An empty date setting skips the dialog and falls through to the final return.
                if (!activity.storage.getSetting("date_tv").isEmpty()) {
                    // ActivityActions mode 4 reloads live TV.
                    DialogHelper.showActionDialog(activity, "date_tv", new ActivityActions(activity, 4));
                    return true;
                }
                break;
            case 1:
                if (!activity.storage.getSetting("date_movies").isEmpty()) {
                    // Mode 7 falls to the default branch of ActivityActions.runAction, which
                    // reloads the films.
                    DialogHelper.showActionDialog(activity, "date_movies", new ActivityActions(activity, 7));
                    return true;
                }
                break;
            default:
                if (!activity.storage.getSetting("date_series").isEmpty()) {
                    // ActivityActions mode 5 reloads series.
                    DialogHelper.showActionDialog(activity, "date_series", new ActivityActions(activity, 5));
                    return true;
                }
                break;
        }
        // Returns false when no dialog was shown, so the long press is reported as not consumed.
        return false;
    }
}
