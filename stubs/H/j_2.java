// Stand-in for the tracing switch that the code names H.j_2 (androidx.core, AAR, not on Maven Central).
package H;

/** a: the tracing level; 0, tracing is off. */
public final class j_2 {

    public static int a;

    private j_2() {
    }
}
