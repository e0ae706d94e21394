package app.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.callbacks.BitmapLoadListener;
import app.imaging.BlurHelper;

/**
 * Blurs the featured image off the UI thread and hands the result to the listener, or tells it
 * that the blur failed.
 */
public final class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    /** The blur radius of the featured backdrop. */
    public static final int RADIUS = 25;

    public final BlurHelper helper;
    public final BitmapLoadListener listener;

    public BlurTask(BlurHelper helper, BitmapLoadListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        try {
            return helper.blur(RADIUS);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap blurred) {
        if (blurred == null) {
            listener.onLoadFailed();
        } else {
            listener.onBitmapLoaded(blurred);
        }
    }
}
