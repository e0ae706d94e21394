/*
 * Handles the poster bitmap load for UiMovieActivity. On success it starts a background task on
 * AsyncTask's thread pool and logs any exception thrown while setting it up. On failure it reveals
 * the content once.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import app.callbacks.BitmapLoadListener;

import com.welmetro.rebuild.activity.UiMovieActivity;

public final class PosterPaletteListener implements BitmapLoadListener {

    public final UiMovieActivity activity;

    public PosterPaletteListener(UiMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        try {
            t1.l0_2 workerTask = new t1.l0_2(bitmap);
            C0.b0_2 cb = new C0.b0_2(23, this);
            new x1.d(workerTask, cb)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{(Bitmap) workerTask.d});
        } catch (Exception e) {
            Log.e("MovieUIActivity", "Error Palette", e);
        }
    }

    @Override
    public void onLoadFailed() {
        UiMovieActivity t = activity;
        Boolean flag = Boolean.TRUE;
        // Comparing TRUE against the field avoids an unboxing NullPointerException when
        // contentPending is null. Setting it to FALSE before showContent stops a later failure
        // from showing the content again.
        if (flag.equals(t.contentPending)) {
            t.contentPending = Boolean.FALSE;
            UiMovieActivity.showContent(t);
        }
    }

}
