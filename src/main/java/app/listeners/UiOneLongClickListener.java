package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.UiOneActivity;

/**
 * Long-click listener for UiOneActivity.
 * mode:
 * 0 - TV date long click -> show action dialog
 * 1 - Movies date long click -> show action dialog
 * other - Series date long click -> show action dialog
 */
public final class UiOneLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final UiOneActivity activity;

    public UiOneLongClickListener(UiOneActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        UiOneActivity a = activity;
        switch (mode) {
            case 0:
                // The dialog opens only when the stored date setting is non-empty. The long click
                // is reported as consumed only when the dialog opened.
                if (!a.settings.getSetting("date_tv").isEmpty()) {
                    DialogHelper.showActionDialog(a, "date_tv", new UiOneCallbacks(a, 6));
                    return true;
                }
                return false;
            case 1:
                if (!a.settings.getSetting("date_movies").isEmpty()) {
                    // The movies branch checks "date_movies" and passes it to the dialog,
                    // and its callback mode 3 reloads movie data.
                    DialogHelper.showActionDialog(a, "date_movies", new UiOneCallbacks(a, 3));
                    return true;
                }
                return false;
            default:
                if (!a.settings.getSetting("date_series").isEmpty()) {
                    // Callback mode 7 falls to the series reload in UiOneCallbacks.
                    DialogHelper.showActionDialog(a, "date_series", new UiOneCallbacks(a, 7));
                    return true;
                }
                return false;
        }
    }
}
