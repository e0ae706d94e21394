package util;

import android.util.Log;

/** Logs the outcome of a platform call whose result the caller does not act on. */
public final class Logger {

    private Logger() {
    }

    public static void logResult(boolean result) {
        if (!result) Log.w("Logger", "call reported failure");
    }
}
