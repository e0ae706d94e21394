package i1;

/** Stand-in for a media3 component (obfuscated name) whose Y() runs a deferred update; it counts them. */
public class j_2 {
    public int updates;

    public void Y() {
        updates++;
    }
}
