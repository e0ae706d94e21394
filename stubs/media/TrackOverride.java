package media;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's TrackSelectionOverride (renamed): the tracks of a group chosen by hand. */
public final class TrackOverride {
    public final TrackGroupInfo group;
    public final List<Integer> trackIndices;

    public TrackOverride(TrackGroupInfo group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = new ArrayList<>(trackIndices);
    }
}
