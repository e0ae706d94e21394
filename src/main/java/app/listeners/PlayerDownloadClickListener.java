/*
 * Handles clicks on PlayerDownloadActivity controls, with the action number choosing the behavior.
 * Action 0 steps through the player's resize modes and shows the controller. Action 1 opens the
 * EPG dialog for live media, or shows a no-EPG toast otherwise. Any other action finishes the
 * activity.
 */
package app.listeners;

import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.PlayerDownloadActivity;

import java.net.CookieManager;

public final class PlayerDownloadClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerDownloadActivity activity;

    public PlayerDownloadClickListener(PlayerDownloadActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // cycles through the player's resize modes
                if (activity.resizeState == 1) {
                    // Traced cycle: state 1 sets mode 3 and becomes 2, state 2 sets mode 4 and
                    // becomes 3, state 3 sets mode 0 and becomes 1; any other state returns
                    // without changing anything.
                    activity.playerView.setResizeMode(3);
                } else if (activity.resizeState == 2) {
                    activity.playerView.setResizeMode(4);
                    activity.player.u1();
                    activity.playerView.showController();
                    activity.resizeState = 3;
                    // Returns early because the shared assignment below would turn state 2 into 1
                    // instead of 3.
                    return;
                } else if (activity.resizeState == 3) {
                    activity.playerView.setResizeMode(0);
                } else {
                    return;
                }
                activity.player.u1();
                activity.playerView.showController();
                activity.resizeState = activity.resizeState == 1 ? 2 : 1;
                break;
            case 1:
                if (activity.player != null && activity.player.isCurrentMediaItemLive()) {

                    // After B1 is called, a non-null O hides the controller and opens the dialog;
                    // a null player, non-live media or a null O all fall through to the no-EPG
                    // toast.
                    activity.player.B1();
                    if (activity.player.O != null) {
                        activity.playerView.hideController();
                        DialogHelper.showEpgDialog(activity, activity.player, false);
                        return;
                    }
                }
                Toasty.makeText(activity, true, activity.getString(R.string.no_epg), 0);
                break;
            default:
                CookieManager manager = PlayerDownloadActivity.cookieManager;
                activity.finish();
                break;
        }
    }
}
