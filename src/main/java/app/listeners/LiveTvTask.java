/*
 * Runnable that drives live TV loading on LiveTvActivity: action 0 starts the category load with
 * LiveTvCallbacks2 action 0 receiving its result, action 1 resets the paging state and reopens the
 * selected category, and any other action fetches channels.
 */
package app.listeners;

import app.content.CategoryLoadTask;

import com.welmetro.rebuild.activity.LiveTvActivity;

public final class LiveTvTask implements Runnable {
    public final int action;
    public final LiveTvActivity activity;

    public LiveTvTask(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveTvActivity lt;
        switch (action) {
            case 0 -> {
                lt = activity;
                int defaultValue = LiveTvActivity.DEFAULT_VALUE;
                new CategoryLoadTask(lt, 1, new LiveTvCallbacks2(lt, 0)).execute();
            }
            case 1 -> {
                lt = activity;
                // Clearing categorySelected and setting pageNumber back to 1 before
                // openSelectedItem lets LiveTvCallbacks2 accept pages again from the start.
                lt.categorySelected = false;
                lt.loaded = false;
                lt.pendingReload = false;
                lt.pageNumber = 1;
                lt.openSelectedItem();
            }
            default -> {
                lt = activity;
                int defaultValue = LiveTvActivity.DEFAULT_VALUE;
                lt.fetchChannels();
            }
        }
    }
}
