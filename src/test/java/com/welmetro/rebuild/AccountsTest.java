/*
 * Robolectric tests of the saved-accounts list, the about screen and the profile, run against a
 * local server started from app-info data. setUp stores two accounts that point at that server, so
 * the list shows two rows. The first test is refused for the second account, deletes it and signs
 * in with the first. The second test goes from the launcher to the about screen, then from the
 * signed-in home to the profile. Each test gets its own server, which tearDown stops.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmetro.rebuild.activity.AboutUsActivity;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.ProfileActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.models.LoginRequest;
import server.LocalServer;

/** Jobs 6 and 7: the saved users; the account's profile and the app's about screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer(AppHost.writeData(StartTest.data("{\"app_author\":\"Welm Team\","
                + "\"app_email\":\"help@welm.test\",\"app_description\":\"TV for all\"}")));
        AppHost.online();
        // commit writes synchronously, so splash audio is off before any activity reads the
        // settings.
        app.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("splash_audio", false).commit();
        DatabaseHelper2 db = new DatabaseHelper2(app);
        // The first account is saved with type xui; after it signs in, the stored login type is
        // one_ui.
        db.createAccount(new LoginRequest("", "Ann home", "ann", "pw1", server.baseUrl(), "xui"));
        db.createAccount(new LoginRequest("", "Bob", "bob", "old", server.baseUrl(), "stream"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The saved users as the app lists them after a sign-out. */
    private UsersListActivity usersList() throws Exception {
        Intent intent = new Intent(app, UsersListActivity.class).putExtra("from", "");
        UsersListActivity list = Robolectric.buildActivity(UsersListActivity.class, intent).setup().get();
        // The non-empty check stops the wait from passing at zero rows before the users load; each
        // user must also have its row.
        assertTrue(AppHost.runUntil(() -> list.usersList.getChildCount() == list.users.size()
                && !list.users.isEmpty(), 5_000));
        return list;
    }

    /**
     * Searches depth-first for the first long-clickable view, either the row itself or a
     * descendant, and returns null when there is none. The long press then reaches whichever view
     * accepts it.
     */
    private static View longClickable(View view) {
        if (view.isLongClickable()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = longClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void savedUsersAreListedAndOneSignsInOrIsDeleted() throws Exception {
        UsersListActivity list = usersList();
        String shown = AppHost.screenText(list);
        assertTrue(shown, shown.contains("Ann home") && shown.contains("Bob"));

        // Bob's password has changed at the provider: refused.
        SignInTest.clickIn(list.usersList.getChildAt(1));
        // The wait's result is not asserted; if no toast appears, the next assertEquals fails on
        // null.
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals(app.getString(R.string.err_login_failed), ShadowToast.getTextOfLatestToast());

        // A long press opens the delete dialog; its positive button must remove the account from
        // both the database and the list.
        longClickable(list.usersList.getChildAt(1)).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
        assertEquals(1, new DatabaseHelper2(app).getUsers().size());
        assertEquals(1, list.usersList.getChildCount());

        // With the second row gone, the first account is the only row, at index 0.
        SignInTest.clickIn(list.usersList.getChildAt(0));
        Intent home = AppHost.runUntilNextScreen(10_000);
        assertEquals(UiOneActivity.class.getName(), home.getComponent().getClassName());
        StorageHelper settings = new StorageHelper(app, 1);
        assertEquals("one_ui", settings.getLoginType());
        assertEquals("ann", settings.getUsername());
        assertEquals("Ann home", settings.getAnyName());
    }

    @Test
    public void profileAndAboutShowTheAccountAndThePanelsAppInfo() throws Exception {
        // The launcher's next screen is the player chooser, which offers the about entry.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent select = AppHost.runUntilNextScreen(10_000);
        SelectPlayerActivity choice = Robolectric.buildActivity(SelectPlayerActivity.class, select).setup().get();
        SignInTest.clickText(choice.getWindow().getDecorView(), app.getString(R.string.about_app));
        Intent about = AppHost.runUntilNextScreen(1_000);
        String aboutText = AppHost.screenText(Robolectric.buildActivity(AboutUsActivity.class, about).setup().get());
        assertTrue(aboutText, aboutText.contains("Welm Team") && aboutText.contains("help@welm.test")
                && aboutText.contains("TV for all"));

        // Builds a fresh list activity; its first row signs in the first account and opens the
        // home.
        SignInTest.clickIn(usersList().usersList.getChildAt(0));
        Intent home = AppHost.runUntilNextScreen(10_000);
        Robolectric.buildActivity(UiOneActivity.class, home).setup().get()
                .findViewById(R.id.main_tb_favourite).performClick();
        Intent profile = AppHost.runUntilNextScreen(1_000);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        assertEquals("ann", ((TextView) screen.findViewById(R.id.txtUsername)).getText().toString());
        assertEquals("1 / 3", ((TextView) screen.findViewById(R.id.txtConnections)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtActiveBadge).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.txtExpiry)).getText().toString().contains("2030"));
    }
}
