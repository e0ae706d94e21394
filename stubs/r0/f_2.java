package r0;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a media3 pending callback entry (obfuscated name): its value n, callback o, the
 * owner q whose list z holds it, and whether it has run (p).
 */
public final class f_2 {
    public boolean p;
    public i_2 o;
    public Object n;
    public final Owner q;

    public f_2(Owner owner) {
        q = owner;
        owner.z.add(this);
    }

    /** Holds the pending entries. */
    public static final class Owner {
        public final List<f_2> z = new ArrayList<>();
    }
}
