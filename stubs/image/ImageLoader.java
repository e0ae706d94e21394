// Stand-in for the image-loading library the app uses (an AAR, not on Maven Central): hands out requests.
package image;

/** Entry point of the image loader: {@code ImageLoader.get().load(url)} makes a request. */
public class ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
