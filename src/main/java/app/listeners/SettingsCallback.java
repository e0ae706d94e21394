/*
 * One callback object whose meaning depends on which interface method is called. value, kind and
 * target are fixed at construction, and each method casts target to the type it needs; a target of
 * another type throws ClassCastException. As a selection listener it saves a changed device mode
 * and recreates the settings activity. Through b it forwards value and target to the listener it
 * is given, with kind choosing the call. Through g it applies value as a side sheet state.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewParent;

import app.state.AppState;
import app.ui.dialog.SelectionListener;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.welmetro.rebuild.activity.SettingActivity;

import java.util.WeakHashMap;

public final class SettingsCallback implements SelectionListener, M.u_2, g0.l_2 {

    public final int kind;
    public final Object target;
    /**
     * This is the current device mode for onSelected, the number forwarded by b and the requested
     * sheet state for g.
     */
    public final int value;

    public SettingsCallback(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onSelected(int newMode) {
        SettingActivity t = (SettingActivity) target;
        int currentMode = value;
        // Choosing the mode already in use changes nothing. For example, value 1 and newMode 1
        // leaves the preferences and the activity untouched.
        if (newMode != currentMode) {
            SharedPreferences.Editor editor = t.preferences.editor;
            editor.putInt("device_mode", newMode);
            editor.apply();
            AppState.isRecreate = Boolean.TRUE;
            t.recreate();
        } else {
            int defaultValue = SettingActivity.DEFAULT_VALUE;
        }
    }

    @Override
    public void b(Object listener) {
        // Every kind other than 2 takes the default branch, which expects target to be a d0.G.
        switch (kind) {
            default: {
                d0.V_2 q = (d0.V_2) listener;
                d0.G t = (d0.G) target;
                q.A(value, t);
                break;
            }
            case 2: {
                d0.V_2 q = (d0.V_2) listener;
                q.B(((m0.c0_2) target).a, value);
                break;
            }
        }
    }

    @Override
    public boolean g(View view) {
        SideSheetBehavior t = (SideSheetBehavior) target;

        int state = value;

        // States 1 and 2 are dragging and settling
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(
                    "STATE_" + ((state == 1) ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        } else {
            // When p is null or holds no referent, r(state) is called at once. Otherwise the
            // change goes through the runnable built below.
            if (t.p == null || t.p.get() == null) {
                t.r(state);
            } else {
                View viewRef = (View) t.p.get();
                Runnable r = new C.n_2(state, 4, t);
                ViewParent viewParent = viewRef.getParent();
                // If the parent has a layout request pending and the view is attached, the
                // runnable is posted to the view's queue. In every other case it runs immediately
                // on the calling thread.
                if (viewParent != null && viewParent.isLayoutRequested()) {
                    WeakHashMap weakHashMap = L.Q_2.a;
                    if (viewRef.isAttachedToWindow()) {
                        viewRef.post(r);
                        return true;
                    }
                }
                r.run();
            }

            // Every path that does not throw returns true.
            return true;
        }
    }
}
