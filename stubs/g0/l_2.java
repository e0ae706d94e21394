package g0;

/** Stand-in for media3's ListenerSet.Event (obfuscated name): one event told to one listener. */
public interface l_2 {
    void b(Object listener);
}
