/*
 * Tests live TV, parental PINs and radio from the launcher onward, against a local server whose
 * data() builds provider JSON with guide times relative to now. signedInHome stores a login and a
 * theme, starts the launcher and builds the home screen. openFromHome loads live data once, when
 * date_tv is still empty, then clicks a button and builds the screen it starts. click, find and
 * clickable locate rows in a view tree by their text. The static server field lets the static
 * helpers read the port, and MultiScreenTest reuses them by setting that field itself.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.RadioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.models.ChannelItem;
import app.models.ServerInfo;
import app.models.UserInfo;
import server.LocalServer;

/** Live TV from the start: categories, channels, the live player, zapping, lists and the locked category. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    /**
     * Assigned in start before each test; signedInHome reads its port, so it must be set before
     * that call.
     */
    static LocalServer server;

    /** The provider's data: three categories (one adult), channels, a radio station and a guide. */
    static String past0, past1, cur0, cur1;

    /**
     * The formatter uses UTC to match the data's timezone. Old Film ran from 3 h to 2 h ago, while
     * Noon News on channel 1 and Talk Hour on channel 2 run from 30 min ago to 30 min ahead, so
     * both are current. Each call resets the four static times.
     */
    static String data() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // For example, 3 * 3600_000L is 10,800,000 ms, or three hours.
        past0 = f.format(new Date(now - 3 * 3600_000L));
        past1 = f.format(new Date(now - 2 * 3600_000L));
        cur0 = f.format(new Date(now - 1800_000L));
        cur1 = f.format(new Date(now + 1800_000L));
        return "{\"timezone\":\"UTC\",\"accounts\":[{\"username\":\"ann\",\"password\":\"pw1\",\"exp_date\":\"1893456000\"}],"
                + "\"live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sport\"},"
                + "{\"category_id\":\"3\",\"category_name\":\"Adult 18+\"},{\"category_id\":\"4\",\"category_name\":\"Radio\"}],"
                + "\"channels\":[{\"stream_id\":1,\"name\":\"News One\",\"category_id\":\"1\",\"tv_archive\":1},"
                + "{\"stream_id\":2,\"name\":\"News Two\",\"category_id\":\"1\"},{\"stream_id\":3,\"name\":\"Sport One\",\"category_id\":\"2\"},"
                + "{\"stream_id\":4,\"name\":\"Night Show\",\"category_id\":\"3\"},"
                + "{\"stream_id\":5,\"name\":\"Radio Jazz\",\"category_id\":\"4\",\"stream_type\":\"radio_streams\"}],"
                + "\"guide\":[{\"stream_id\":1,\"title\":\"Old Film\",\"start\":\"" + past0 + "\",\"end\":\"" + past1 + "\"},"
                + "{\"stream_id\":1,\"title\":\"Noon News\",\"start\":\"" + cur0 + "\",\"end\":\"" + cur1 + "\"},"
                + "{\"stream_id\":2,\"title\":\"Talk Hour\",\"start\":\"" + cur0 + "\",\"end\":\"" + cur1 + "\"}]}";
    }

    @Before
    public void start() throws Exception {
        server = AppHost.startServer(AppHost.writeData(data()));
        AppHost.online();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Stores the login that signing in as ann leaves, starts the app and returns the home screen it opens. */
    static Activity signedInHome(int theme) throws Exception {
        // Writes to the same store 1 the home screen tests use for settings.
        StorageHelper s = new StorageHelper(RuntimeEnvironment.getApplication(), 1);
        UserInfo u = new UserInfo();
        u.username = "ann";
        u.password = "pw1";
        u.status = "Active";
        u.expDate = "1893456000";
        ServerInfo si = new ServerInfo();
        si.urlData = "127.0.0.1";
        si.port = String.valueOf(server.port());
        // The https port is set equal to the http port, so either one points at the local server.
        si.httpsPort = si.port;
        si.serverProtocol = "http";
        s.saveLoginDetails(u, si);
        s.setLoginType("stream");
        // The theme is stored directly, because data() has no panel for the launcher to read one
        // from.
        s.editor.putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true)
                .putInt("is_theme", theme).apply();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // open fails with an assertion if the launcher started nothing within 10 s.
        return open(AppHost.runUntilNextScreen(10_000));
    }

    /** From the home screen: loads live TV (first click) and opens the screen of the button (second click). */
    static Activity openFromHome(Activity home, int buttonId) throws Exception {
        // In theme 0, main_tb_delete_fav both loads live TV and opens LiveTv, so the default makes
        // the first click load and the second click open.
        return openFromHome(home, R.id.main_tb_delete_fav, buttonId);
    }

    static Activity openFromHome(Activity home, int loadId, int buttonId) throws Exception {
        StorageHelper s = new StorageHelper(home, 1);
        // The load click is skipped once date_tv is set, so a second call on the same home only
        // clicks the button.
        if (s.getDate("date_tv").isEmpty()) {
            home.findViewById(loadId).performClick();
            assertTrue(AppHost.runUntil(() -> !s.getDate("date_tv").isEmpty(), 10_000));
        }
        home.findViewById(buttonId).performClick();
        return open(AppHost.runUntilNextScreen(5_000));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen opened", intent);
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception, so callers only declare Exception.
            throw new AssertionError(e);
        }
    }

    /** Clicks the row of the list that shows the text: the clickable view around it, or in its row. */
    static void click(View list, String text) {
        // find returns the first TextView, depth first, whose text equals the given text.
        View v = find(list, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() != list) v = (View) v.getParent();
        // If climbing to the list's direct child finds nothing clickable, the first clickable view
        // inside that row is used instead.
        if (!v.isClickable()) v = clickable(v);
        v.performClick();
    }

    static View clickable(View v) {
        // Depth first: returns the view itself if it is clickable, otherwise the first clickable
        // descendant in child order, otherwise null.
        if (v.isClickable()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static View find(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence also matches plain text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String playing(PlayerLiveActivity p) {
        // The URI of the media item the live player was last given.
        return String.valueOf(p.player.mediaSource.mediaItem.localConfig.uri);
    }

    @Test
    public void liveTvPlaysZapsAndKeepsFavouritesAndRecent() throws Exception {
        LiveTvActivity live = (LiveTvActivity) openFromHome(signedInHome(0), R.id.main_tb_delete_fav);
        // The News category is shown with its two channels; the sport, adult and radio channels
        // are not in the list.
        assertTrue(AppHost.runUntil(() -> live.items.size() == 2, 5_000));
        String shown = AppHost.screenText(live);
        assertTrue(shown, shown.contains("News") && shown.contains("Sport") && shown.contains("News One") && shown.contains("News Two"));

        click(live.itemGrid, "News One");
        PlayerLiveActivity player = open(AppHost.runUntilNextScreen(5_000));
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(player).contains("Noon News"), 5_000));
        // Live URLs have the form /live/user/password/stream_id.ts, so this is channel 1.
        assertTrue(playing(player).endsWith("/live/ann/pw1/1.ts"));
        assertTrue(player.player.isPlaying());

        // Channel up moves from stream 1 to stream 2, and the guide follows to Talk Hour.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        assertTrue(playing(player).endsWith("/2.ts"));
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(player).contains("Talk Hour"), 5_000));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        assertTrue(playing(player).endsWith("/1.ts"));

        // The channel list: picking News Two plays it; the heart keeps it as a favourite.
        player.findViewById(R.id.iv_channels).performClick();
        Dialog list = (Dialog) player.channelListDialog.dialog;
        assertTrue(list.isShowing());
        click(list.getWindow().getDecorView(), "News Two");
        assertTrue(playing(player).endsWith("/2.ts"));
        player.findViewById(R.id.iv_fav).performClick();

        // Playing both channels puts 2 rows in recent_live; only News Two got the heart.
        DatabaseHelper2 db = new DatabaseHelper2(player);
        assertTrue(db.isFavorite("fav_live", "2"));
        assertFalse(db.isFavorite("fav_live", "1"));
        assertEquals(2, db.getChannelList("recent_live", false).size());

        // Back on the list, the favourites category holds News Two.
        player.finish();
        // The favourites category is found by its string resource, so the test follows the app's
        // label.
        click(live.categoryList, live.getString(R.string.favorites));
        assertTrue(AppHost.runUntil(() -> live.items.size() == 1, 5_000));
        assertEquals("News Two", ((ChannelItem) live.items.get(0)).name);
    }

    /** From the home screen's Settings button: the parental control tile's PIN dialog. */
    static Dialog pinDialog(Activity home) throws Exception {
        SettingsTest.clickTile(home, R.string.manage_parental);
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        return pin;
    }

    /**
     * Fills the old, new and confirm fields, then saves; callers pass "" for the old PIN when that
     * field is hidden.
     */
    static void typePin(Dialog pin, String old, String pinText, String confirm) {
        ((EditText) pin.findViewById(R.id.oldPinInput)).setText(old);
        ((EditText) pin.findViewById(R.id.newPinInput)).setText(pinText);
        ((EditText) pin.findViewById(R.id.confirmPinInput)).setText(confirm);
        pin.findViewById(R.id.pinSave).performClick();
    }

    @Test
    public void pinSetInSettingsLocksTheAdultCategoryAndChangingItAsksForTheOldOne() throws Exception {
        Activity home = signedInHome(0);
        Dialog set = pinDialog(home);
        assertEquals(View.GONE, set.findViewById(R.id.oldPinInput).getVisibility());
        // A confirm that differs (2469) keeps the dialog open; the matching pair then closes it.
        typePin(set, "", "2468", "2469");
        assertTrue(set.isShowing());
        typePin(set, "", "2468", "2468");
        assertFalse(set.isShowing());
        LiveTvActivity live = (LiveTvActivity) openFromHome(home, R.id.main_tb_delete_fav);
        assertTrue(AppHost.runUntil(() -> live.items.size() == 2, 5_000));

        click(live.categoryList, "Adult 18+");
        // Only waits for the dialog; a false result is caught by the asserts that follow.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2_000);
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText pin = ask.findViewById(R.id.passwordInput);
        assertTrue("the PIN is masked", pin.getTransformationMethod() instanceof PasswordTransformationMethod);
        pin.setText("1111");
        ask.findViewById(R.id.saveProfileButton).performClick();
        // With a condition that is never true, this just runs the app for 300 ms.
        AppHost.runUntil(() -> false, 300);
        assertTrue(ask.isShowing());
        assertNotNull(pin.getError());
        // A wrong PIN shows an error and loads no channels.
        assertTrue(live.items.isEmpty());

        pin.setText("2468");
        ask.findViewById(R.id.saveProfileButton).performClick();
        // The correct PIN loads the adult category's single channel.
        assertTrue(AppHost.runUntil(() -> live.items.size() == 1, 5_000));
        assertFalse(ask.isShowing());
        assertEquals("Night Show", ((ChannelItem) live.items.get(0)).name);

        Dialog change = pinDialog(home);
        EditText old = change.findViewById(R.id.oldPinInput);
        assertEquals(View.VISIBLE, old.getVisibility());
        // The old PIN 1111 is wrong, so the field shows an error and the PIN is not changed.
        typePin(change, "1111", "1357", "1357");
        assertNotNull(old.getError());
        assertTrue(change.isShowing());
        typePin(change, "2468", "1357", "1357");
        assertFalse(change.isShowing());
        // After the right old PIN, the stored adult PIN is the new one.
        assertEquals("1357", new StorageHelper(home, 1).getAdultPassword());
    }

    @Test
    public void radioListsStationsAndPlaysOne() throws Exception {
        // In theme 6, ll_multi_screen loads live TV and ll_my_series opens Radio.
        RadioActivity radio = (RadioActivity) openFromHome(signedInHome(6), R.id.ll_multi_screen, R.id.ll_my_series);
        // Only stream 5 has stream_type radio_streams, so the list holds one station.
        assertTrue(AppHost.runUntil(() -> radio.streams.size() == 1, 5_000));
        assertEquals("Radio Jazz", ((ChannelItem) radio.streams.get(0)).name);
        clickable(radio.streamList.getChildAt(0)).performClick();
        assertTrue(MultiScreenTest.uri(radio.player).endsWith("/live/ann/pw1/5.ts"));
        assertTrue(radio.player.isPlaying());
        assertTrue(AppHost.screenText(radio).contains("Radio Jazz"));
        radio.getOnBackPressedDispatcher().onBackPressed();
        // Back must release the player, which leaves the field null, and finish the screen.
        assertTrue("back stops the station and leaves", radio.player == null && radio.isFinishing());
    }
}
