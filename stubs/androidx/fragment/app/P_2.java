// Stand-in for the fragment-library class that the code names androidx.fragment.app.P_2 (AAR, not on
// Maven Central): a set of tags in use, told when the last one goes (BaseTask.detachFromHolder).
package androidx.fragment.app;

import java.util.HashSet;

/** The tags still holding this; b() runs when the last is removed. */
public class P_2 {

    public final HashSet e = new HashSet();
    private boolean released;

    /** The last tag went: the held work is released. */
    public void b() {
        released = true;
    }
}
