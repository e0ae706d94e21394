/*
 * Receives the featured image for StreamPhoneActivity. On success it draws the bitmap into the
 * poster and backdrop views, sized to the featured area. It then starts a BlurTask on the thread
 * pool over the bitmap held by a BlurHelper, with results going to an ActivityActionListener with
 * code 22. If loading fails, or the blur cannot be started, the activity shows its gradient with a
 * fixed colour instead.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.StreamPhoneActivity;

import app.callbacks.ActivityActionListener;
import app.imaging.BlurHelper;
import app.callbacks.BitmapLoadListener;
import app.tasks.BlurTask;
import app.player2.AppUtils2;

public final class StreamPhoneBitmapCallback implements BitmapLoadListener {
    public final ImageView posterView;
    public final StreamPhoneActivity activity;
    public final ImageView backdropView;

    public StreamPhoneBitmapCallback(StreamPhoneActivity activity, ImageView posterView, ImageView backdropView) {
        this.activity = activity;
        this.posterView = posterView;
        this.backdropView = backdropView;
    }

    @Override
    public final void onLoadFailed() {
        activity.showGradient(-13948117);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Nothing is drawn once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        View featuredView = activity.featuredView.findViewById(R.id.view1);
        int featuredHeight;
        int width = featuredView.getWidth();
        // Before layout the view reports width 0, so the height comes from its layout params
        // instead. The width is passed on as read, so it can still be 0.
        if (featuredView.getWidth() > 0) {
            featuredHeight = featuredView.getHeight();
        } else {
            featuredHeight = featuredView.getLayoutParams().height;
        }
        AppUtils2.showPosterImage(bitmap, posterView, backdropView, width, featuredHeight);

        try {
            BlurHelper imageBlurProcessor = new BlurHelper(bitmap);
            ActivityActionListener callback = new ActivityActionListener(22, this);
            new BlurTask(imageBlurProcessor, callback).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{(Bitmap) imageBlurProcessor.bitmap});
        } catch (Exception e) {
            activity.showGradient(-13948117);
        }
    }
}
