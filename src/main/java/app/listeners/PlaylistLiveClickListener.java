/*
 * Toolbar click handler for the live TV playlist. Index 0 closes the screen, 1 opens the sort
 * dialog, and any other index opens search with the page extra set to "LivePlaylist".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;
import com.welmetro.rebuild.activity.SearchActivity;

public final class PlaylistLiveClickListener implements View.OnClickListener {
    public final int index;
    public final PlaylistLiveTvActivity activity;
    public PlaylistLiveClickListener(PlaylistLiveTvActivity activity, int v) {
        this.index = v;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.finish();
                break;
            case 1:
                // With index 2, the callback's onItemSelected posts a SelectRunnable instead of
                // selecting the grid position directly.
                DialogHelper.showSortDialog(activity, 1, new PlaylistLiveCallback(activity,2));
                break;
            default:
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                searchIntent.putExtra("page", "LivePlaylist");
                activity.startActivity(searchIntent);
                break;
        }
    }
}
