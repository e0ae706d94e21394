/*
 * Click handler for FilterPlaylistActivity chosen by action: 0 closes the activity, and any other
 * value opens the sort dialog, passing a FilterPlaylistCallbacks of mode 1 to receive the choice.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.FilterPlaylistActivity;

public final class FilterPlaylistClickListener implements View.OnClickListener {
    public final int action;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int flags = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                activity.finish();
                return;
            }
            default: {
                int flags = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                // Any action other than 0, not only 1, reaches this branch.
                DialogHelper.showSortDialog(activity, 1, new FilterPlaylistCallbacks(activity, 1));
            }
        }
    }
}
