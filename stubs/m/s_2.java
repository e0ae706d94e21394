// Stand-in for appcompat's drawable manager that the code names m.s_2 (AAR, not on Maven Central).
package m;

import android.graphics.PorterDuff;

/** b: the tint mode used when a tint gives none; the class is also the lock around the tint filter cache. */
public final class s_2 {

    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    private s_2() {
    }
}
