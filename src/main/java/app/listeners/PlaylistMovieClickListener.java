/*
 * Toolbar click handler for PlaylistMovieActivity: action 0 closes it, action 1 opens the sort
 * dialog with PlaylistMovieCallback code 2, and any other action opens SearchActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.PlaylistMovieActivity;
import com.welmetro.rebuild.activity.SearchActivity;

public final class PlaylistMovieClickListener implements View.OnClickListener {

    public final int action;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieClickListener(PlaylistMovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                DialogHelper.showSortDialog(activity, 2, new PlaylistMovieCallback(activity, 2));
                break;
            default:
                Intent intent = new Intent(activity, SearchActivity.class);
                // Only the "page" extra is passed; no query or list is sent to SearchActivity.
                intent.putExtra("page", "MoviePlaylist");
                activity.startActivity(intent);
                break;
        }
    }
}
