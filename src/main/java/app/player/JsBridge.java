package app.player;

import playerapi.YouTubePlayer;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class JsBridge implements YouTubePlayer {

    public final WebView webView;
    public final Handler handler;
    /**
     * A LinkedHashSet keeps listeners in insertion order and ignores duplicates.
     */
    public final LinkedHashSet listeners;

    public JsBridge(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");

        this.webView = webView;
        // Calls are posted to the main looper because a WebView must be used on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new LinkedHashSet();
    }

    public final void callJavaScript(final WebView webView, final String function, final Object... args) {
        // A null argument throws NullPointerException.
        ArrayList<Object> stringList = new ArrayList<>(args.length);

        // Iterate through each object in the `args` array and add it to the ArrayList as a string
        for (Object arg : args) {
            if (arg instanceof String) {
                // Escape so the value stays inside the quoted JavaScript literal
                stringList.add("'" + ((String) arg).replace("\\", "\\\\").replace("'", "\\'") + "'");
            } else {
                stringList.add(arg.toString());
            }
        }

        handler.post(new TaskRunnable(webView, function, stringList, 0));
    }
}
