/*
 * A vertical slider that draws a rounded track, a filled part up to the current level and a round
 * thumb, with the level held as a fraction from 0 at the bottom to 1 at the top. Touches turn the
 * finger's height into a level through setLevelFromY, which also applies it to window brightness
 * or music volume through the CustomPlayerView held by its LevelChangeAdapter, then refreshes that
 * view's panels. setLevel only clamps and redraws, so CustomPlayerView uses it to show values
 * without writing them back.
 */
package com.welmetro.rebuild.util.player;

import androidx.core.content.ContextCompat;

import gestures.LevelChangeAdapter;

import controls.WindowBrightness;
import controls.LevelChangeListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.welmetro.rebuild.R;

public class VerticalLevelBar extends View {
    public final Paint circlePaint;
    public final Paint fillPaint;
    public LevelChangeListener levelChangeListener;
    public final Paint thumbPaint;
    public final Paint trackPaint;
    public final RectF bounds = new RectF();
    /**
     * The content height the fill gradient was last built for; -1 forces a build on the first
     * draw.
     */
    public float lastFillHeight = -1.0f;
    /**
     * Kept in 0..1 by setLevel.
     */
    public float level = 0.0f;

    public VerticalLevelBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint(1);
        this.trackPaint = paint;
        this.fillPaint = new Paint(1);
        this.thumbPaint = new Paint(1);
        this.circlePaint = new Paint(1);
        paint.setColor(872415231);
        this.fillPaint.setColor(ContextCompat.getColor(context, R.color.colorFocus));
        this.thumbPaint.setColor(536870911);
        this.circlePaint.setColor(ContextCompat.getColor(context, R.color.colorFocus));
        setFocusable(false);
    }

    public final void setLevelFromY(float f) {
        // f2 is the content height inside the vertical padding; with no room the touch is ignored.
        float f2 = (getHeight() - getPaddingTop()) - getPaddingBottom();
        if (f2 <= 0.0f) {
            return;
        }
        // Higher on screen means a higher level: with top padding 10 and content height 200, y 60
        // gives 1 - 50/200 = 0.75.
        setLevel(1.0f - ((f - getPaddingTop()) / f2));
        LevelChangeListener levelChangeListener = this.levelChangeListener;
        if (levelChangeListener != null) {
            float f3 = this.level;
            // The listener is taken as a LevelChangeAdapter whose playerView is a
            // CustomPlayerView; without that view's brightness control nothing is applied, not
            // even volume.
            LevelChangeAdapter levelChangeAdapter = (LevelChangeAdapter) levelChangeListener;
            CustomPlayerView customPlayerView = (CustomPlayerView) levelChangeAdapter.playerView;
            WindowBrightness windowBrightness = customPlayerView.brightnessControl;
            if (windowBrightness != null) {
                if (levelChangeAdapter.brightness) {
                    // For brightness the level becomes one of 31 steps, 0.75 giving round(22.5) =
                    // 23, then goes through the same window mapping as CustomPlayerView.onScroll.
                    windowBrightness.brightnessLevel = Math.round(Math.max(0.0f, Math.min(1.0f, f3)) * 30.0f);
                    // Maps the 0..30 step onto a roughly quadratic window brightness
                    double scaled = (float) windowBrightness.brightnessLevel * 0.031200000000000002 + 0.064;
                    Activity activity = windowBrightness.activity;
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    attributes.screenBrightness = (float) (scaled * scaled);
                    activity.getWindow().setAttributes(attributes);
                } else {
                    AudioManager audioManager = customPlayerView.audioManager;
                    if (audioManager != null) {
                        // Stream 3 is AudioManager.STREAM_MUSIC; with a maximum of 15, level 0.75
                        // gives index 11.
                        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                        audioManager.setStreamVolume(3, Math.round(Math.max(0.0f, Math.min(1.0f, f3)) * streamMaxVolume), 0);
                    }
                }
                customPlayerView.refreshLevelPanelValues();
            }
        }
    }

    public void setOnLevelChangeListener(LevelChangeListener levelChangeListener) {
        this.levelChangeListener = levelChangeListener;
    }

    public float getLevel() {
        return this.level;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // f is the track width and f4 half of it, used as the corner radius so the ends are fully
        // round; f5 is the horizontal center.
        float f = (getWidth() - getPaddingLeft()) - getPaddingRight();
        float f2 = (getHeight() - getPaddingTop()) - getPaddingBottom();
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        float f3 = paddingTop + f2;
        float f4 = f / 2.0f;
        float f5 = paddingLeft + f4;
        this.bounds.set(paddingLeft, paddingTop, paddingLeft + f, f3);
        RectF rectF = this.bounds;
        canvas.drawRoundRect(rectF, f4, f4, this.trackPaint);
        // a2 is the y of the level's top edge, used for both the fill's top and the thumb's
        // center.
        float a2 = maths.UrlUtils.scaleOffset(1.0f, this.level, f2, paddingTop);
        if (this.level > 0.0f) {
            // The halo behind the filled part reaches 0.9 times the track width beyond it on every
            // side.
            float f6 = 0.9f * f;
            this.bounds.set(paddingLeft - f6, a2 - f6, paddingLeft + f + f6, f3 + f6);
            canvas.drawRoundRect(this.bounds, f6 + f4, f6 + f4, this.thumbPaint);
            // The gradient spans the full content height, so it is rebuilt only when that height
            // changes.
            if (this.lastFillHeight != f2) {
                this.fillPaint.setShader(new LinearGradient(0.0f, paddingTop, 0.0f, f3, -1, -637534209, Shader.TileMode.CLAMP));
                this.lastFillHeight = f2;
            }
            this.bounds.set(paddingLeft, a2, paddingLeft + f, f3);
            canvas.drawRoundRect(this.bounds, f4, f4, this.fillPaint);
        }
        // Thumb radius is 1.25 times the track width, capped at half the view width, and its halo
        // adds half the track width: track 8 in a 40 wide view gives 10 and 14. The center is
        // clamped to the content's top and bottom.
        float min = Math.min(f * 1.25f, getWidth() / 2.0f);
        float max = Math.max(paddingTop, Math.min(f3, a2));
        canvas.drawCircle(f5, max, (f * 0.5f) + min, this.thumbPaint);
        canvas.drawCircle(f5, max, min, this.circlePaint);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Codes 0 to 3 are ACTION_DOWN, UP, MOVE and CANCEL; any other action goes to the base
        // class.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return super.onTouchEvent(motionEvent);
                    }
                } else {
                    setLevelFromY(motionEvent.getY());
                    return true;
                }
            }
            // On release or cancel the parent may intercept again and the adapter stops tracking;
            // the level is not changed.
            getParent().requestDisallowInterceptTouchEvent(false);
            LevelChangeListener levelChangeListener = this.levelChangeListener;
            if (levelChangeListener != null) {
                ((LevelChangeAdapter) levelChangeListener).setTracking(false);
            }
            return true;
        }
        // On press the parent is told not to intercept, so the player view does not take the drag
        // as its own swipe, and the level jumps straight to the touched point.
        getParent().requestDisallowInterceptTouchEvent(true);
        LevelChangeListener levelChangeListener2 = this.levelChangeListener;
        if (levelChangeListener2 != null) {
            ((LevelChangeAdapter) levelChangeListener2).setTracking(true);
        }
        setLevelFromY(motionEvent.getY());
        return true;
    }

    public void setLevel(float f) {
        float max = Math.max(0.0f, Math.min(1.0f, f));
        // Redraws only on a change, so repeated equal values cost no redraw.
        if (max != this.level) {
            this.level = max;
            invalidate();
        }
    }
}
