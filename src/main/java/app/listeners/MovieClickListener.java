/*
 * Handles a click on MovieActivity by mode. Mode 0 closes the screen and mode 1 opens the sort
 * dialog with a MovieCallback in mode 1. Any other value opens SearchActivity with "page" set to
 * "Movie".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.SearchActivity;

public final class MovieClickListener implements View.OnClickListener {

    public final int mode;
    public final MovieActivity activity;

    public MovieClickListener(MovieActivity activity, int t) {
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> activity.finish();
            case 1 -> DialogHelper.showSortDialog(activity, 2, new MovieCallback(activity, 1));
            default -> {
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                searchIntent.putExtra("page", "Movie");
                activity.startActivity(searchIntent);
            }
        }
    }
}
