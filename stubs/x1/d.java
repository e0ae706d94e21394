package x1;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

/**
 * Stand-in for androidx.palette's generate task (obfuscated name): reads the bitmap's average
 * colour off the UI thread and hands it to the listener on the UI thread.
 */
public final class d extends AsyncTask<Bitmap, Void, Integer> {
    public final t1.l0_2 builder;
    public final C0.b0_2 listener;

    public d(t1.l0_2 builder, C0.b0_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Bitmap... bitmaps) {
        Bitmap bitmap = bitmaps[0];
        long r = 0, g = 0, b = 0;
        int n = 0;
        int stepX = Math.max(1, bitmap.getWidth() / 32), stepY = Math.max(1, bitmap.getHeight() / 32);
        for (int y = 0; y < bitmap.getHeight(); y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                int c = bitmap.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        return n == 0 ? Color.BLACK : Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    @Override
    protected void onPostExecute(Integer color) {
        listener.onGenerated(color);
    }
}
