// Stand-in for the font-loading callback that the code names G1.a_2 (material components, AAR, not on Maven Central).
package G1;

import android.graphics.Typeface;

/** Told when a text appearance's font has loaded (Q) or failed to load (P). */
public abstract class a_2 {

    public abstract void P(int reason);

    public abstract void Q(Typeface typeface, boolean fontResolvedSynchronously);
}
