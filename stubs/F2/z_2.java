// Stand-in for the image-loading library's entry point under its obfuscated name F2.z_2: see image.ImageLoader.
package F2;

import image.ImageLoader;

/** The image loader under its short name: d() is the shared loader, e(url) starts a request. */
public class z_2 extends ImageLoader {

    private static final z_2 INSTANCE = new z_2();

    public static z_2 d() {
        return INSTANCE;
    }

    public E_2 e(String url) {
        return new E_2(url);
    }
}
