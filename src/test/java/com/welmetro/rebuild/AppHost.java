package com.welmetro.rebuild;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmetro.rebuild.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/**
 * The app's host on this machine: starts the local stand-in server with a data file, starts the
 * app at LauncherActivity, lets its looper and background work run, and prints what the screen
 * shows and the screen that it opens next. Run: mvn -q test -Dtest=AppHost [-Ddata=file.json]
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Starts the server on the data file and points the app's fixed addresses at it. */
    public static LocalServer startServer(String dataFile) throws Exception {
        LocalServer server = LocalServer.start(Path.of(dataFile));
        System.setProperty("welmetro.server", server.baseUrl());
        return server;
    }

    /** The device is online: the active network has internet. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper (and lets background work go on) until done is true, or the time is up. */
    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper until the app starts another screen, or the time is up. */
    public static Intent runUntilNextScreen(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Writes a data file for the stand-in server and returns its path. */
    public static String writeData(String json) throws Exception {
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, json);
        return file.toString();
    }

    /** The texts that the screen shows, one a line. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        LocalServer server = startServer(System.getProperty("data", "stubs/server/demo-data.json"));
        try {
            online();
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            System.out.println("LauncherActivity shows:\n" + screenText(launcher));
            Intent next = runUntilNextScreen(10_000);
            System.out.println("and opens: " + (next == null ? "nothing"
                    : next.getComponent().getShortClassName() + " " + next.getExtras()));
        } finally {
            server.stop();
        }
    }
}
