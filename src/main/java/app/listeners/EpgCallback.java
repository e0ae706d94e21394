/*
 * Receives EPG load results for an EPGTwoActivity, with mode choosing the view. Mode 0 shows a
 * loading view and hands the loaded list to the guide. Any other mode writes the first entry's
 * title and time range into two text views.
 */
package app.listeners;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import app.content.EpgLoadCallback;
import app.models.EpisodeItem;
import app.player2.AppUtils;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.EPGTwoActivity;

import java.util.ArrayList;

public final class EpgCallback implements EpgLoadCallback {
    public final int mode;
    public final EPGTwoActivity activity;

    public EpgCallback(EPGTwoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void showLoading() {
        switch (mode) {
            case 0:
                activity.loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                // Other modes ignore the start of loading.
                break;
        }
    }

    @Override
    public final void onLoaded(ArrayList items) {
        EPGTwoActivity epgTwoActivity = activity;
        switch (mode) {
            case 0:
                // Results that arrive after the activity began finishing are dropped, so its views
                // are not touched.
                if (!epgTwoActivity.isFinishing()) {
                    epgTwoActivity.loadingView.setVisibility(View.GONE);
                    // An empty list is passed on as null.
                    EPGTwoActivity.setEpgItems(epgTwoActivity, items.isEmpty() ? null : items);
                }
                break;
            default:
                if (!epgTwoActivity.isFinishing()) {
                    if (!items.isEmpty()) {
                        TextView textView = epgTwoActivity.titleView;
                        // Only the first entry is shown; its title is stored Base64-encoded and
                        // decoded with the platform default charset.
                        String titleContent = new String(Base64.decode(((EpisodeItem) items.get(0)).title, Base64.DEFAULT));
                        textView.setText(titleContent);
                        // Start and end times are formatted by the stored time-format setting and
                        // joined with " - ".
                        epgTwoActivity.timeView.setText(AppUtils.formatTime(((EpisodeItem) items.get(0)).startTime, activity.storage.isTimeFormat()) + " - " + AppUtils.formatTime(((EpisodeItem) items.get(0)).endTime, activity.storage.isTimeFormat()));
                    } else {
                        epgTwoActivity.titleView.setText(R.string.no_epg_available);
                        epgTwoActivity.timeView.setText("-");
                    }
                }
                break;
        }
    }
}
