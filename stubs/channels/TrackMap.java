package channels;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (renamed): segments by tracker id. */
public final class TrackMap {
    public final Map<Integer, Segment> entries = new HashMap<>();
}
