package audio;

/** Stand-in for media3's AudioRendererEventListener.EventDispatcher (renamed): the listener (wrapper) it reports to. */
public final class OutputHolder {
    public final Object wrapper;

    public OutputHolder(Object wrapper) {
        this.wrapper = wrapper;
    }
}
