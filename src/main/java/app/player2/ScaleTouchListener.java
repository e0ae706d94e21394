/*
 * Touch listener whose behavior depends on kind. Kinds 0 and 1 shrink the target view to 0.96 on
 * press and scale it back on release or cancel. Every other kind forwards each release to a
 * GestureState. All paths return false, so the touched view still handles the event itself.
 */
package app.player2;

import android.view.MotionEvent;
import android.view.View;

import app.view.GestureState;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ScaleTouchListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    private boolean pressAction(View view, MotionEvent event) {
        float pressedScale;
        int action = event.getActionMasked();
        View target = (View) this.target;
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; moves and other actions leave
        // the scale unchanged.
        if (action == 0) {
            pressedScale = 0.96f;
        } else {
            if (action != 1 && action != 3) return false;
            // A focused view goes back to 1.05 rather than 1.0.
            pressedScale = view.hasFocus() ? 1.05f : 1.0f;
        }
        AppUtils2.animatePressIn(target, pressedScale, 0.0f);
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

    private boolean simplePressAction(MotionEvent event) {
        float pressedScale;
        int action = event.getActionMasked();
        View target = (View) this.target;
        if (action == 0) {
            pressedScale = 0.96f;
        } else {
            if (action != 1 && action != 3) return false;
            pressedScale = 1.0f;
        }
        AppUtils2.animatePressIn(target, pressedScale, 0.0f);
        return false;
    }

    private boolean trackingAction(MotionEvent event) {
        GestureState state = (GestureState) this.target;
        // Uses getAction, not getActionMasked, so only a plain single-pointer ACTION_UP matches.
        if (event.getAction() == 1) {
            // Taps more than 300 ms apart clear the flag before onTap runs
            long timeDiff = System.currentTimeMillis() - state.lastTouchTime;
            // A tap 200 ms after the last one keeps moved true; one 500 ms later, or a negative
            // gap after a clock change, resets it.
            boolean recent = timeDiff >= 0 && timeDiff <= 300;
            if (!recent) state.moved = false;
            state.onTap();
            // Set after onTap so the next tap within 300 ms sees it as true.
            state.moved = true;
            state.lastTouchTime = System.currentTimeMillis();
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: return simplePressAction(event);
            case 1: return pressAction(view, event);
            default: return trackingAction(event);
        }
    }
}
