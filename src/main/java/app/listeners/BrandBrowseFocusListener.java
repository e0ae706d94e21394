/*
 * Reacts to focus changes with a behaviour chosen by an integer action code, casting the stored
 * target to the type that code expects. Code 0 expects a BrandBrowseActivity and smoothly scrolls
 * its recyclerView to position 0 when the view gains focus. The other codes pass the focus state
 * on to objects of other types.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.BrandBrowseActivity;

public final class BrandBrowseFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final Object target;

    /**
     * The target must match the action code, or the cast in onFocusChange throws
     * ClassCastException: code 0 needs a BrandBrowseActivity, code 1 an f2.c_2, and any other code
     * an f2.h.
     */
    public BrandBrowseFocusListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (action) {
            case 0:
                BrandBrowseActivity brandBrowseActivity = (BrandBrowseActivity) this.target;
                if (z) {
                    brandBrowseActivity.recyclerView.smoothScrollToPosition(0);
                    return;
                } else {
                    int i = BrandBrowseActivity.FIRST_INDEX;
                    brandBrowseActivity.getClass();
                    return;
                }
            case 1:
                f2.c_2 iconDelegate = (f2.c_2) this.target;
                iconDelegate.t(iconDelegate.u());
                return;
            default:
                f2.h dropdownDelegate = (f2.h) this.target;
                dropdownDelegate.l = z;
                dropdownDelegate.q();
                if (z) {
                    return;
                }
                dropdownDelegate.t(false);
                dropdownDelegate.m = false;
                return;
        }
    }
}
