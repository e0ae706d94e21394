/*
 * Runs every themed home screen end to end under Robolectric against a local provider server.
 * setUp writes the provider data to a file and starts the server on it, and the tests overwrite
 * that file to set the theme the panel reports or to add a film. For each SCREENS line, the main
 * test signs in, starts the launcher, and loads live, films and series. It then checks the stored
 * and shown counts, clicks each button and checks the screen it starts, and can confirm the
 * long-press film refresh. The queue of started screens is emptied with drain between clicks, so
 * each wait sees only the intent from its own click.
 */
package com.welmetro.rebuild;

import static com.welmetro.rebuild.AppHost.runUntil;
import static com.welmetro.rebuild.AppHost.runUntilNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jetradarmobile.snowfall.SnowfallView;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.UiChristmasActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import adapters.Crypto;
import app.database.StorageHelper;
import server.LocalServer;

/** The themed home screens: each opens from the start, shows the account's counts and wires its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * One account (ann/pw1), one category for each kind, two channels, three films and one series.
     * The loaded counts are therefore 2, 3 and 1, which the pattern in the main test expects in
     * that order. withTheme looks for the exact app_name text, so it must stay as written.
     */
    static final String DATA = "{\"timezone\":\"UTC\","
            + "\"accounts\":[{\"username\":\"ann\",\"password\":\"pw1\"}],"
            + "\"live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"}],"
            + "\"vod_categories\":[{\"category_id\":\"10\",\"category_name\":\"Drama\"}],"
            + "\"series_categories\":[{\"category_id\":\"20\",\"category_name\":\"Comedy\"}],"
            + "\"channels\":[{\"stream_id\":1,\"name\":\"Harbour News\",\"category_id\":\"1\"},"
            + "{\"stream_id\":2,\"name\":\"Hill News\",\"category_id\":\"1\"}],"
            + "\"films\":[{\"stream_id\":101,\"name\":\"Harbour Lights\",\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
            + "{\"stream_id\":102,\"name\":\"Blue Mile\",\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
            + "{\"stream_id\":103,\"name\":\"Fast Run\",\"category_id\":\"10\",\"container_extension\":\"mp4\"}],"
            + "\"series\":[{\"series_id\":201,\"name\":\"Harbour Office\",\"category_id\":\"20\",\"seasons\":[]}],"
            + "\"panel\":{\"settings\":{\"app_name\":\"Test TV\"}}}";

    /**
     * The button-to-screen pairs shared by themes 2 to 5, which use the same view ids. The text
     * starts with a space so that it joins the preceding field when appended.
     */
    static final String TILES = " cv_categories>Categories cv_multi>MultipleScreen cv_catchup>CatchUp cv_radio>Radio"
            + " cv_downloads>Download cv_notifications>Notifications cv_profile>Profile cv_settings>Setting"
            + " cv_live>LiveTv cv_movies>Movie cv_series>Series";

    /**
     * One line a home screen: theme, screen, the views that load live, films and series, the view
     * whose long press offers the film refresh ("-": none), whether counts show, then each view
     * (parent/child for a view inside a tile) and the screen that it opens.
     */
    static final String[] SCREENS = {
        "0 UiOneActivity main_tb_delete_fav,main_tb_reload_fav,main_tb_setting_fav main_tb_reload_fav counts"
            + " main_tb_favourite>Profile main_tb_webseries>Setting main_tb_delete_recent>Categories"
            + " main_tb_reload_recent>MultipleScreen main_tb_setting_recent>CatchUp main_tb_delete_fav>LiveTv"
            + " main_tb_reload_fav>Movie main_tb_setting_fav>Series",
        "1 UiGlossyActivity tvRefreshLive,tvRefreshMovie,tvRefreshSeries tvRefreshMovie -"
            + " cvAddPlaylist>Download cvSettings>Notifications cvTvRec>Profile cvLiveTV>Setting cvVideo>Categories"
            + " llRecently>MultipleScreen cvFavourite>CatchUp tvRefreshLive>LiveTv tvRefreshMovie>Movie tvRefreshSeries>Series",
        "2 UiVUIActivity cv_live,cv_movies,cv_series iv_refresh_movies counts" + TILES,
        "3 UiHalloweenActivity cv_live,cv_movies,cv_series iv_refresh_movies counts" + TILES,
        "4 UiBlackPantherActivity cv_live,cv_movies,cv_series iv_refresh_movies -" + TILES,
        "5 UiMovieActivity cv_live,cv_movies,cv_series - -" + TILES,
        "6 UiChristmasActivity ll_multi_screen,button_home_tv,button_home_movies button_home_tv counts"
            + " ll_theme>Download home_movie_player>Notifications ll_live_tv>Profile ll_series>Setting"
            + " button_home_series>Categories button_append>MultipleScreen home_settings>CatchUp ll_my_series>Radio"
            + " ll_multi_screen>LiveTv button_home_tv>Movie button_home_movies>Series",
        "8 UiStreamActivity hero_tile_first/cardContainer,hero_tile_second/cardContainer,hero_tile_third/cardContainer"
            + " hero_tile_second/cardContainer counts btn_settings>Setting txt_username>Profile"
            + " hero_tile_first/cardContainer>LiveTv hero_tile_second/cardContainer>Movie hero_tile_third/cardContainer>Series",
    };

    /**
     * Started in setUp for each test and stopped in tearDown; one server serves every iteration of
     * the theme loop.
     */
    LocalServer server;
    /**
     * The path of the file the server was started on; the tests overwrite it with
     * Files.writeString rather than restarting the server.
     */
    String dataFile;

    @Before
    public void setUp() throws Exception {
        // The data must be written before the server starts, because startServer is given this
        // path.
        dataFile = AppHost.writeData(DATA);
        server = AppHost.startServer(dataFile);
        AppHost.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The data with the panel's home screen theme. */
    static String withTheme(String data, int theme) {
        // Inserts is_theme just after app_name inside the panel settings: theme 6 gives
        // "app_name":"Test TV","is_theme":6. If that exact text is absent, replace changes nothing
        // and no theme is added.
        return data.replace("\"app_name\":\"Test TV\"", "\"app_name\":\"Test TV\",\"is_theme\":" + theme);
    }

    /** Stores what the sign-in stores for the account. */
    static void signIn(LocalServer server) throws Exception {
        // The store opened with 1 is the one the main test also reads dates from.
        StorageHelper settings = new StorageHelper(RuntimeEnvironment.getApplication(), 1);
        // The username and password are encrypted with the store's own cleMethod, so they are
        // stored the way the app reads them.
        Crypto crypto = (Crypto) settings.cleMethod;
        settings.editor.putString("username", crypto.encrypt("ann"))
                .putString("password", crypto.encrypt("pw1"))
                .putString("url_data", "127.0.0.1").putString("port", String.valueOf(server.port()))
                .putString("server_protocol", "http").putString("login_type", "stream")
                .putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true)
                .putBoolean("splash_audio", false)
                .remove("date_tv").remove("date_movies").remove("date_series").apply();
    }

    /** Signs in, starts the app (which takes the theme from the panel) and returns the home screen it opens. */
    static Activity start(LocalServer server) throws Exception {
        signIn(server);
        // The launcher reads the theme from the panel and starts a home screen; runUntilNextScreen
        // waits up to 15 s for that intent.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent home = runUntilNextScreen(15_000);
        assertNotNull("the launcher opens the home screen", home);
        // asSubclass throws ClassCastException if the started class is not an Activity.
        Class<? extends Activity> cls = Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, home).setup().get();
    }

    @Test
    public void eachThemeOpensItsHomeScreenWithCountsRefreshAndButtons() throws Exception {
        // Store 1 holds the load dates; store 0 is the one getMovieSizeAll counts films in.
        StorageHelper settings = new StorageHelper(RuntimeEnvironment.getApplication(), 1);
        StorageHelper counts = new StorageHelper(RuntimeEnvironment.getApplication(), 0);
        for (String line : SCREENS) {
            // The fields are: f[0] theme, f[1] class name, f[2] the three load views, f[3] the
            // long-press view or "-", f[4] "counts" or "-", and f[5] onward the view>screen pairs.
            // For the line starting "5 UiMovieActivity", both f[3] and f[4] are "-", so neither
            // the refresh nor the counts are checked.
            String[] f = line.split(" ");
            // Rewritten before start, so the launcher sees this line's theme.
            Files.writeString(Path.of(dataFile), withTheme(DATA, Integer.parseInt(f[0])));
            Activity home = start(server);
            assertEquals(line, f[1], home.getClass().getSimpleName());
            String[] loads = f[2].split(",");
            String[] keys = {"date_tv", "date_movies", "date_series"};
            // Clicks follow keys in the order live, films, series, and each date must be set
            // before the next click.
            for (int i = 0; i < 3; i++) {
                view(home, loads[i]).performClick();
                // Copied into k because the lambda needs an effectively final index.
                int k = i;
                assertTrue(line + " loads " + keys[i], runUntil(() -> !settings.getSetting(keys[k]).isEmpty(), 15_000));
            }
            // Advances 10 s of main-looper time, so work posted by the loads, such as count
            // updates, runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Three films, as listed in DATA.
            assertEquals(3, counts.getMovieSizeAll());
            if (f[4].equals("counts")) {
                // (?s) lets .* cross newlines; the text must hold lines ending in two spaces
                // followed by 2, then 3, then 1.
                assertTrue(line, runUntil(() -> AppHost.screenText(home).matches("(?s).*  2\n.*  3\n.*  1\n.*"), 10_000));
            }
            String text = AppHost.screenText(home);
            // Only the stream theme is exempt from showing a last-update text.
            if (!f[1].equals("UiStreamActivity")) {
                assertTrue(line + "\n" + text, text.contains("Last update: Just now") || text.contains("Updated: "));
            }
            if (home instanceof UiChristmasActivity) {
                SnowfallView snow = home.findViewById(R.id.snowfallView);
                // Snow must be visible on the Christmas screen when its switch is left at the
                // default.
                assertTrue("it snows", snow.getVisibility() == View.VISIBLE && snow.z[0].i);
            }
            // Empties the queue, so the first runUntilNextScreen in the loop below returns the
            // intent from the first button rather than one started earlier.
            drain();
            for (int i = 5; i < f.length; i++) {
                String[] pair = f[i].split(">");
                view(home, pair[0]).performClick();
                Intent next = runUntilNextScreen(3_000);
                assertNotNull(f[1] + " " + pair[0], next);
                // getShortClassName gives ".activity.LiveTvActivity" for a class in the app's
                // package; removing ".activity." leaves "LiveTvActivity", which is compared with
                // pair[1] plus "Activity".
                assertEquals(f[1] + " " + pair[0], pair[1] + "Activity", next.getComponent().getShortClassName().replace(".activity.", ""));
                drain();
            }
            if (!f[3].equals("-")) {
                // The long press offers a refresh; confirming it reloads the films from the provider.
                Files.writeString(Path.of(dataFile), DATA.replace("\"films\":[", "\"films\":[{\"stream_id\":104,\"name\":\"New Film\",\"category_id\":\"10\"},"));
                // The new film 104 raises the provider's film list from three to four.
                view(home, f[3]).performLongClick();
                // performClick returns true only if the positive button had a click listener.
                assertTrue(line, ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick());
                assertTrue(line + " reloads", runUntil(() -> counts.getMovieSizeAll() == 4, 15_000));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                // The shown film count must follow the reload to 4.
                if (f[4].equals("counts")) assertTrue(line, runUntil(() -> AppHost.screenText(home).contains("  4\n"), 10_000));
            }
            // Finishing the screen before the next theme; the server and data file carry over.
            home.finish();
        }
    }

    @Test
    public void snowFollowsItsSwitchAndButtonsThatNeedLiveDataAskToLoadItFirst() throws Exception {
        // The snow switch is turned off before the app starts, so the Christmas screen reads it as
        // off.
        new StorageHelper(RuntimeEnvironment.getApplication(), 1).editor.putBoolean("switch_snow_fall", false).apply();
        Files.writeString(Path.of(dataFile), withTheme(DATA, 6));
        Activity home = start(server);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.findViewById(R.id.snowfallView).getVisibility());
        drain();
        // Per SCREENS this button opens Categories, but no load was clicked, so live data is still
        // empty.
        view(home, "button_home_series").performClick();
        // No screen may start within 1 s; a dialog is shown instead.
        assertNull("categories wait for the live data", runUntilNextScreen(1_000));
        assertTrue("the empty-data dialog asks to load it", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each part of the path is looked up inside the view found for the previous part.
     * "hero_tile_first/cardContainer" finds the container inside the first tile, which tells apart
     * the three containers that share an id.
     */
    static View view(Activity home, String path) {
        View v = home.getWindow().getDecorView();
        for (String name : path.split("/")) {
            v = v.findViewById(home.getResources().getIdentifier(name, "id", home.getPackageName()));
        }
        return v;
    }

    /** Drops the screens started so far (the notification permission request among them). */
    static void drain() {
        // The loop body is empty: every call removes one started intent, and the loop stops at the
        // first null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }
}
