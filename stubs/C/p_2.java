// Stand-in for the font look-up that the code names C.p_2 (androidx.core's resources helper, AAR, not on
// Maven Central).
package C;

import android.content.Context;
import android.graphics.Typeface;

/** Loads font resources. */
public final class p_2 {

    private p_2() {
    }

    /** The typeface of the font resource id. */
    public static Typeface b(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
