// Stand-in for the media library's flag set (an AAR, not on Maven Central): the events seen in one round.
package app.flags;

import android.util.SparseBooleanArray;

/** An immutable set of event flags. */
public final class Snapshot {

    private final SparseBooleanArray flags;

    public Snapshot(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
