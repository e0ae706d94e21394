// Stand-in for the touch-exploration listener wrapper that the code names app.accessibility.TouchExplorationAdapter
// (androidx.core, AAR, not on Maven Central).
package app.accessibility;

import android.view.accessibility.AccessibilityManager;

/** Wraps a listener; wrappers of the same listener are equal, so a new wrapper can remove an old one. */
public final class TouchExplorationAdapter implements AccessibilityManager.TouchExplorationStateChangeListener {

    private final AccessibilityManager.TouchExplorationStateChangeListener listener;

    public TouchExplorationAdapter(AccessibilityManager.TouchExplorationStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TouchExplorationAdapter && listener.equals(((TouchExplorationAdapter) other).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
