package androidx.media3.common;

/**
 * Stand-in for media3's Format, with the obfuscated field names the code reads: video width v,
 * height w, bitrate j, frame rate x; audio channel count E, sample rate D, sample MIME type o.
 */
public final class Format {
    public int v;
    public int w;
    public int j;
    public float x;
    public int E;
    public int D;
    public String o;
}
