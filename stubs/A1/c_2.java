// Stand-in for the RecyclerView helper that the code names A1.c_2 (AAR, not on Maven Central): inflates a row.
package A1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Row inflation for adapters' onCreateViewHolder. */
public final class c_2 {

    private c_2() {
    }

    /** Inflates layoutRes with the context of parent, into root (attached only if attach). */
    public static View k(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }
}
