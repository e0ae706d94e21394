// Stand-in for the text-drawable helper that the code names W1.i_2 (material components, AAR, not on Maven Central).
package W1;

import java.lang.ref.WeakReference;

/** Measures a drawable's text: d marks the measured width stale, e is the drawable it reports to. */
public class i_2 {

    public boolean d = true;
    public final WeakReference<h> e;

    public i_2(h delegate) {
        this.e = new WeakReference<>(delegate);
    }
}
