package app.callbacks;

import android.graphics.Bitmap;

/**
 * Target of an image request: onBitmapLoaded with the decoded image, or onLoadFailed when it
 * could not be loaded.
 */
public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
