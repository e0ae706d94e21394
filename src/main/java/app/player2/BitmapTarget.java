/*
 * Receives the result of a bitmap load for a poster. On success it hides the title text and shows
 * the image, either at once or after the image view has a size. On failure it restores the
 * placeholder views for the URL.
 */
package app.player2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.BitmapLoadListener;
import app.player.TaskRunnable;

// ─── Bitmap loader target ─────────────────────────────────────────────────────
public final class BitmapTarget implements BitmapLoadListener {
    public final ImageView imageView, placeholderView; public final TextView titleView; public final String url;
    public BitmapTarget(ImageView iv, ImageView ph, TextView tv, String url) { imageView = iv; placeholderView = ph; titleView = tv; this.url = url; }

    @Override public void onBitmapLoaded(Bitmap bitmap) {
        TextView t = titleView; ImageView ph = placeholderView; ImageView img = imageView;
        // A null bitmap counts as a failed load and restores the placeholder state, the same as
        // onLoadFailed.
        if (bitmap == null) { AppUtils2.resetPosterViews(img, ph, t, url); return; }
        if (t != null) t.setVisibility(View.GONE);
        // A width of 0 means the view hasn't been laid out yet, so display is posted to the view's
        // queue through a TaskRunnable of kind 4 instead of using a zero size.
        if (img.getWidth() > 0) {
            AppUtils2.showPosterImage(bitmap, img, ph, img.getWidth(), img.getHeight());
        } else {
            img.post(new TaskRunnable(bitmap, img, ph, 4));
        }
    }

    @Override public void onLoadFailed() { AppUtils2.resetPosterViews(imageView, placeholderView, titleView, url); }
}
