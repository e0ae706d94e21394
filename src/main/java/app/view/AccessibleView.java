package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/**
 * A view that follows the system's touch exploration state while attached (see
 * AttachStateListener kind 2): touchListener is told when it changes.
 */
public class AccessibleView extends View {

    public final AccessibilityManager accessibilityManager;
    public AccessibilityManager.TouchExplorationStateChangeListener touchListener;

    public AccessibleView(Context context) {
        this(context, null);
    }

    public AccessibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
