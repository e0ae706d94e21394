/*
 * Handles the tiles of UiStreamActivity, with the mode fixed per view at construction. Mode 0 and
 * the default both call loadCatalogIfNeeded with the "date_movies" key and differ only in the tag
 * given to UiStreamDialogCallback, "shahid" or "netflix". Mode 1 shows a prompt dialog, and modes
 * 2 and 3 open the settings and profile screens. Modes 4 to 6 open live TV, movies or series
 * through openIfAuthorized, each with its matching date key.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.ProfileActivity;
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.SettingActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;

import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

public final class UiStreamClickListener implements View.OnClickListener {

    /**
     * Values 0 to 6 select a specific branch; any other value takes the default.
     */
    public final int mode;
    public final UiStreamActivity activity;

    public UiStreamClickListener(UiStreamActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UiStreamActivity activity3 = this.activity;
        switch (this.mode) {
            case 0:
                AppUtils2.loadCatalogIfNeeded(activity3, "date_movies", new UiStreamDialogCallback(activity3, "shahid"));
                return;
            case 1:
                // The prompt's callback is a UiStreamCallback in mode 2.
                DialogHelper.showPromptDialog(activity3, new UiStreamCallback(activity3, 2));
                return;
            case 2:
                activity3.startActivity(new Intent(activity3, SettingActivity.class));
                return;
            case 3:
                activity3.startActivity(new Intent(activity3, ProfileActivity.class));
                return;
            case 4:
                activity3.openIfAuthorized("date_tv", LiveTvActivity.class);
                return;
            case 5:
                activity3.openIfAuthorized("date_movies", MovieActivity.class);
                return;
            case 6:
                activity3.openIfAuthorized("date_series", SeriesActivity.class);
                return;
            default:
                AppUtils2.loadCatalogIfNeeded(activity3, "date_movies", new UiStreamDialogCallback(activity3, "netflix"));
                return;
        }
    }
}
