/*
 * Runs deferred work for PlaylistLiveTvActivity, chosen by action. Code 0 loads channels, code 1
 * starts a CategoryLoadTask that reports to PlaylistLiveTvCallback mode 0, and code 2 reselects
 * the current category. Any other code resets paging to page 1 and reloads the grid through
 * onChannelChosen.
 */
package app.listeners;

import app.content.CategoryLoadTask;

import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;

public final class PlaylistLiveTvRunnable implements Runnable {

    public final int action;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvRunnable(PlaylistLiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.loadChannels();
                break;
            case 1:
                new CategoryLoadTask(activity, 4, new PlaylistLiveTvCallback(activity, 0)).execute();
                break;
            case 2:
                activity.selectCategory(activity.selectedIndex);
                break;
            default:
                // All three flags are reset before onChannelChosen, so the callback accepts the
                // next page and builds a new adapter for it.
                Boolean isBoolean = false;
                activity.loadingPending = isBoolean;
                activity.refreshPending = isBoolean;
                activity.isActive = isBoolean;
                activity.pageNumber = 1;
                activity.onChannelChosen();
                break;
        }
    }
}
