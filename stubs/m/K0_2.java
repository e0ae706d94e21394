// Stand-in for appcompat's resource manager that the code names m.K0_2 (AAR, not on Maven Central).
package m;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** Loads drawables (f) and hands out one colour filter per colour and mode (h). */
public class K0_2 {

    private static final HashMap<String, PorterDuffColorFilter> FILTERS = new HashMap<>();

    /** The drawable of the resource id. */
    public Drawable f(Context context, int id) {
        return context.getDrawable(id);
    }

    /** The tint filter for the colour and mode, made once and then reused (callers lock m.s_2). */
    public static PorterDuffColorFilter h(int color, PorterDuff.Mode mode) {
        String key = color + ":" + mode;
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
