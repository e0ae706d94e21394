package u1;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the support library's MediaDescriptionCompat (obfuscated name): media id n,
 * title o, subtitle p, description q, icon r, icon uri s, extras t, media uri u.
 */
public final class n_2 {
    public String n;
    public CharSequence o;
    public CharSequence p;
    public CharSequence q;
    public Bitmap r;
    public Uri s;
    public Bundle t;
    public Uri u;
}
