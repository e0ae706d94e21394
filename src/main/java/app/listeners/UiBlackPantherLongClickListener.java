/*
 * Handles long presses on the BlackPanther home screen's section views, choosing the section from
 * kind: 0 is live TV, 1 is movies and any other value is series.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.UiBlackPantherActivity;

public final class UiBlackPantherLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final UiBlackPantherActivity activity;

    public UiBlackPantherLongClickListener(UiBlackPantherActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {

        // A branch returns false when no dialog was shown, so the long press is not consumed and
        // the view's ordinary click can still fire when the finger lifts.
        switch (kind) {
            case 0: {
                UiBlackPantherActivity a = activity;
                // The action dialog is offered only when the section's stored date string is
                // non-empty, and the callback kind matches the section, so an action taken there
                // opens that same section.
                if (!a.sharedPref.getString("date_tv").isEmpty()) {
                    DialogHelper.showActionDialog(a, "date_tv", new UiBlackPantherCallback(a, 3));
                    return true;
                }
                return false;
            }
            case 1: {
                UiBlackPantherActivity a = activity;
                if (!a.sharedPref.getString("date_movies").isEmpty()) {
                    DialogHelper.showActionDialog(a, "date_movies", new UiBlackPantherCallback(a, 4));
                    return true;
                }
                return false;
            }
            default: {
                UiBlackPantherActivity a = activity;
                if (!a.sharedPref.getString("date_series").isEmpty()) {
                    DialogHelper.showActionDialog(a, "date_series", new UiBlackPantherCallback(a, 2));
                    return true;
                }
                return false;
            }
        }
    }
}
