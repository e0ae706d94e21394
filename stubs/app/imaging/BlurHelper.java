// Stand-in for the image-blur library the app uses (not on Maven Central): a box blur of a bitmap.
package app.imaging;

import android.graphics.Bitmap;

/** Holds the bitmap to blur; blur(radius) returns a blurred copy made with a two-pass box blur. */
public final class BlurHelper {

    public final Object bitmap;

    public BlurHelper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap blur(int radius) {
        Bitmap src = (Bitmap) bitmap;
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(px, tmp, w, h, radius, 1, w);
        pass(tmp, px, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    // Averages each run of 2 * radius + 1 pixels along lines of length len (step apart), count lines.
    private static void pass(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
