package engine;

/** Stand-in for media3's DrmSessionEventListener.EventDispatcher entry (renamed): the listener it reports to. */
public final class SessionHolder {
    public final ListenerHolder holder;

    public SessionHolder(Object listener) {
        holder = new ListenerHolder(listener);
    }

    /** One registered listener. */
    public static final class ListenerHolder {
        public final Object listener;

        public ListenerHolder(Object listener) {
            this.listener = listener;
        }
    }
}
