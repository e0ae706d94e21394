// Stand-in for the emoji data that the code names C0.Y_2 (androidx.emoji2, AAR, not on Maven Central).
package C0;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** The emoji font and the metadata read from it. */
public final class Y_2 {

    public final Typeface typeface;
    public final ByteBuffer metadata;

    public Y_2(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
