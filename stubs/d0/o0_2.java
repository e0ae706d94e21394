package d0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import media.TrackOverride;

/**
 * Stand-in for media3's TrackSelectionParameters (obfuscated name): the track overrides chosen
 * by hand and the track types turned off (1 audio, 2 video, 3 text).
 */
public final class o0_2 {
    public final List<TrackOverride> overrides;
    public final Set<Integer> disabledTypes;

    public o0_2() {
        this(new Builder(null));
    }

    o0_2(Builder builder) {
        overrides = Collections.unmodifiableList(new ArrayList<>(builder.overrides));
        disabledTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTypes));
    }

    /** A builder starting from these parameters (buildUpon). */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /** Stand-in for TrackSelectionParameters.Builder. */
    public static final class Builder {
        final List<TrackOverride> overrides = new ArrayList<>();
        final Set<Integer> disabledTypes = new HashSet<>();

        Builder(o0_2 from) {
            if (from != null) {
                overrides.addAll(from.overrides);
                disabledTypes.addAll(from.disabledTypes);
            }
        }

        /** Adds an override, replacing any for the same group (addOverride). */
        public Builder addOverride(TrackOverride override) {
            overrides.removeIf(o -> o.group == override.group);
            overrides.add(override);
            return this;
        }

        /** Drops the overrides for groups of this track type (clearOverridesOfType). */
        public Builder clearOverrides(int trackType) {
            overrides.removeIf(o -> o.group.type == trackType);
            return this;
        }

        /** Turns a track type off or on again (setTrackTypeDisabled). */
        public Builder setTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                disabledTypes.add(trackType);
            } else {
                disabledTypes.remove(trackType);
            }
            return this;
        }

        public o0_2 build() {
            return new o0_2(this);
        }
    }
}
