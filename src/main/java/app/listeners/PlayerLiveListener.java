/*
 * Keeps the live player screen in step with its controller. Each visibility change updates
 * controlsVisible and resizeState and shows or hides the system bars with the controls. When
 * focusOnVisible is set, focus moves to the activity's focusView as the controls appear.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.PlayerLiveActivity;

import app.player.VisibilityListener;
import app.player2.AppUtils2;

public final class PlayerLiveListener implements VisibilityListener {
    public final PlayerLiveActivity activity;

    public PlayerLiveListener(PlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        activity.controlsVisible = visibility == View.VISIBLE;
        activity.resizeState = activity.exoPlayerView.isControllerFullyVisible();
        AppUtils2.setSystemBarsVisible(activity, activity.exoPlayerView,
                visibility == View.VISIBLE);
        if (activity.focusOnVisible && visibility == View.VISIBLE) {
            activity.focusView.requestFocus();
        }
    }
}
