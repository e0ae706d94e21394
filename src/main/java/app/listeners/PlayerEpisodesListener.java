/*
 * Keeps the episode player screen in step with its controller. On each visibility change it stores
 * the state on the activity and applies the same visibility to the progress view and episode
 * overlay. It also shows or hides the system bars, and it moves focus to the pause button when the
 * controls appear and focusOnVisible is set.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.PlayerEpisodesActivity;

import app.player.VisibilityListener;
import app.state.AppState;
import app.player2.AppUtils2;

public final class PlayerEpisodesListener implements VisibilityListener {
    public final PlayerEpisodesActivity activity;
    public PlayerEpisodesListener(PlayerEpisodesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onVisibilityChanged(int visibility) {
        activity.controlsVisible = visibility == View.VISIBLE;
        // resizeState is read from the player view itself, not derived from the visibility
        // argument.
        activity.resizeState = activity.exoPlayerView.isControllerFullyVisible();
        activity.findViewById(R.id.progress).setVisibility(visibility);
        // The episode overlay follows the controls only while selectedEpisodeIndex is within items;
        // otherwise it keeps its current state.
        if (AppState.selectedEpisodeIndex < AppState.items.size()) {
            activity.overlayView.setVisibility(visibility);
        }
        AppUtils2.setSystemBarsVisible(activity, activity.exoPlayerView,
                visibility == View.VISIBLE);

        // Focus only moves as the controls become visible, never when they hide.
        if (activity.focusOnVisible && visibility == View.VISIBLE) {
            activity.findViewById(R.id.exo_pause).requestFocus();
        }
    }
}
