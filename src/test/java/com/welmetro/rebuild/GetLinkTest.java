/*
 * Opens GetActivity with an ACTION_VIEW link to base/get.php carrying a username, a password and
 * type=m3u_plus, as a link opened from outside would arrive. With the right password, the home
 * screen starts, the settings hold a stream sign-in for ann, and the account is saved as a user
 * row whose id the settings point to. With a wrong password, a toast shows, no screen starts, and
 * neither store changes.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.welmetro.rebuild.activity.GetActivity;
import com.welmetro.rebuild.activity.UiOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.models.LoginRequest;
import server.LocalServer;

/** An account's get.php link opened from outside signs the account in. */
@RunWith(RobolectricTestRunner.class)
public class GetLinkTest {

    /**
     * Used to read the settings and the user database after each link is handled.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer(AppHost.writeData(StartTest.data("{}")));
        AppHost.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String password) {
        // Built on server.baseUrl(), so the sign-in goes to the local server; only the password
        // changes between the tests.
        Uri link = Uri.parse(server.baseUrl() + "/get.php?username=ann&password=" + password + "&type=m3u_plus");
        Robolectric.buildActivity(GetActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
    }

    @Test
    public void linkSignsTheAccountInAndOpensHome() throws Exception {
        open("pw1");
        Intent home = AppHost.runUntilNextScreen(10_000);
        assertEquals(UiOneActivity.class.getName(), home.getComponent().getClassName());
        StorageHelper settings = new StorageHelper(app, 1);
        assertTrue(settings.isLogged());
        assertEquals("stream", settings.getLoginType());
        assertEquals("ann", settings.getUsername());
        // The saved row keeps the link's username, password and base URL, and its id must match
        // the user id kept in the settings.
        LoginRequest saved = new DatabaseHelper2(app).getUsers().get(0);
        assertEquals("ann", saved.userName);
        assertEquals("pw1", saved.userPass);
        assertEquals(server.baseUrl(), saved.userUrl);
        assertEquals(saved.id, settings.getUserId());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingStored() throws Exception {
        open("wrong");
        // Waits for any toast, then checks that it is the sign-in error; a 500 ms wait that
        // returns null shows no screen was started.
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals(app.getString(R.string.error_logged_id), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.runUntilNextScreen(500));
        assertFalse(new StorageHelper(app, 1).isLogged());
        assertTrue(new DatabaseHelper2(app).getUsers().isEmpty());
    }
}
