// Stand-in for androidx.nemosofts.material.ToggleView (AAR, not on Maven Central): a toggle button view.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/** A toggle button. */
public class ToggleView extends ToggleButton {

    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The toggle's posted step: redraws it in its current state. */
    public static void d(ToggleView toggle) {
        toggle.refreshDrawableState();
        toggle.invalidate();
    }
}
