// Stand-in for the image-loading library's request (an AAR, not on Maven Central): fetches a URL into a view.
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.callbacks.BitmapLoadListener;
import app.callbacks.MovieDataCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One image load: the URL is fetched and decoded on a background thread, scaled to the requested
 * size, and handed to the view or target on the main thread. A failed load shows the error image
 * and reports to the callback.
 */
public class ImageRequest {

    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String url;
    public final E3.d builder = new E3.d();
    private int placeholderRes;
    private int errorRes;
    private boolean centerCrop;

    public ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest placeholder(int res) {
        placeholderRes = res;
        return this;
    }

    public ImageRequest error(int res) {
        errorRes = res;
        return this;
    }

    /** Crops to the aspect of the requested size (set with builder.resize) before scaling. */
    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Loads into the view; the callback (may be null) hears onDismiss on success or onError. */
    public void into(ImageView view, MovieDataCallback callback) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        WORKERS.execute(() -> {
            try {
                Bitmap bitmap = fetch();
                MAIN.post(() -> {
                    view.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.onDismiss();
                    }
                });
            } catch (Exception e) {
                MAIN.post(() -> {
                    if (errorRes != 0) {
                        view.setImageResource(errorRes);
                    }
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    /** Loads the bitmap for the target instead of a view. */
    public void intoTarget(BitmapLoadListener target) {
        WORKERS.execute(() -> {
            try {
                Bitmap bitmap = fetch();
                MAIN.post(() -> target.onBitmapLoaded(bitmap));
            } catch (Exception e) {
                MAIN.post(target::onLoadFailed);
            }
        });
    }

    private Bitmap fetch() throws IOException {
        if (url == null || url.isEmpty() || "null".equals(url)) {
            throw new IOException("No image URL");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(20000);
        try (InputStream in = conn.getInputStream()) {
            if (conn.getResponseCode() >= 300) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + url);
            }
            return scale(bitmap);
        } finally {
            conn.disconnect();
        }
    }

    private Bitmap scale(Bitmap src) {
        int w = builder.b;
        int h = builder.c;
        if (w == 0 && h == 0) {
            return src;
        }
        // A zero side follows the other one and keeps the aspect ratio.
        if (w == 0) {
            w = Math.max(1, src.getWidth() * h / src.getHeight());
        } else if (h == 0) {
            h = Math.max(1, src.getHeight() * w / src.getWidth());
        }
        if (builder.f && src.getWidth() <= w && src.getHeight() <= h) {
            return src;
        }
        if (centerCrop && builder.b > 0 && builder.c > 0) {
            float s = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
            int cw = Math.min(src.getWidth(), Math.round(w / s));
            int ch = Math.min(src.getHeight(), Math.round(h / s));
            src = Bitmap.createBitmap(src, (src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
        }
        return Bitmap.createScaledBitmap(src, w, h, true);
    }
}
