package r0;

/** Stand-in for a media3 one-shot callback (obfuscated name) handed a value. */
public interface i_2 {
    void a(Object value);
}
