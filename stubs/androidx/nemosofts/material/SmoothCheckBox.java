// Stand-in for androidx.nemosofts.material.SmoothCheckBox (AAR, not on Maven Central): a check box view.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.view.View;

/** A check box; a click on it toggles it. */
public class SmoothCheckBox extends CheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The box's click handler: toggles the check. */
    public static void d(SmoothCheckBox box, View view) {
        box.toggle();
    }
}
