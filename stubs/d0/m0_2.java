package d0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's Tracks (obfuscated name): the track groups of the current item. */
public final class m0_2 {
    public final List<Object> groups;

    public m0_2(List<Object> groups) {
        this.groups = new ArrayList<>(groups);
    }

    /** Stand-in for media3's Tracks.Group: one track group as the player offers it. */
    public static final class Group {
        public final media.TrackGroupInfo trackGroup;

        public Group(media.TrackGroupInfo trackGroup) {
            this.trackGroup = trackGroup;
        }
    }
}
