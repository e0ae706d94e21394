// Stand-in for the typeface helper that the code names D.h (androidx.core, AAR, not on Maven Central).
package D;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** a builds typefaces from fonts that a font provider fetched. */
public final class h {

    public static final Builder a = new Builder();

    private h() {
    }

    /** Makes typefaces from fetched font files. */
    public static final class Builder {

        /** The typeface of the first font's file (style is the wanted Typeface style), or null if it can't be read. */
        public Typeface w(Context context, I.h[] fonts, int style) {
            if (fonts.length == 0 || fonts[0].a == null) return null;
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].a, "r")) {
                if (fd == null) return null;
                return Typeface.create(new Typeface.Builder(fd.getFileDescriptor()).build(), style);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }
}
