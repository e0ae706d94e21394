/*
 * Drives the login-type screen and the three sign-in screens end to end against a local server
 * that each test starts from PANEL and the provider data. Each test reaches SelectPlayerActivity
 * through LauncherActivity by way of choose, clicks an entry found by its visible text, and builds
 * the screen from the intent that click starts. It then checks the screen that follows, the stored
 * settings and the user database. All tests share the Robolectric application and its settings
 * file, which setUp prepares so a launch goes straight on; tearDown stops the server.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welmetro.rebuild.activity.AddPlaylistActivity;
import com.welmetro.rebuild.activity.AddSingleURLActivity;
import com.welmetro.rebuild.activity.DeviceSelectActivity;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SignInActivity;
import com.welmetro.rebuild.activity.SignInCodeActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;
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
import app.state.AppState;
import server.LocalServer;

/** Jobs 3 to 5: sign-in by account, by activation code and by device id; choosing the login type. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The panel lists two XUI servers (the first one down) and two users, by code and by device. */
    static final String PANEL = "{\"tbl_dns_xui\":[\"http://127.0.0.1:9\",\"{base}\"]}, \"users\":["
            + "{\"id\":\"1\",\"user_type\":\"xtream\",\"user_name\":\"ann\",\"user_password\":\"pw1\",\"dns_base\":\"{base}\",\"activation_code\":\"4711\"},"
            + "{\"id\":\"2\",\"user_type\":\"xtream\",\"user_name\":\"ann\",\"user_password\":\"pw1\",\"dns_base\":\"{base}\",\"device_id\":\"box-42\"}]";

    /**
     * The same application object backs every screen built here, so settings written by one screen
     * are read back through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // StartTest.data adds one account and two live channels, and places PANEL under the
        // panel's settings; the server serves the result.
        server = AppHost.startServer(AppHost.writeData(StartTest.data(PANEL)));
        AppHost.online();
        AppState.liveUpdated = "0"; // no launch refresh left over from another test
        // With splash_audio off, LauncherActivity creates no splash player (StartTest checks
        // this), so choose only waits for the panel's answer.
        app.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("splash_audio", false).commit();
    }

    @After
    public void tearDown() {
        // Each test starts a new server in setUp, so this one must be stopped first.
        server.stop();
    }

    /** Starts the app with no login stored and picks the entry on the login-type screen. */
    private Intent choose(String entry) throws Exception {
        // With no login type stored, the launcher routes to SelectPlayerActivity; the 10 s wait
        // covers the panel request.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent select = AppHost.runUntilNextScreen(10_000);
        assertEquals(SelectPlayerActivity.class.getName(), select.getComponent().getClassName());
        SelectPlayerActivity screen = Robolectric.buildActivity(SelectPlayerActivity.class, select).setup().get();
        // The result is not checked here; a missing entry shows up later, when the caller asserts
        // on the intent that follows.
        clickText(screen.getWindow().getDecorView(), entry);
        // The caller gets the intent of the screen the entry starts, and checks it.
        return AppHost.runUntilNextScreen(2_000);
    }

    /** Clicks the clickable view around the text. */
    static boolean clickText(View view, String text) {
        // Matching uses the exact text, so a label with extra spaces or other words is not found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            // Before this, the loop climbs from the matching text to the nearest ancestor with a
            // click listener, which assumes such an ancestor exists. Only that first match is
            // clicked, and its performClick result ends the whole search.
            return view.performClick();
        }
        // Children are searched depth first in layout order, so the first matching text in the
        // tree wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Clicks the first view under root that takes clicks. */
    static boolean clickIn(View root) {
        // Search is preorder: a clickable parent is clicked before any of its children is looked
        // at.
        if (root.hasOnClickListeners()) return root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickIn(((ViewGroup) root).getChildAt(i))) return true;
        }
        // Returns false when no view under root has a click listener.
        return false;
    }

    /**
     * Fills and submits the account form and returns it without waiting, so callers can inspect
     * field errors or wait for the next screen themselves.
     */
    private SignInActivity signInForm(String user, String password) throws Exception {
        Intent intent = choose(app.getString(R.string.xui_player));
        // The account entry passes "xtream" as "from", and the form is built from that same
        // intent.
        assertEquals("xtream", intent.getStringExtra("from"));
        SignInActivity form = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.edt_username)).setText(user);
        ((EditText) form.findViewById(R.id.edt_confirm)).setText(password);
        // edt_confirm holds the password; the click starts the sign-in.
        form.findViewById(R.id.btn_login).performClick();
        return form;
    }

    @Test
    public void accountSignsInOnThePanelsServerIsSavedEncryptedAndContentLoads() throws Exception {
        // The credentials match the account served by the provider data.
        signInForm("ann", "pw1");
        // Reaching UiOneActivity shows that sign-in went through, even though the panel's first
        // server address does not answer.
        Intent home = AppHost.runUntilNextScreen(10_000);
        assertEquals(UiOneActivity.class.getName(), home.getComponent().getClassName());

        StorageHelper settings = new StorageHelper(app, 1);
        // An account sign-in stores the login type "one_ui".
        assertEquals("one_ui", settings.getLoginType());
        assertEquals("ann", settings.getUsername());
        assertEquals("pw1", settings.getPassword());
        // The getters return plain text, but the raw preference values differ from it, so username
        // and password are stored encrypted.
        assertNotEquals("ann", settings.prefs.getString("username", ""));
        assertNotEquals("pw1", settings.prefs.getString("password", ""));
        // The status comes from the account's "Active" field in the provider data.
        assertEquals("Active", settings.prefs.getString("status", ""));
        LoginRequest saved = new DatabaseHelper2(app).getUsers().get(0);
        // The saved user points at the server that answered, not at the first address in the
        // panel's list.
        assertEquals(server.baseUrl(), saved.userUrl);
        // The settings hold the id of the database row, which ties the two stores together.
        assertEquals(saved.id, settings.getUserId());

        // The live TV tile of the home screen loads the account's channels.
        Robolectric.buildActivity(UiOneActivity.class, home).setup().get().findViewById(R.id.main_tb_delete_fav).performClick();
        // The latest toast text becomes the failure message. A count of 2 is the two channels of
        // the provider data.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.runUntil(() -> new StorageHelper(app, 0).getLiveSizeAll() == 2, 10_000));
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
        // An empty password is refused before any request is made.
        SignInActivity form = signInForm("ann", "");
        // The password is masked until the eye shows it.
        EditText password = form.findViewById(R.id.edt_confirm);
        // The field starts masked; the eye button removes the transformation.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        form.findViewById(R.id.btn_show).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The empty-field error is set on the password field itself.
        assertEquals(app.getString(R.string.error_invalid_empty),
                ((EditText) form.findViewById(R.id.edt_confirm)).getError().toString());

        ((EditText) form.findViewById(R.id.edt_confirm)).setText("wrong");
        // A wrong password reaches the server and is refused there, so the test waits for the
        // toast.
        form.findViewById(R.id.btn_login).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        // The refusal toast text is looked up by resource id.
        assertEquals(app.getString(2131886235), ShadowToast.getTextOfLatestToast());
        // The form stays on screen and nothing is stored, so the login type remains "none".
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_sign_in_form).getVisibility());
        assertEquals("none", new StorageHelper(app, 1).getLoginType());
    }

    @Test
    public void activationCodeSignsInItsUserAndAnUnknownCodeIsRefused() throws Exception {
        Intent intent = choose(app.getString(R.string.select_activation_code));
        SignInCodeActivity screen = Robolectric.buildActivity(SignInCodeActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_code)).setText("9999");
        screen.findViewById(R.id.btn_login).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        // The unknown-code toast text is looked up by resource id.
        assertEquals(app.getString(2131886225), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edt_code)).setText(" 4711 ");
        // The code with spaces around it still signs in the user whose activation_code is 4711.
        screen.findViewById(R.id.btn_login).performClick();
        Intent home = AppHost.runUntilNextScreen(10_000);
        assertEquals(UiOneActivity.class.getName(), home.getComponent().getClassName());
        StorageHelper settings = new StorageHelper(app, 1);
        // A code sign-in stores the login type "stream", not "one_ui".
        assertEquals("stream", settings.getLoginType());
        assertEquals("ann", settings.getUsername());
    }

    @Test
    public void deviceIdListsItsUserAndPickingItSignsIn() throws Exception {
        // The device id is set to the device_id of the panel's second user before the screen reads
        // it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "box-42");
        Intent intent = choose(app.getString(R.string.select_device_id));
        SignInDeviceActivity screen = Robolectric.buildActivity(SignInDeviceActivity.class, intent).setup().get();
        // The device list fills after a background request, so the test waits until devices is not
        // empty.
        assertTrue(AppHost.runUntil(() -> !screen.devices.isEmpty(), 10_000));
        assertEquals(View.VISIBLE, screen.deviceList.getVisibility());
        // A row shows the category label followed by the user's user_type.
        String row = app.getString(R.string.category_label) + " xtream";
        assertTrue(AppHost.screenText(screen).contains(row));
        // Clicks the first clickable view inside the first row.
        clickIn(screen.deviceList.getChildAt(0));
        Intent home = AppHost.runUntilNextScreen(10_000);
        assertEquals(UiOneActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("ann", new StorageHelper(app, 1).getUsername());
    }

    @Test
    public void eachLoginTypeOpensItsScreen() throws Exception {
        // Each row pairs a login-type entry's string resource with the screen that entry must
        // start.
        Object[][] entries = {
                {R.string.select_realstreamd, SignInActivity.class},
                {R.string.select_playlist, AddPlaylistActivity.class},
                {R.string.select_activation_code, SignInCodeActivity.class},
                {R.string.app_play_default_link, AddSingleURLActivity.class},
                {R.string.submit, LocalStorageActivity.class},
        };
        // Every round relaunches LauncherActivity through choose. The launcher reads the stored
        // login type, so an entry that stores one before its screen opens could change the route
        // of the next round.
        for (Object[] e : entries) {
            Intent next = choose(app.getString((Integer) e[0]));
            // The entry text is the failure message when nothing starts.
            assertNotNull(app.getString((Integer) e[0]), next);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
        }
        // After the last entry, LocalStorageActivity's, the stored login type is "videos".
        assertEquals("videos", new StorageHelper(app, 1).getLoginType());

        // DeviceSelectActivity is built without an intent; its card stores device_mode 1 and
        // restarts the launcher.
        Activity devices = Robolectric.buildActivity(DeviceSelectActivity.class).setup().get();
        devices.findViewById(R.id.card_firetv_layout).performClick();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, app.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE)
                .getInt("device_mode", 0));
    }
}
