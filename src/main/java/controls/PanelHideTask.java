package controls;

import com.welmetro.rebuild.util.player.CustomPlayerView;

/**
 * A delayed task of the player view. kind 0 hides the level panels once nothing holds them;
 * kind 1, posted after a touch ends, marks the touch as over.
 */
public final class PanelHideTask implements Runnable {

    public final CustomPlayerView playerView;
    public final int kind;

    public PanelHideTask(CustomPlayerView playerView, int kind) {
        this.playerView = playerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            CustomPlayerView.hidePanelsIfIdle(playerView);
        } else {
            playerView.touching = false;
        }
    }
}
