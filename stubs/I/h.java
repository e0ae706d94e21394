// Stand-in for the font-provider answer that the code names I.h (androidx.core, AAR, not on Maven Central).
package I;

import android.net.Uri;

/** A fetched font: a is its file's uri, e the provider's result code (0 is OK). */
public final class h {

    public final Uri a;
    public final int e;

    public h(Uri uri, int resultCode) {
        this.a = uri;
        this.e = resultCode;
    }
}
