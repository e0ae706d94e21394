package t1;

import android.graphics.Bitmap;

/** Stand-in for androidx.palette's Palette.Builder (obfuscated name): the bitmap to read colours from. */
public final class l0_2 {
    public final Bitmap d;

    public l0_2(Bitmap bitmap) {
        this.d = bitmap;
    }
}
