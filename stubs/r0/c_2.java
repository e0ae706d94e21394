package r0;

/** Stand-in for a media3 callback (obfuscated name) that takes a result, here null; it keeps the last one. */
public class c_2 {
    public Object result;
    public int calls;

    public void a(Object value) {
        result = value;
        calls++;
    }
}
