// Stand-in for androidx.nemosofts.material.Switcher (AAR, not on Maven Central): an on/off switch view.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** An on/off switch. */
public class Switcher extends Switch {

    public Switcher(Context context) {
        super(context);
    }

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The switch's posted step: redraws it in its current state. */
    public static void d(Switcher switcher) {
        switcher.refreshDrawableState();
        switcher.invalidate();
    }
}
