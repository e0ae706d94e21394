// Stand-in for the accessibility action wrapper that the code names M.e_2 (androidx.core, AAR, not on Maven Central).
package M;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/** An accessibility action; e is the click action. */
public final class e_2 {

    public static final e_2 e = new e_2(AccessibilityAction.ACTION_CLICK);

    public final AccessibilityAction a;

    public e_2(AccessibilityAction action) {
        this.a = action;
    }
}
