// Stand-in for the view helper that the code names L.Q_2 (androidx.core, AAR, not on Maven Central).
package L;

import java.util.WeakHashMap;

/** a: the helper's per-view table (a view's entry goes with the view). */
public final class Q_2 {

    public static final WeakHashMap a = new WeakHashMap();

    private Q_2() {
    }
}
