/*
 * Keeps the player and controller settings in fields and reports controller visibility changes,
 * but unlike media3's PlayerView it renders no video, and its button and resize settings change
 * nothing on screen.
 */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.Player;

/**
 * Stand-in for media3's PlayerView: holds the player, the resize mode and the controller's
 * settings and visibility, and tells its visibility listener when the controller shows or hides.
 * It inflates the app's exo_player_view layout when there is one (its subtitle view
 * exo_subtitles and message text exo_error_message); it draws no video.
 */
public class PlayerView extends FrameLayout {
    public Player player;
    public int resizeMode;
    public boolean useController = true;
    public boolean controllerVisible;
    public boolean controllerHideOnTouch = true;
    public boolean controllerAutoShow = true;
    public boolean showVrButton, showSubtitleButton, showFastForwardButton, showRewindButton,
            showNextButton, showPreviousButton, showShuffleButton;
    public CharSequence customErrorMessage;
    public app.player.VisibilityListener controllerVisibilityListener;
    public final SubtitleView subtitleView;
    public final TextView errorMessageView;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String pkg = context.getPackageName();
        int layout = getResources().getIdentifier("exo_player_view", "layout", pkg);
        // Media3 always inflates its own layout, but here nothing is inflated unless the app has a
        // layout named exo_player_view.
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this);
        }
        subtitleView = findViewById(getResources().getIdentifier("exo_subtitles", "id", pkg));
        errorMessageView = findViewById(getResources().getIdentifier("exo_error_message", "id", pkg));
    }

    public void setPlayer(Player player) {
        this.player = player;
        if (player != null && controllerAutoShow) {
            showController();
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerVisibilityListener(app.player.VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setShowVrButton(boolean show) {
        showVrButton = show;
    }

    public void setShowSubtitleButton(boolean show) {
        showSubtitleButton = show;
    }

    public void setShowFastForwardButton(boolean show) {
        showFastForwardButton = show;
    }

    public void setShowRewindButton(boolean show) {
        showRewindButton = show;
    }

    public void setShowNextButton(boolean show) {
        showNextButton = show;
    }

    public void setShowPreviousButton(boolean show) {
        showPreviousButton = show;
    }

    public void setShowShuffleButton(boolean show) {
        showShuffleButton = show;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public void setCustomErrorMessage(CharSequence message) {
        customErrorMessage = message;
        if (errorMessageView != null) {
            errorMessageView.setText(message);
            errorMessageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void showController() {
        // The controller stays shown until something hides it, whereas media3's controller also
        // hides itself after its show timeout.
        if (useController) {
            setControllerVisible(true);
        }
    }

    public void hideController() {
        setControllerVisible(false);
    }

    public boolean isControllerFullyVisible() {
        return controllerVisible;
    }

    /** A tap shows the controller, or hides it when it shows and hide-on-touch is set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (!controllerVisible) {
                showController();
            } else if (controllerHideOnTouch) {
                hideController();
            }
        }
        return true;
    }

    private void setControllerVisible(boolean visible) {
        if (controllerVisible == visible) {
            return;
        }
        controllerVisible = visible;
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(visible ? View.VISIBLE : View.GONE);
        }
    }
}
