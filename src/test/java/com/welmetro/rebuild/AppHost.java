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
import android.widget.EditText;
import android.widget.TextView;

import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import app.database.StorageHelper;
import server.LocalServer;

/**
 * The app's host on this machine: starts the local stand-in server with a data file, starts the
 * app at LauncherActivity, lets its looper and background work run, and prints what the screen
 * shows and the screen that it opens next; with -Dsignin=user:password it goes on to sign in and
 * load the content. Run: mvn -q test -Dtest=AppHost [-Ddata=file.json] [-Dsignin=demo:demo1234]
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

    /**
     * Runs the main looper until the app starts another screen, or the time is up. The system's
     * permission prompt, which home screens ask for, is not one of the app's screens: it is passed over.
     */
    public static Intent runUntilNextScreen(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        runUntil(() -> {
            do {
                next[0] = shadowOf(app).getNextStartedActivity();
            } while (next[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
            return next[0] != null;
        }, millis);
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
            System.out.println("and opens: " + name(next));
            String signIn = System.getProperty("signin");
            if (signIn != null && next != null && SelectPlayerActivity.class.getName().equals(next.getComponent().getClassName())) {
                signIn(next, signIn.split(":", 2));
            }
        } finally {
            server.stop();
        }
    }

    private static String name(Intent intent) {
        return intent == null ? "nothing" : intent.getComponent().getShortClassName() + " " + intent.getExtras();
    }

    /** Picks the account sign-in, types user and password, signs in, then loads live, films and series. */
    private static void signIn(Intent select, String[] account) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SelectPlayerActivity chooser = Robolectric.buildActivity(SelectPlayerActivity.class, select).setup().get();
        SignInTest.clickText(chooser.getWindow().getDecorView(), app.getString(R.string.xui_player));
        Intent formIntent = runUntilNextScreen(2_000);
        SignInActivity form = Robolectric.buildActivity(SignInActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.edt_username)).setText(account[0]);
        ((EditText) form.findViewById(R.id.edt_confirm)).setText(account.length > 1 ? account[1] : "");
        System.out.println("SignInActivity: signing in as " + account[0]);
        form.findViewById(R.id.btn_login).performClick();
        Intent home = runUntilNextScreen(10_000);
        if (home == null) {
            System.out.println("and stays, saying: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        System.out.println("and opens: " + name(home));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> homeClass = (Class<? extends Activity>) Class.forName(home.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(homeClass, home).setup().get();
        StorageHelper content = new StorageHelper(app, 0);
        for (int tile : new int[]{R.id.main_tb_delete_fav, R.id.main_tb_reload_fav, R.id.main_tb_setting_fav}) {
            View button = screen.findViewById(tile);
            if (button != null) button.performClick();
            runUntil(() -> false, 1_500);
        }
        System.out.println("loaded: " + content.getLiveSizeAll() + " channels, " + content.getMovieSizeAll()
                + " films, " + content.getSeriesSizeAll() + " series; the home screen shows:\n" + screenText(screen));
    }
}
