package g0;

import android.util.Log;

/** Stand-in for media3's Log (obfuscated name): warnings and errors to android.util.Log. */
public final class b_2 {
    private b_2() {
    }

    public static void E(String tag, String message) {
        Log.w(tag, message);
    }

    public static void F(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
