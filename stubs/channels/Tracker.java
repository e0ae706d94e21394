package channels;

/** Stand-in (renamed) for a track tracker: its id and its current segment, if any. */
public interface Tracker {
    Segment getSegment();

    int getId();
}
