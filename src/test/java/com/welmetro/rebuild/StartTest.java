/*
 * Covers how LauncherActivity routes from stored settings and the panel's answer, and what
 * DialogActivity shows for each "from" value. data builds the provider JSON that SignInTest
 * reuses. start serves that JSON with the given panel settings and launches, optionally online.
 * The tests share the settings preferences and the static AppState; tearDown resets AppState and
 * stops any server that start left in the field.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.welmetro.rebuild.activity.DialogActivity;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;
import com.welmetro.rebuild.activity.UiOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import adapters.Crypto;
import app.database.StorageHelper;
import app.state.AppState;
import server.LocalServer;

/** Job 1 (the start from LauncherActivity) and job 2 (DialogActivity for each "from"). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private LocalServer server;
    /**
     * The settings preferences that LauncherActivity and the sign-in screens read, opened fresh in
     * setUp.
     */
    private SharedPreferences settings;

    /** A provider with one account and two channels; the panel's settings as given. */
    static String data(String panelSettings) {
        // One active account with a limit of 3 connections and 1 in use, one live category and two
        // channels in it. panelSettings is inserted as raw JSON, so it must be a JSON value
        // itself.
        return "{\"accounts\":[{\"username\":\"ann\",\"password\":\"pw1\",\"status\":\"Active\",\"exp_date\":\"1893456000\","
                + "\"max_connections\":\"3\",\"active_cons\":\"1\"}],"
                + "\"live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"}],"
                + "\"channels\":[{\"stream_id\":1,\"name\":\"News One\",\"category_id\":\"1\"},"
                + "{\"stream_id\":2,\"name\":\"News Two\",\"category_id\":\"1\"}],"
                + "\"panel\":{\"settings\":" + panelSettings + "}}";
    }

    @Before
    public void setUp() {
        settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // AppState outlives the test: leave no launch refresh or update offer to the next one.
        AppState.liveUpdated = "0";
        // An update offer left set here would send the next test's launch to the upgrade dialog.
        AppState.upgradeAvailable = false;
        if (server != null) server.stop();
    }

    /**
     * The server is kept in the field, so a second call must follow a stop of the first server.
     */
    private LauncherActivity start(String panelSettings, boolean online) throws Exception {
        server = AppHost.startServer(AppHost.writeData(data(panelSettings)));
        if (online) AppHost.online();
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private static String screen(Intent next) {
        // A null intent maps to "nothing", so "no screen started" can be asserted as a string.
        return next == null ? "nothing" : next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsThemedSplashPlaysSoundLoadsPanelAndOpensSignInChoice() throws Exception {
        // is_theme picks the splash background checked below.
        settings.edit().putInt("is_theme", 2).commit();
        LauncherActivity launcher = start("{\"app_name\":\"Start TV\",\"is_vpn\":\"false\"}", true);

        // The splash background is created from the drawable resource that theme 2 selects.
        assertEquals(2131230909, shadowOf(launcher.findViewById(R.id.rl_main).getBackground()).getCreatedFromResId());
        // splash_audio is not set to false in this test, so a splash player exists.
        assertNotNull(launcher.splashPlayer);

        // The sound plays to its end once the panel has answered, then the next screen opens.
        Intent next = AppHost.runUntilNextScreen(10_000);
        assertTrue(launcher.splashPlayer.getPlayWhenReady());
        assertEquals(Player.STATE_ENDED, launcher.splashPlayer.getPlaybackState());
        assertEquals(SelectPlayerActivity.class.getName(), screen(next));
        // The panel's app_name and is_vpn are copied into the settings. The "false" string becomes
        // a boolean, and the default of true proves the value was written.
        assertEquals("Start TV", settings.getString("app_name", ""));
        assertFalse(settings.getBoolean("is_vpn", true));
    }

    @Test
    public void storedLoginTypeChoosesTheNextScreen() throws Exception {
        // Each row pairs a stored login type with the screen the launcher must open for it; "none"
        // means nobody signed in.
        String[][] routes = {
                {"single_stream", SingleStreamActivity.class.getName()},
                {"videos", LocalStorageActivity.class.getName()},
                {"playlist", PlaylistActivity.class.getName()},
                {"none", SelectPlayerActivity.class.getName()},
        };
        server = AppHost.startServer(AppHost.writeData(data("{}")));
        AppHost.online();
        for (String[] route : routes) {
            // Sound is off in every round, so no splash player is made and the route is taken at
            // once.
            settings.edit().putBoolean("splash_audio", false).putString("login_type", route[0]).commit();
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // The login type is the failure message for its route.
            assertEquals(route[0], route[1], screen(AppHost.runUntilNextScreen(10_000)));
            assertNull(launcher.splashPlayer);
        }
    }

    @Test
    public void signedInAccountRefreshesItsContentAndOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StorageHelper store = new StorageHelper(app, 1);
        // The store's crypto object encrypts the values the way the app reads them back.
        Crypto crypto = (Crypto) store.cleMethod;
        server = AppHost.startServer(AppHost.writeData(data("{}")));
        AppHost.online();
        // The server address is stored split into protocol, host and port. autologin and
        // first_open false make this a returning signed-in account.
        store.editor.putBoolean("splash_audio", false).putString("login_type", "one_ui")
                .putBoolean("first_open", false).putBoolean("autologin", true)
                .putString("username", crypto.encrypt("ann")).putString("password", crypto.encrypt("pw1"))
                .putString("server_protocol", "http").putString("url_data", "127.0.0.1")
                .putString("port", String.valueOf(server.port())).putString("date_tv", "01-01-2026 10:00:00")
                .commit();
        // The content was last refreshed more hours ago than "add_data" allows.
        app.getSharedPreferences("com.mix5tv.app_json", Context.MODE_PRIVATE).edit()
                .putString("update_date", "01-01-2026 10:00:00").commit();

        // Both channels are stored after the launch, and AppState.liveUpdated becomes "1", which
        // marks the refresh.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(UiOneActivity.class.getName(), screen(AppHost.runUntilNextScreen(10_000)));
        assertEquals(2, new StorageHelper(app, 0).getLiveSizeAll());
        assertEquals("1", AppState.liveUpdated);
    }

    @Test
    public void upgradeOfferedByThePanelWinsOverMaintenance() throws Exception {
        settings.edit().putBoolean("splash_audio", false).commit();
        // The panel offers version 8 and also sets maintenance; the offer must win.
        start("{\"app_update_status\":\"true\",\"app_version\":\"8\",\"app_update_desc\":\"Get 8\","
                + "\"is_maintenance\":true}", true);
        Intent next = AppHost.runUntilNextScreen(10_000);
        assertEquals(DialogActivity.class.getName(), screen(next));
        assertEquals("upgrade", next.getStringExtra("from"));
        Robolectric.buildActivity(DialogActivity.class, next).setup();
        // The dialog shows the panel's app_update_desc text.
        assertEquals("Get 8", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());

        // The first server must stop before start launches a second one and replaces the field.
        server.stop();
        start("{\"app_update_status\":\"false\",\"is_maintenance\":true}", true);
        next = AppHost.runUntilNextScreen(10_000);
        // Without an update offer, maintenance sends the launch to the maintenance dialog.
        assertEquals("maintenance", next.getStringExtra("from"));
    }

    @Test
    public void offlineStartShowsNoInternetUnlessAboutIsSet() throws Exception {
        settings.edit().putBoolean("splash_audio", false).commit();
        // No AppHost.online call, so the launch starts offline.
        LauncherActivity launcher = start("{}", false);
        // The condition is always false, so this only lets 300 ms pass.
        AppHost.runUntil(() -> false, 300);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.err_internet_not_connected),
                shadowOf(dialog).getTitle().toString());
        // The positive button's text is looked up by resource id.
        assertEquals(launcher.getString(2131886554), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("nothing", screen(AppHost.runUntilNextScreen(300)));

        // With is_about true, an offline launch goes on to choosing how to sign in.
        settings.edit().putBoolean("is_about", true).commit();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(SelectPlayerActivity.class.getName(), screen(AppHost.runUntilNextScreen(5_000)));
    }

    @Test
    public void unreachablePanelStopsTheStartWithAnError() throws Exception {
        settings.edit().putBoolean("splash_audio", false).commit();
        // The server is started and stopped at once, so its address does not answer. It is never
        // stored, so tearDown does not stop it again.
        AppHost.startServer(AppHost.writeData(data("{}"))).stop();
        AppHost.online();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The error dialog appears only after the request fails, so the test waits for it.
        AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10_000);
        assertEquals(launcher.getString(R.string.somthing_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After the error, no screen is started.
        assertEquals("nothing", screen(AppHost.runUntilNextScreen(300)));
    }

    @Test
    public void dialogScreenShowsTheMessageOfEachFrom() throws Exception {
        // Each row pairs a "from" value with the message string its dialog shows.
        String[][] cases = {
                {"maintenance", RuntimeEnvironment.getApplication().getString(R.string.maintenance_message)},
                {"vpn", RuntimeEnvironment.getApplication().getString(R.string.vpn_message)},
                {"developer", RuntimeEnvironment.getApplication().getString(R.string.developer_options_message)},
        };
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("from", c[0]);
            // Each round builds a new DialogActivity and reads the latest dialog, which is the one
            // it shows.
            Robolectric.buildActivity(DialogActivity.class, intent).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(c[0], dialog.isShowing());
            assertEquals(c[0], c[1], ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        }
        // Any other "from" waits, then goes back to choosing how to sign in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("from", "");
        Robolectric.buildActivity(DialogActivity.class, intent).setup();
        // Three seconds of looper time let the delayed move to SelectPlayerActivity run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(SelectPlayerActivity.class.getName(), screen(AppHost.runUntilNextScreen(1_000)));
    }
}
