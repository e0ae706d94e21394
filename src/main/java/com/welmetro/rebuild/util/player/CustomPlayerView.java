/*
 * A media3 PlayerView that adds swipe gestures and two side panels for screen brightness and music
 * volume. Touches go to the detector held by gestureHelper, whose callbacks land in the
 * OnGestureListener methods here. onScroll turns vertical drags on the left half into window
 * brightness steps and on the right half into volume steps, then shows the matching panel and
 * restarts its hide timer. Each panel holds a VerticalLevelBar whose LevelChangeAdapter writes
 * changes back through this view, and refreshLevelPanelValues copies the current brightness and
 * volume into both panels. Brightness work needs setBrightnessControl first; until then onScroll
 * changes nothing and setLevelPanelsVisible keeps the panels gone.
 */
package com.welmetro.rebuild.util.player;

import app.callbacks.ActivityActionListener;
import app.actions.ActivityLaunchTask;

import gestures.LevelChangeAdapter;

import adapters.Crypto;

import app.player2.AppUtils;

import controls.WindowBrightness;
import controls.PanelHideTask;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.welmetro.rebuild.R;

import app.player.VisibilityListener;

public class CustomPlayerView extends PlayerView implements GestureDetector.OnGestureListener {

    /**
     * Static, so the count is shared by every instance of this view.
     */
    public static int volumeUpsInRow = 0;
    public final Crypto gestureHelper;
    public final AudioManager audioManager;
    public final TextView levelIcon;
    /**
     * Only scrollAccumX gathers distance; onDown zeroes both and the first scroll event sets both
     * to 0.0001, so zero marks a fresh gesture.
     */
    public float scrollAccumX = 0, scrollAccumY = 0;

    /**
     * Set on ACTION_DOWN; the gesture detector is fed events only while this is true.
     */
    public boolean touching;
    public View brightnessPanel, volumePanel;
    /**
     * While true, updateLevelPanel leaves the bar's level alone and updateLevelPanels does not
     * hide the panels, so a drag on a bar is neither overwritten nor cut off.
     */
    public boolean dragging = false;
    public WindowBrightness brightnessControl;
    /**
     * Posted 1000 ms after each gesture step that shows a panel, and removed before each repost,
     * so the delay restarts while scrolling continues.
     */
    public final PanelHideTask brightnessPanelHideTask = new PanelHideTask(this, 0);
    /**
     * Cancelled on every ACTION_DOWN and posted 400 ms after ACTION_UP, or after a CANCEL during a
     * touch.
     */
    public final PanelHideTask autoShowRestoreTask = new PanelHideTask(this, 1);

    public CustomPlayerView(Context c, AttributeSet as) {
        super(c, as, 0);

        this.gestureHelper = new Crypto(c, this);
        audioManager = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
        // The TextView in the player layout that onScroll, setHighlight and setIconVolume update
        // with an icon and a number.
        levelIcon = findViewById(R.id.exo_controller_placeholder);

        // In the layout editor, or when AppUtils.skipsLevelPanels says so, no panels are built and
        // brightnessPanel and volumePanel stay null; the methods that use them check for that
        // first.
        if (isInEditMode() || AppUtils.skipsLevelPanels(c)) {
            return;
        }

        // Brightness sits on the left and volume on the right, the same halves onScroll splits the
        // screen into.
        brightnessPanel = createLevelPanel(c, Gravity.LEFT|Gravity.CENTER_VERTICAL, true);
        volumePanel = createLevelPanel(c, Gravity.RIGHT|Gravity.CENTER_VERTICAL, false);
        // Goes to super directly, so the override below, which wraps listeners, is bypassed for
        // this one.
        super.setControllerVisibilityListener(new ActivityActionListener(29, this));
    }

    /**
     * Hides both panels unless a bar is being dragged or the controller is fully visible.
     */
    public static void hidePanelsIfIdle(CustomPlayerView activity) {
        if (!activity.dragging && !activity.isControllerFullyVisible()) {
            activity.setLevelPanelsVisible(false);
        }
    }

    public static void incrementVolumeUpsInRow() {
        volumeUpsInRow++;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        if (e != null) {
            // A new press cancels the pending autoShowRestoreTask; a release, or a cancel while
            // touching, reposts it for 400 ms later.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoShowRestoreTask);
                touching = true;
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || (e.getActionMasked() == MotionEvent.ACTION_CANCEL && touching)) {
                postDelayed(autoShowRestoreTask, 400L);
            }
            // The result of super.onTouchEvent is returned either way, so the gesture callbacks
            // never decide whether the touch is consumed.
            if (touching) {
                ((GestureDetector) gestureHelper.detector).onTouchEvent(e);
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Zeroing both accumulators makes the next onScroll take its first-event branch.
        scrollAccumX = scrollAccumY = 0;
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The first scroll event after onDown only arms the accumulators and applies no change.
        if (scrollAccumX == 0 || scrollAccumY == 0) {
            scrollAccumX = scrollAccumY = 0.0001f;
            return false;
        }
        // distanceY is positive when the finger moves up, so upward drags build toward an
        // increase.
        scrollAccumX += distanceY;
        // One step needs more than 16 dp of vertical travel, which at density 2.0 is more than 32
        // px; shorter travel is consumed with no change.
        if (Math.abs(scrollAccumX) <= (int) (16 * Resources.getSystem().getDisplayMetrics().density)) {
            return true;
        }

        if (brightnessControl == null) {
            return true;
        }

        // The side is chosen by where the gesture began (e1), not where the finger is now.
        boolean left = e1.getX() < (float)getWidth() / 2;
        boolean increase = scrollAccumX > 0;
        if (left) {
            // Steps outside 0..30 are dropped, so the level stops at either end; a level of -1
            // stays -1 on a downward step, since -2 is rejected, and becomes 0 on the first upward
            // step.
            int requestedLevel = increase ? brightnessControl.brightnessLevel + 1 : brightnessControl.brightnessLevel - 1;
            if (requestedLevel >= 0 && requestedLevel <= 30) {
                brightnessControl.brightnessLevel = requestedLevel;
            }
            int brightnessLevel = brightnessControl.brightnessLevel;
            // At -1 the window is left as is and refreshLevelPanelValues shows the system setting
            // instead. Step 0 gives 0.064 squared, about 0.0041; step 15 gives 0.532 squared,
            // about 0.283; step 30 gives exactly 1.0.
            if (brightnessLevel != -1) {
                // Maps the 0..30 step onto a roughly quadratic window brightness
                double scaled = (float) brightnessLevel * 0.031200000000000002 + 0.064;
                Activity activity = brightnessControl.activity;
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.screenBrightness = (float) (scaled * scaled);
                activity.getWindow().setAttributes(attributes);
            }
            setHighlight(false);
            levelIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brightness_min, 0, 0, 0);
            setCustomErrorMessage(" " + brightnessControl.brightnessLevel);
        } else {
            if (audioManager != null) {
                int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Volume moves one index per step, clamped to 0..max; flag 0 sets it without
                // showing the system volume UI.
                int newVolume = Math.min(Math.max(increase ? streamVolume + 1 : streamVolume - 1, 0), streamMaxVolume);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(newVolume, 0), 0);
                setHighlight(false);
                // Here the icon depends on the raw index against 10, while refreshLevelPanelValues
                // compares the fraction of the maximum against 0.5.
                if (newVolume <= 0) {
                    levelIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_mute, 0, 0, 0);
                } else if (newVolume < 10) {
                    levelIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_full, 0, 0, 0);
                } else {
                    levelIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_blocked, 0, 0, 0);
                }
                setCustomErrorMessage(" " + Math.max(0, newVolume));
            }
        }

        // The panel on the side that was swiped is refreshed, shown, and its hide timer restarted.
        View panel = left ? brightnessPanel : volumePanel;
        if (panel != null) {
            refreshLevelPanelValues();
            panel.setVisibility(View.VISIBLE);
            removeCallbacks(brightnessPanelHideTask);
            postDelayed(brightnessPanelHideTask, 1000L);
        }
        // Resetting to 0.0001 instead of 0 keeps the gesture armed while needing another 16 dp for
        // the next step, so a 40 dp drag gives about two steps.
        scrollAccumX = 0.0001f;

        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    public void setBrightnessControl(WindowBrightness brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    @Override
    public void setControllerVisibilityListener(VisibilityListener listener) {
        // Without panels the listener is passed on unchanged; with them it is wrapped in an
        // ActivityLaunchTask together with this view.
        if (brightnessPanel == null) {
            super.setControllerVisibilityListener(listener);
            return;
        }

        super.setControllerVisibilityListener(new ActivityLaunchTask(this, 12, listener));
    }

    public final View createLevelPanel(Context context, int gravity, boolean brightness) {
        // Inflated without attaching so the width from the panel layout can be read before the
        // view is added with new params.
        View panel = LayoutInflater.from(context).inflate(R.layout.player_gesture_panel, this, false);

        // Height wraps content and the gravity pins the panel to one vertical edge; the same
        // margin is used on both sides.
        LayoutParams params = new FrameLayout.LayoutParams(panel.getLayoutParams().width, LayoutParams.WRAP_CONTENT, gravity);
        params.leftMargin = params.rightMargin = getResources().getDimensionPixelSize(R.dimen.gesture_panel_margin);
        addView(panel, params);

        VerticalLevelBar levelBar = panel.findViewById(R.id.level_bar);
        // The bar reports drags through a LevelChangeAdapter whose flag picks brightness or
        // volume.
        levelBar.setOnLevelChangeListener(new LevelChangeAdapter(this, brightness));
        return panel;
    }

    /**
     * VISIBLE refreshes and shows both panels; any other value hides them unless a bar is being
     * dragged, in which case they are left as they are. The pending hide task is cancelled in
     * every case.
     */
    public final void updateLevelPanels(int visibility) {
        removeCallbacks(brightnessPanelHideTask);
        boolean visible;
        if (visibility == View.VISIBLE) {
            refreshLevelPanelValues();
            visible = true;
        } else if (dragging) {
            return;
        } else {
            visible = false;
        }
        setLevelPanelsVisible(visible);
    }

    public final void refreshLevelPanelValues() {
        if (brightnessControl == null || brightnessPanel == null || volumePanel == null) {
            return;
        }
        float volumeFraction;
        int streamMaxVolume;
        // A zero maximum gives a fraction of 0 instead of dividing by zero; volume 7 of 15 gives
        // about 0.467, shown with ic_volume_full as 47%.
        if (audioManager != null && (streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) > 0) {
            volumeFraction = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / streamMaxVolume;
        } else {
            volumeFraction = 0.0f;
        }
        int volumeIcon;
        if (volumeFraction <= 0.0f) {
            volumeIcon = R.drawable.ic_volume_mute;
        } else if (volumeFraction < 0.5f) {
            volumeIcon = R.drawable.ic_volume_full;
        } else {
            volumeIcon = R.drawable.ic_volume_blocked;
        }
        // Step 15 shows 0.5; with no step set the system screen_brightness value on its 0..255
        // scale is used, and if that setting is missing the default 0.5 stays.
        float brightnessFraction = 0.5f;
        int requestedBrightness = brightnessControl.brightnessLevel;
        if (requestedBrightness >= 0) {
            brightnessFraction = requestedBrightness / 30.0f;
        } else {
            try {
                brightnessFraction = Settings.System.getInt(brightnessControl.activity.getContentResolver(), "screen_brightness") / 255.0f;
            } catch (Settings.SettingNotFoundException settingNotFoundException) {
            }
        }
        updateLevelPanel(brightnessPanel, brightnessFraction, R.drawable.ic_brightness_min);
        updateLevelPanel(volumePanel, volumeFraction, volumeIcon);
    }

    public final void updateLevelPanel(View panel, float level, int iconResId) {
        VerticalLevelBar levelBar = panel.findViewById(R.id.level_bar);
        // While dragging, the bar keeps the position under the finger; icon and percentage text
        // are still refreshed.
        if (!dragging) {
            levelBar.setLevel(level);
        }
        ((ImageView)panel.findViewById(R.id.level_icon)).setImageResource(iconResId);
        ((TextView)panel.findViewById(R.id.level_text)).setText(Math.round(level * 100.0f) + "%");
    }

    /**
     * Both panels change together, and they are shown only once a brightness control exists.
     */
    private void setLevelPanelsVisible(boolean visible) {
        if (brightnessPanel == null || volumePanel == null) {
            return;
        }
        int visibility = visible && brightnessControl != null ? View.VISIBLE : View.GONE;
        brightnessPanel.setVisibility(visibility);
        volumePanel.setVisibility(visibility);
    }

    public static void setVolumeUpsInRow(int volumeUpsInRow) {
        CustomPlayerView.volumeUpsInRow = volumeUpsInRow;
    }

    public static int getVolumeUpsInRow() {
        return volumeUpsInRow;
    }

    /**
     * Tints the levelIcon background red or clears the tint; the TextView needs a background
     * drawable.
     */
    public void setHighlight(boolean highlight) {
        TextView tv = levelIcon;
        if (highlight) {
            tv.getBackground().setTint(0xFFFF0000);
        } else {
            tv.getBackground().setTintList(null);
        }
    }

    public void setIconVolume(boolean volume) {
        int icon = volume ? R.drawable.ic_volume_blocked : R.drawable.ic_volume_mute;
        levelIcon.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
