package channels;

/** Stand-in (renamed) for one track segment a tracker reports. */
public final class Segment {
}
