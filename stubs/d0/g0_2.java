package d0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's Timeline (obfuscated name): the periods the player holds, by uid. */
public class g0_2 {
    public final List<Object> periodUids = new ArrayList<>();

    /** Index of the period with this uid, or -1 (getIndexOfPeriod). */
    public int b(Object uid) {
        return periodUids.indexOf(uid);
    }

    /** True with no periods (isEmpty). */
    public boolean q() {
        return periodUids.isEmpty();
    }

    /** Uid of the period at index (getUidOfPeriod). */
    public Object m(int index) {
        return periodUids.get(index);
    }

    /** Fills and returns the period at index (getPeriod). */
    public d0_2 f(int index, d0_2 period) {
        period.positionInWindowUs = 0;
        return period;
    }
}
