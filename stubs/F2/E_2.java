// Stand-in for the image-loading library's request under its obfuscated name F2.E_2: see image.ImageRequest.
package F2;

import android.widget.ImageView;

import app.callbacks.BitmapLoadListener;
import app.callbacks.MovieDataCallback;
import image.ImageRequest;

/** An image request under its short names: b is the size, g/c the placeholder/error, f/e load. */
public class E_2 extends ImageRequest {

    public final E3.d b = builder;
    /** No fade-in; this loader never fades, so it is only kept. */
    public boolean c;

    public E_2(String url) {
        super(url);
    }

    public E_2 a() {
        centerCrop();
        return this;
    }

    public E_2 g(int res) {
        placeholder(res);
        return this;
    }

    public E_2 c(int res) {
        error(res);
        return this;
    }

    public void f(ImageView view, MovieDataCallback callback) {
        into(view, callback);
    }

    public void e(BitmapLoadListener target) {
        intoTarget(target);
    }
}
