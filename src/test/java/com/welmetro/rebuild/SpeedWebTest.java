/*
 * Checks the speed test, the panel's notifications list and pages, and two settings tiles. Each
 * test that needs a server starts one through serve. open builds any activity named by an intent's
 * component, so intents started by a screen can be opened as the next screen. clickTile stores a
 * login type and the VPN flag, builds the settings hub and clicks the tile whose title matches. It
 * returns the intent that click starts. Tests that skip AppHost.online run offline.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.state.AppState;

import com.welmetro.rebuild.activity.NetworkSpeedActivity;
import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.NotificationsWebActivity;
import com.welmetro.rebuild.activity.OpenVPNActivity;
import com.welmetro.rebuild.activity.SettingActivity;
import com.welmetro.rebuild.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.LocalServer;

/** The speed test, the panel's notifications, the web pages and the VPN screen. */
@RunWith(RobolectricTestRunner.class)
public class SpeedWebTest {

    private LocalServer server;

    @After
    public void stopServer() {
        // Some tests start no server, and one stops and clears its own, so null is allowed here.
        if (server != null) server.stop();
    }

    private void serve(String json) throws Exception {
        server = AppHost.startServer(AppHost.writeData(json));
    }

    /**
     * The activity class comes from the intent's component by reflection; the caller picks T
     * through the variable it assigns to.
     */
    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Clicks the settings tile with this title and returns the screen it starts. */
    private static Intent clickTile(String title) {
        // These values are written before the hub is built, so its grid is drawn from them.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE)
                .edit().putString("login_type", "stream").putBoolean("is_vpn", true).commit();
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class, intent(SettingActivity.class)).setup().get();
        RecyclerView grid = hub.findViewById(R.id.recycler_view);
        // Only the children laid out on screen are checked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup tile = (ViewGroup) grid.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.setting_title)).getText().toString().equals(title)) {
                // There is no break, so every tile with this title is clicked.
                tile.findViewById(R.id.settings_item).performClick();
            }
        }
        // Null when no tile matched or the click started nothing.
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void speedTestMeasuresTheDownloadAndTurnsTheNeedle() throws Exception {
        // The server answers the download with 400000 bytes.
        serve("{\"speed_test_bytes\": 400000}");
        AppHost.online();
        NetworkSpeedActivity screen = open(intent(NetworkSpeedActivity.class));
        // button_stop2 starts the measurement; 600 ms of looper time lets its delayed start run.
        screen.findViewById(R.id.button_stop2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, screen.speedView.getVisibility());
        assertTrue(AppHost.runUntil(() -> screen.speedValueText.getText().length() > 0, 10_000));
        // The shown value must parse as a number of Mbps above zero.
        double mbps = Double.parseDouble(screen.speedValueText.getText().toString());
        assertTrue(mbps > 0);
        // The speedText field and the text shown are the same string.
        assertEquals(screen.speedText, screen.speedValueText.getText().toString());
        assertTrue(screen.speedLabelText.getText().toString().startsWith("Speed: "));
        // The needle stands where the progress reports turned it, somewhere on the dial.
        assertTrue(screen.needleView.getRotation() > 0f && screen.needleView.getRotation() <= 180f);
        // The needle's rotation equals currentAngle exactly, with zero tolerance.
        assertEquals(screen.currentAngle, screen.needleView.getRotation(), 0f);
    }

    @Test
    public void speedTestOfflineOnlySaysThereIsNoConnection() throws Exception {
        // No server and no AppHost.online call, so the app sees no connection.
        NetworkSpeedActivity screen = open(intent(NetworkSpeedActivity.class));
        screen.findViewById(R.id.button_stop2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The dial stays hidden, and a toast with the no-connection text, looked up by resource
        // id, is the only result.
        assertEquals(View.GONE, screen.speedView.getVisibility());
        assertEquals(screen.getString(2131886233), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsListThePanelsAndShowTheChosenOne() throws Exception {
        // The panel serves two notifications, each with a title, an HTML message and a date.
        serve("{\"notifications\": [{\"title\": \"Welcome\", \"message\": \"<p>Hello</p>\", \"date\": \"2026-12-01\"},"
                + " {\"title\": \"New films\", \"message\": \"<p>Ten new films</p>\", \"date\": \"2026-12-15\"}]}");
        AppHost.online();
        NotificationsActivity list = open(intent(NotificationsActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The rows arrive after a request, so the test waits until both are drawn.
        assertTrue(AppHost.runUntil(() -> rows.getChildCount() == 2, 10_000));
        assertTrue(AppHost.screenText(list).contains("New films"));
        // With rows present, the empty-list message is not shown.
        assertFalse(AppHost.screenText(list).contains(list.getString(R.string.screens_no_notifications)));
        // Clicking the second row stores its index 1 in AppState, and the page screen reads the
        // notification from that shared static field.
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificationsWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AppState.notificationPosition);
        NotificationsWebActivity page = open(next);
        assertTrue(AppHost.screenText(page).contains("New films"));
        WebView web = page.findViewById(R.id.webView);
        // The message is loaded into the WebView as data, HTML and all.
        assertEquals("<p>Ten new films</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void notificationsWithoutAnAnswerShowNone() throws Exception {
        // Starting and then stopping the server leaves its address unreachable. Clearing the field
        // keeps stopServer from stopping it again.
        serve("{}");
        server.stop();
        server = null;
        NotificationsActivity list = open(intent(NotificationsActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The adapter is set even when the request fails, so its presence marks the end of
        // loading.
        assertTrue(AppHost.runUntil(() -> rows.getAdapter() != null, 10_000));
        assertEquals(0, rows.getChildCount());
        // With no rows, the empty-list message is shown.
        assertTrue(AppHost.screenText(list).contains(list.getString(R.string.screens_no_notifications)));
    }

    @Test
    public void privacyTileShowsThePanelsPage() throws Exception {
        // The panel serves a privacy page under "terms".
        serve("{\"panel\": {\"terms\": \"<h1>Privacy</h1>\"}}");
        Intent next = clickTile(RuntimeEnvironment.getApplication().getString(R.string.privacy));
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity page = open(next);
        // The page is loaded from the data.php privacy path of the served base URL, not from the
        // JSON text.
        assertEquals(server.baseUrl() + "/data.php?privacy", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(AppHost.screenText(page).contains(page.getString(R.string.privacy)));
    }

    @Test
    public void vpnTileOpensTheVpnScreen() throws Exception {
        // No server is needed; the tile starts OpenVPNActivity with "from" set to "settings".
        Intent next = clickTile(RuntimeEnvironment.getApplication().getString(R.string.vpn));
        assertEquals(OpenVPNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("settings", next.getStringExtra("from"));
        OpenVPNActivity screen = open(next);
        assertTrue(AppHost.screenText(screen).contains(screen.getString(R.string.screens_open_vpn)));
        // The VPN screen stays open and starts nothing on its own.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
