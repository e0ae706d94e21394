/*
 * Tests the settings hub and each settings screen. Most tests seed SharedPreferences, open a
 * screen with a plain Intent, check that the widgets show the stored values, change one, save, and
 * read the stored value back. signedIn runs before each test and stores login_type "stream".
 * stopServer resets AppState.upgradeAvailable and stops the server only if home() started one. The
 * refresh and update tests go through home(), which writes provider data with an update offer,
 * starts a LocalServer, signs in and opens the home screen from the launcher. later() and save()
 * advance the main looper so the screens' delayed follow-ups run before the assertions.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.models.ChannelItem;

import com.welmetro.rebuild.activity.DialogActivity;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.SettingActivity;
import com.welmetro.rebuild.activity.SettingAutomationActivity;
import com.welmetro.rebuild.activity.SettingClearDataActivity;
import com.welmetro.rebuild.activity.SettingFormatActivity;
import com.welmetro.rebuild.activity.SettingGeneralActivity;
import com.welmetro.rebuild.activity.SettingMultiScreenActivity;
import com.welmetro.rebuild.activity.SettingPlayerActivity;
import com.welmetro.rebuild.activity.SettingTimeFormatActivity;
import com.welmetro.rebuild.activity.SettingUIActivity;
import com.welmetro.rebuild.activity.UiOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import app.state.AppState;
import server.LocalServer;

/** The settings hub, each settings screen's load and save, and the clear-data screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Seeded with commit, which writes at once, so each value is stored before the screen under
     * test opens.
     */
    private SharedPreferences prefs;
    /**
     * Stays null unless home() ran, hence the null check in stopServer.
     */
    private LocalServer server;
    /**
     * Kept so the update test can rewrite the file after the server has started.
     */
    private String dataFile;

    @Before
    public void signedIn() {
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
        prefs.edit().putString("login_type", "stream").commit();
    }

    @After
    public void stopServer() {
        // A static flag, so it is reset here to keep one test's upgrade state out of the next.
        AppState.upgradeAvailable = false;
        if (server != null) server.stop();
    }

    /** The home screens' provider data, with the panel's update offer at this version. */
    private static String data(int panelVersion) {
        // Replaces the app_name pair with an update flag and version, e.g. 7 gives
        // "app_update_status":"true","app_version":"7". If the pair text is not found, the data is
        // left unchanged.
        return HomeScreensTest.DATA.replace("\"app_name\":\"Test TV\"",
                "\"app_update_status\":\"true\",\"app_version\":\"" + panelVersion + "\"");
    }

    /** Signs in to the stand-in server, starts the app and returns its home screen. */
    private ActivityController<UiOneActivity> home(int panelVersion) throws Exception {
        dataFile = AppHost.writeData(data(panelVersion));
        server = AppHost.startServer(dataFile);
        AppHost.online();
        HomeScreensTest.signIn(server);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The order matters: the data is written before the server starts, and sign-in comes
        // before the launcher. The launcher's Intent, waited on for up to 15 s, builds the home
        // screen.
        return Robolectric.buildActivity(UiOneActivity.class, AppHost.runUntilNextScreen(15_000)).setup();
    }

    /** Opens the settings from the home screen's Settings button and clicks the tile. */
    static Activity clickTile(Activity home, int title) throws Exception {
        // The button with id main_tb_webseries opens the settings hub.
        home.findViewById(R.id.main_tb_webseries).performClick();
        Activity hub = LiveTvTest.open(AppHost.runUntilNextScreen(5_000));
        // Tiles are found by the hub's own string for the title resource, so the match follows the
        // current locale.
        LiveTvTest.click(hub.findViewById(R.id.recycler_view), hub.getString(title));
        return hub;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Clicks save and lets the 500 ms follow-up run: it tells that the settings are saved and shows them again. */
    private static void save(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.btn_save).performClick();
        // Saving must not be checked until the 500 ms follow-up has run.
        later();
        assertEquals(screen.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.modalWin).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    /** Lets the main looper's delayed work (the screens' 500 ms follow-ups) run. */
    private static void later() {
        // 600 ms of looper time is more than the 500 ms delays, so those posted tasks have run
        // once this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void hubOpensEachListedScreen() {
        SettingActivity hub = open(SettingActivity.class);
        RecyclerView grid = hub.findViewById(R.id.recycler_view);
        // Lets delayed work run so the grid has laid out its tiles.
        later();
        String[] titles = {hub.getString(R.string.general), hub.getString(R.string.multiscreen),
                hub.getString(R.string.automation), hub.getString(R.string.format), hub.getString(R.string.clear_cache)};
        // A parallel array: the title at index t must open the screen at index t.
        Class<?>[] screens = {SettingGeneralActivity.class, SettingMultiScreenActivity.class,
                SettingAutomationActivity.class, SettingFormatActivity.class, SettingClearDataActivity.class};
        for (int t = 0; t < titles.length; t++) {
            boolean found = false;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ViewGroup tile = (ViewGroup) grid.getChildAt(i);
                TextView title = tile.findViewById(R.id.setting_title);
                if (title.getText().toString().equals(titles[t])) {
                    // The tile fills one of the hub's four columns, its title inside it.
                    assertEquals(titles[t], grid.getWidth() / 4, tile.findViewById(R.id.settings_item).getWidth());
                    // The title must have some height and end inside the tile's item view, so it
                    // is not clipped below it.
                    assertTrue(titles[t], title.getHeight() > 0 && title.getBottom() <= tile.findViewById(R.id.settings_item).getHeight());
                    tile.findViewById(R.id.settings_item).performClick();
                    // getNextStartedActivity removes the Intent it returns, so each loop pass sees
                    // only the Intent from its own click.
                    Intent next = shadowOf(hub).getNextStartedActivity();
                    assertEquals(titles[t], screens[t].getName(), next.getComponent().getClassName());
                    found = true;
                }
            }
            // Every listed title must be on a tile, else the test fails naming it.
            assertTrue(titles[t], found);
        }
    }

    @Test
    public void generalShowsStoredValuesAndSaves() throws Exception {
        prefs.edit().putString("agent_name", "Box1").putInt("live_limit", 30).putBoolean("is_autoplay_epg", true).commit();
        SettingGeneralActivity screen = open(SettingGeneralActivity.class);
        EditText agent = screen.findViewById(R.id.agent_name);
        assertEquals("Box1", agent.getText().toString());
        // label1 shows the stored live_limit.
        assertEquals("30", ((TextView) screen.findViewById(R.id.label1)).getText().toString());
        assertTrue(((CheckBox) screen.findViewById(R.id.check_epg)).isChecked());
        agent.setText("Box2");
        ((CheckBox) screen.findViewById(R.id.check_epg)).setChecked(false);
        save(screen);
        StorageHelper stored = new StorageHelper(screen, 1);
        assertEquals("Box2", stored.getAgentName());
        // The default is true, so only a stored false passes.
        assertFalse(stored.prefs.getBoolean("is_autoplay_epg", true));
    }

    @Test
    public void formatShowsStoredValueAndSaves() throws Exception {
        prefs.edit().putInt("live_format", 1).commit();
        SettingFormatActivity screen = open(SettingFormatActivity.class);
        // A stored 1 checks the second button, radio02, and clicking radio03 stores 2.
        assertEquals(R.id.radio02, ((RadioGroup) screen.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        screen.findViewById(R.id.radio03).performClick();
        save(screen);
        // The live player asks for m3u8 streams when the stored format is 2.
        assertEquals(2, prefs.getInt("live_format", 0));
    }

    @Test
    public void playerShowsStoredValueAndSaves() throws Exception {
        prefs.edit().putBoolean("hardware_decoding", false).commit();
        SettingPlayerActivity screen = open(SettingPlayerActivity.class);
        // hardware_decoding false checks rb_option_two, and choosing rb_option_one stores true.
        assertEquals(R.id.rb_option_two, ((RadioGroup) screen.findViewById(R.id.rg_option)).getCheckedRadioButtonId());
        screen.findViewById(R.id.rb_option_one).performClick();
        save(screen);
        assertTrue(new StorageHelper(screen, 1).getHardwareDecoding());
    }

    @Test
    public void timeFormatShowsStoredValueAndSaves() throws Exception {
        prefs.edit().putBoolean("time_format", false).commit();
        SettingTimeFormatActivity screen = open(SettingTimeFormatActivity.class);
        // time_format false checks rb_option_one, and choosing rb_option_two stores true.
        assertEquals(R.id.rb_option_one, ((RadioGroup) screen.findViewById(R.id.rg_option)).getCheckedRadioButtonId());
        screen.findViewById(R.id.rb_option_two).performClick();
        save(screen);
        assertTrue(new StorageHelper(screen, 1).isTimeFormat());
    }

    @Test
    public void automationShowsStoredValuesAndSaves() throws Exception {
        prefs.edit().putBoolean("auto_update_movies", false).putInt("add_data", 3).commit();
        SettingAutomationActivity screen = open(SettingAutomationActivity.class);
        assertFalse(((CheckBox) screen.findViewById(R.id.check2)).isChecked());
        // auto_update_movies false leaves check2 unchecked, and the count label includes the
        // stored add_data of 3.
        assertTrue(((TextView) screen.findViewById(R.id.count_label)).getText().toString().contains("3"));
        ((CheckBox) screen.findViewById(R.id.check1)).setChecked(false);
        save(screen);
        // The content loader reads this flag before it refreshes the live streams.
        assertFalse(prefs.getBoolean("auto_update_live", true));
    }

    @Test
    public void multiScreenShowsStoredValueAndSaves() throws Exception {
        prefs.edit().putBoolean("is_screen", false).commit();
        SettingMultiScreenActivity screen = open(SettingMultiScreenActivity.class);
        CheckBox check = screen.findViewById(R.id.check_screen);
        assertFalse(check.isChecked());
        check.setChecked(true);
        save(screen);
        assertTrue(prefs.getBoolean("is_screen", false));
    }

    @Test
    public void uiShowsStoredValuesAndSaves() throws Exception {
        prefs.edit().putBoolean("ui_card_title", false).commit();
        SettingUIActivity screen = open(SettingUIActivity.class);
        CheckBox cardTitle = screen.findViewById(R.id.cb_home_card_title);
        assertFalse(cardTitle.isChecked());
        cardTitle.setChecked(true);
        save(screen);
        // The card lists read this flag to show the titles under their cards.
        assertTrue(prefs.getBoolean("ui_card_title", false));
    }

    @Test
    public void clearDataEmptiesTheRecentChannels() throws Exception {
        DatabaseHelper2 db = new DatabaseHelper2(RuntimeEnvironment.getApplication());
        // One recent and one favourite channel, so clearing the recent list can be told apart from
        // clearing everything.
        db.addFavorite("recent_live", new ChannelItem("News", "7", "", ""), 0);
        db.addFavorite("fav_live", new ChannelItem("Sport", "8", "", ""), 0);
        assertEquals(1, db.getChannelList("recent_live", false).size());
        SettingClearDataActivity screen = open(SettingClearDataActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The first row clears the recent live list and must leave fav_live alone.
        rows.getChildAt(0).findViewById(R.id.lay_select_bg).performClick();
        later();
        assertEquals(0, db.getChannelList("recent_live", false).size());
        assertEquals(1, db.getChannelList("fav_live", false).size());
    }

    @Test
    public void clearCacheRowEmptiesTheCacheAndKeepsTheHistory() throws Exception {
        DatabaseHelper2 db = new DatabaseHelper2(RuntimeEnvironment.getApplication());
        db.addFavorite("recent_live", new ChannelItem("News", "7", "", ""), 0);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.bin");
        // Exactly 3 MiB of zeros, so the screen's size text reads "3 MB".
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingClearDataActivity screen = open(SettingClearDataActivity.class);
        assertEquals("3 MB", screen.cacheSize);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The last row is the clear-cache row; deleting the cache file is asynchronous, so the
        // test waits for it.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.lay_select_bg).performClick();
        assertTrue(AppHost.runUntil(() -> !cached.exists(), 5000));
        // The recent history survives clearing the cache.
        assertEquals(1, db.getChannelList("recent_live", false).size());
    }

    @Test
    public void refreshTileReloadsLiveFilmsAndSeriesAndTheHomeScreenFollows() throws Exception {
        ActivityController<UiOneActivity> home = home(7);
        StorageHelper settings = new StorageHelper(RuntimeEnvironment.getApplication(), 1);
        StorageHelper counts = new StorageHelper(RuntimeEnvironment.getApplication(), 0);
        assertFalse(AppHost.screenText(home.get()).contains("Just now"));
        // The home is paused while the hub refreshes, so resuming it later shows whether the home
        // screen picks up the new data.
        home.pause();
        clickTile(home.get(), R.string.refresh_stream);
        // Waits for date_series, then requires date_tv and date_movies to be set as well.
        assertTrue(AppHost.runUntil(() -> !settings.getSetting("date_series").isEmpty(), 15_000));
        assertFalse(settings.getSetting("date_tv").isEmpty() || settings.getSetting("date_movies").isEmpty());
        // Store 0 now counts 3 films.
        assertEquals(3, counts.getMovieSizeAll());
        home.resume();
        // With (?s), .* spans lines: three lines ending in two spaces followed by 2, 3 and 1 must
        // appear in that order.
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(home.get()).matches("(?s).*  2\n.*  3\n.*  1\n.*"), 10_000));
        assertTrue(AppHost.screenText(home.get()).contains("Last update: Just now"));
    }

    @Test
    public void updateTileOffersANewerPanelVersionElseSaysUpToDate() throws Exception {
        Activity home = home(7).get();
        Activity hub = clickTile(home, R.string.check_update);
        // With panel version 7, the check shows the app_up_to_date toast and starts no screen
        // within 300 ms.
        assertTrue(AppHost.runUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.app_up_to_date).equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertNull(AppHost.runUntilNextScreen(300));
        // The running server's data file is rewritten with version 8, and the same tile is clicked
        // again on the still-open hub.
        Files.writeString(Path.of(dataFile), data(8));
        LiveTvTest.click(hub.findViewById(R.id.recycler_view), hub.getString(R.string.check_update));
        Intent offer = AppHost.runUntilNextScreen(5_000);
        assertEquals(DialogActivity.class.getName(), offer.getComponent().getClassName());
        // The offer opens DialogActivity with the extra from = "upgrade".
        assertEquals("upgrade", offer.getStringExtra("from"));
    }
}
