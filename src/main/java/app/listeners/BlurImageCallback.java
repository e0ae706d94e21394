/*
 * Receives the result of an image load and paints it into one ImageView. The mode names the host
 * screen: 0 is brand browsing, 1 is movie details, and any other value is series details. On
 * success each mode blurs the bitmap with BlurImage.fastBlur and shows it, as long as the host is
 * not finishing. On failure, mode 1 and the series mode fall back to a drawable resource read from
 * the host, while mode 0 leaves the view unchanged. The target must be the activity type that its
 * mode casts to, or the cast throws ClassCastException.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.nemosofts.material.BlurImage;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.DetailsSeriesActivity;

import base.BaseActivity;
import app.callbacks.BitmapLoadListener;

public final class BlurImageCallback implements BitmapLoadListener {

    /**
     * Picks the branch in both callbacks; every value other than 0 and 1 takes the series-details
     * path.
     */
    public final int mode;
    public final BaseActivity target;
    public final ImageView imageView;

    public BlurImageCallback(BaseActivity target, ImageView imageView, int mode) {
        this.mode = mode;
        this.target = target;
        this.imageView = imageView;
    }

    private void reset() {}

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        switch (mode) {
            case 0:
                // Work is skipped once the activity is finishing, so the views of a screen being
                // torn down are not touched; a null bitmap is also ignored.
                if (!((BrandBrowseActivity) target).isFinishing() && bitmap != null) {
                    try {
                        // Mode 0 uses a fixed blur radius of 14, while the other modes read the
                        // radius from their host.
                        imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 14));
                    } catch (Exception ee) {
                        // If blurring throws, the unblurred bitmap is shown instead, so the
                        // background still appears; the other modes only log the error and leave
                        // the view unchanged.
                        imageView.setImageBitmap(bitmap);
                    }
                    // fade the blurred background in
                    imageView.setAlpha(0.2f);
                    // The fade runs even when the blur failed, so the alpha ends at 0.85 either
                    // way.
                    imageView.animate().alpha(0.85f).setDuration(800).start();
                }
                break;
            case 1:
                if (!((DetailsMovieActivity) target).isFinishing() && bitmap != null) {
                    try {
                        imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, ((DetailsMovieActivity) target).itemListener.getBlurRadius()));
                    } catch (Exception e) {
                        Log.e("DetailsMovieActivity", "onBitmapLoaded: ", e);
                    }
                }
                break;
            default:
                if (!((DetailsSeriesActivity) target).isFinishing() && bitmap != null) {
                    try {
                        imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, ((DetailsSeriesActivity) target).settings.getBlurRadius()));
                    } catch (Exception e) {
                        Log.e("DetailsSeriesActivity","onBitmapLoaded", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadFailed() {
        switch (mode) {
            case 0:
                // Brand browsing has no fallback image, so the view keeps whatever it showed
                // before.
                break;
            case 1:
                if (!((DetailsMovieActivity) target).isFinishing()) {
                    imageView.setImageResource(((DetailsMovieActivity) target).themeColorRes);
                }
                break;
            default:
                if (!((DetailsSeriesActivity) target).isFinishing()) {
                    imageView.setImageResource(((DetailsSeriesActivity) target).placeholderResId);
                }
                break;
        }
    }
}
