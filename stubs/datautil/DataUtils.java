// Stand-in for the media library's utilities (an AAR, not on Maven Central): user agent and content type.
package datautil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/** The player's user agent and the stream type a URL names. */
public final class DataUtils {

    private DataUtils() {
    }

    /** "name/version (Linux;Android release) Media", version from the app's package. */
    public static String getUserAgent(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ") Media";
    }

    /** 0 DASH (.mpd), 1 SmoothStreaming (.ism), 2 HLS (.m3u8), 3 RTSP, 4 anything else. */
    public static int inferContentType(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return 3;
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(java.util.Locale.US);
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(".ism/manifest") || path.endsWith(".isml/manifest")) {
            return 1;
        }
        if (path.endsWith(".m3u8")) {
            return 2;
        }
        return 4;
    }
}
