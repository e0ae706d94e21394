package gestures;

import android.util.SparseBooleanArray;
import android.view.View;

import adapters.CardHolder;
import app.callbacks.MovieDataCallback;
import app.flags.Snapshot;
import com.welmetro.rebuild.util.player.CustomPlayerView;
import controls.LevelChangeListener;

/**
 * Merged helper:
 * (playerView, brightness) - listener of a player level bar; while a bar is dragged the panels
 *     stay up, and a second after the drag ends they may hide;
 * () - the event flags collected for one listener, handed on as a Snapshot;
 * (0) - image load callback of a MixedListAdapter card: a failed cover shows the grid title.
 */
public final class LevelChangeAdapter implements LevelChangeListener, MovieDataCallback {

    public final Object playerView;
    public final boolean brightness;
    public final int kind;
    public final SparseBooleanArray flags = new SparseBooleanArray();
    public boolean compact;
    public Object holder;

    public LevelChangeAdapter(CustomPlayerView playerView, boolean brightness) {
        this.playerView = playerView;
        this.brightness = brightness;
        this.kind = -1;
    }

    public LevelChangeAdapter() {
        this.playerView = null;
        this.brightness = false;
        this.kind = -2;
    }

    public LevelChangeAdapter(int kind) {
        this.playerView = null;
        this.brightness = false;
        this.kind = kind;
    }

    public void setTracking(boolean tracking) {
        CustomPlayerView view = (CustomPlayerView) playerView;
        view.dragging = tracking;
        view.removeCallbacks(view.brightnessPanelHideTask);
        if (!tracking) view.postDelayed(view.brightnessPanelHideTask, 1000L);
    }

    public Snapshot snapshot() {
        return new Snapshot(flags.clone());
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onError(Exception e) {
        CardHolder h = (CardHolder) holder;
        h.coverImage.setImageDrawable(null);
        if (compact && h.titleText != null) h.titleText.setVisibility(View.VISIBLE);
    }
}
