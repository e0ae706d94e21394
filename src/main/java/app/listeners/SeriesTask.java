/*
 * Runnable for SeriesActivity. Kind 0 starts a CategoryLoadTask with type 3 that reports to
 * SelectionCallback. Kind 1 resets paging state and then handles the current selection. Any other
 * kind reloads episodes.
 */
package app.listeners;

import com.welmetro.rebuild.activity.SeriesActivity;

import app.content.CategoryLoadTask;

public final class SeriesTask implements Runnable {

    // Selects which of the bundled tasks this instance acts as
    public final int kind;
    public final SeriesActivity activity;

    public SeriesTask(SeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SeriesActivity activity = this.activity;
        switch (kind) {
            case 0:
                int INITIAL_STATE = SeriesActivity.INITIAL_STATE;
                activity.getClass();
                new CategoryLoadTask(activity, 3, new SelectionCallback(activity, 0)).start();
                break;
            case 1:
                // Clearing the three flags and setting pageIndex back to 1 lets handleSelection
                // start from the first page with no load marked pending or failed.
                Boolean FALSE = false;
                activity.hasPendingLoad = FALSE;
                activity.loadFailed = FALSE;
                activity.isScrolling = FALSE;
                activity.pageIndex = 1;
                activity.handleSelection();
                break;
            default:
                INITIAL_STATE = SeriesActivity.INITIAL_STATE;
                activity.loadEpisodes();
                break;
        }
    }
}
