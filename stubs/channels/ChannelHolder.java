package channels;

/** Stand-in (renamed) for the owner of a channel request: its name and its track state. */
public final class ChannelHolder {
    public String name;
    public final ChannelState state = new ChannelState();
}
