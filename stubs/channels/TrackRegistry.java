package channels;

/** Stand-in (renamed): the registry holding the segment map. */
public final class TrackRegistry {
    public final TrackMap map = new TrackMap();
}
