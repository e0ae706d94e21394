/*
 * Routes row taps on StreamPhoneActivity. With action 0, an item from a section whose column is 2
 * opens directly through openItem, and other items open their details. Every other action opens
 * details. Index selection is accepted and does nothing.
 */
package app.listeners;

import com.welmetro.rebuild.activity.StreamPhoneActivity;

import adapters.RowCallback;
import app.player2.Section;
import app.player2.TrackEntry;

public final class StreamPhoneCallback2 implements RowCallback {
    public final int action;
    public final StreamPhoneActivity activity;

    public StreamPhoneCallback2(StreamPhoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemOpened(Section section, TrackEntry item) {
        switch (action) {
            case 0:
                if (section.column == 2) {
                    activity.openItem(item);
                } else {
                    activity.openDetails(item);
                }
                break;
            default:
                activity.openDetails(item);
                break;
        }
    }

    @Override
    public void onIndexSelected(int index) {
    }

    private void onIndexReset(int index) {
    }
}
