package channels;

/** Stand-in (renamed) for a channel's track state: its registry, and whether it changed since refresh. */
public final class ChannelState {
    public final TrackRegistry registry = new TrackRegistry();
    public boolean dirty;
    public int refreshCount;

    /** Takes the changes in: clears the dirty flag. */
    public void refresh() {
        refreshCount++;
        dirty = false;
    }
}
