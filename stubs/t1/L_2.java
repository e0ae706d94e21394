package t1;

/** Stand-in for media3's session controller task (obfuscated name): work done for one controller. */
public interface L_2 {
    void e(t_2 controller);
}
