/*
 * Runs deferred steps for StreamPhoneActivity, chosen by the action number. Action 0 sets the top
 * padding of four sections to the content layout's height. Any other action loads content unless
 * the activity is finishing.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.StreamPhoneActivity;

public final class StreamPhoneLayoutRunnable implements Runnable {
    public final int action;
    public final StreamPhoneActivity activity;

    public StreamPhoneLayoutRunnable(StreamPhoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // getHeight is 0 until the content layout has been measured, so running before
                // layout sets every top padding to 0; a height of 120 px gives each listed view a
                // top padding of 120.
                int contentLayoutHeight = activity.contentLayout.getHeight();
                int[] viewIDs = {
                        R.id.continueWatchingSection,
                        R.id.recentlyAddedSection,
                        R.id.categoryFilterContainer,
                        R.id.featuredBanner};
                for (int viewID : viewIDs) {
                    View current = activity.findViewById(viewID);
                    int currentPaddingLeft = current.getPaddingLeft();
                    int currentPaddingRight = current.getPaddingRight();
                    int currentPaddingBottom = current.getPaddingBottom();
                    // Left, right and bottom padding are kept and the top is replaced rather than
                    // added to, so running this twice does not stack the offset.
                    current.setPadding(currentPaddingLeft, contentLayoutHeight, currentPaddingRight, currentPaddingBottom);
                }
                break;
            default:
                int date = StreamPhoneActivity.DEFAULT_PAGE;
                // Content is not loaded once the activity is finishing, since this can run after
                // the screen has closed.
                if (activity.isFinishing()) return;
                activity.loadContent();
                break;
        }
    }
}
