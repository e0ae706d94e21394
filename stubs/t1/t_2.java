package t1;

/** Stand-in for media3's MediaSession.ControllerInfo (obfuscated name): a controller and its interface version c. */
public final class t_2 {
    public final int c;

    public t_2(int interfaceVersion) {
        c = interfaceVersion;
    }
}
