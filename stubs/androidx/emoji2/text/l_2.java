// Stand-in for the emoji set-up task that the code names androidx.emoji2.text.l_2 (AAR, not on Maven Central).
package androidx.emoji2.text;

import android.content.Context;

/** Sets up emoji support for the app context n. */
public class l_2 {

    public final Context n;

    public l_2(Context context) {
        this.n = context;
    }
}
