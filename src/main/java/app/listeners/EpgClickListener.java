/*
 * Click handler for EPGTwoActivity: action 0 closes the screen, and any other action opens the
 * live player on the activity's channel list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.state.AppState;

import com.welmetro.rebuild.activity.EPGTwoActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;

public final class EpgClickListener implements View.OnClickListener {

    public final int action;
    public final EPGTwoActivity activity;

    public EpgClickListener(EPGTwoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // An empty channel list does nothing. Otherwise the shared AppState list is
                // replaced with the activity's channels, and the position is stored alongside it.
                // The Intent carries no extras, so both are handed over only through AppState.
                if (!activity.channels.isEmpty()) {
                    AppState.livePosition = activity.selectedIndex;
                    if (!AppState.channels.isEmpty()) {
                        AppState.channels.clear();
                    }
                    AppState.channels.addAll(activity.channels);
                    Intent player = new Intent(activity, PlayerLiveActivity.class);
                    activity.startActivity(player);
                }

                break;
        }
    }
}
