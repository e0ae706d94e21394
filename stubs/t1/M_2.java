package t1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3's MediaSessionLegacyStub (obfuscated name): the session g whose player the
 * system's media controls drive, and the queue of items controllers have added.
 */
public final class M_2 {
    public final mediasession.MediaSessionImpl g;
    public final List<d0.G> queue = new ArrayList<>();

    public M_2(mediasession.MediaSessionImpl session) {
        g = session;
    }
}
