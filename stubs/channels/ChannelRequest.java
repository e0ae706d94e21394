package channels;

/** Stand-in (renamed) for a media channel request: the holder whose owner it is for. */
public final class ChannelRequest {
    public final Holder holder;

    public ChannelRequest(Object owner) {
        holder = new Holder(owner);
    }

    /** The request's owner. */
    public static final class Holder {
        public final Object owner;

        public Holder(Object owner) {
            this.owner = owner;
        }
    }
}
