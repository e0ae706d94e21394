// Stand-in for the accessibility node wrapper that the code names M.j_2 (androidx.core, AAR, not on Maven Central).
package M;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wraps a platform AccessibilityNodeInfo (a). */
public final class j_2 {

    public final AccessibilityNodeInfo a;

    public j_2(AccessibilityNodeInfo info) {
        this.a = info;
    }

    /** Adds the action to the node. */
    public void b(e_2 action) {
        a.addAction(action.a);
    }
}
