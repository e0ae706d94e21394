// Stand-in for the image-loading library's request options (obfuscated name E3.d): the target size.
package E3;

/** Size options of an image request: b is the target width, c the height, f only scales down. */
public class d {

    public int b;
    public int c;
    public boolean f;

    public void resize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Width and height must be positive");
        }
        b = width;
        c = height;
    }

    public void c(int width, int height) {
        resize(width, height);
    }
}
