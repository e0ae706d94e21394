package d0;

import android.os.Bundle;

/**
 * Stand-in for media3's MediaMetadata.Builder (obfuscated name): title a, display title e,
 * f, g and m from a media description, i, artwork k and its type l, folder type p, playable q,
 * browsable r, media type G, extras H, supported commands I.
 */
public final class I_2 {
    public CharSequence a;
    public CharSequence e;
    public Object f;
    public Object g;
    public Object i;
    public byte[] k;
    public Integer l;
    public Object m;
    public Integer p;
    public Boolean q;
    public Boolean r;
    public Integer G;
    public Bundle H;
    public Object I;
}
