/*
 * Checks the phone layout's path from the theme 8 home. The launcher starts UiStreamActivity, a
 * hero tile starts StreamPhoneActivity, and its play button starts PlayerMovieActivity on the
 * film's URL. The touch player is then started on its own with an explicit intent, to check that
 * vertical drags change volume and brightness and that the lock button toggles.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import adapters.Crypto;
import app.database.StorageHelper;

import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.PlayerMovieActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

/** Job 5: the phone layout's screen and player. */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayerTest {

    /**
     * One channel, one film and one series with one episode. Film 101 with an mp4 extension gives
     * the URL /movie/ann/pw1/101.mp4 that the test expects.
     */
    static final String DATA = "{\"accounts\":[{\"username\":\"ann\",\"password\":\"pw1\"}],"
            + "\"live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"}],"
            + "\"vod_categories\":[{\"category_id\":\"10\",\"category_name\":\"Netflix Drama\"}],"
            + "\"series_categories\":[{\"category_id\":\"20\",\"category_name\":\"Netflix Comedy\"}],"
            + "\"channels\":[{\"stream_id\":1,\"name\":\"News One\",\"category_id\":\"1\"}],"
            + "\"films\":[{\"stream_id\":101,\"name\":\"Long Road\",\"category_id\":\"10\",\"container_extension\":\"mp4\",\"added\":\"1700000000\"}],"
            + "\"series\":[{\"series_id\":201,\"name\":\"Office Days\",\"category_id\":\"20\",\"seasons\":[{\"season_number\":1,\"episodes\":["
            + "{\"id\":\"3001\",\"episode_num\":1,\"title\":\"Pilot\",\"container_extension\":\"mp4\"}]}]}]}";

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer(AppHost.writeData(DATA));
        AppHost.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A finger drag on the player from (x, y0) to (x, y1) in steps. */
    static void drag(View view, float x, float y0, float y1) {
        // Sends DOWN at time t, ten MOVEs 20 ms apart, and UP at t + 220. From y0 = 800 to y1 =
        // 200, the moves pass 740, 680 and so on down to 200.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // (y1 - y0) is a float, so i / 10 does not truncate to whole steps.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y1, 0));
    }

    @Test
    public void phoneScreenPlaysAFilmAndThePlayerTakesGesturesAndControls() throws Exception {
        StorageHelper settings = new StorageHelper(RuntimeEnvironment.getApplication(), 1);
        Crypto crypto = (Crypto) settings.cleMethod;
        // The same stored login as HomeScreensTest.signIn, but with theme 8 set directly.
        settings.editor.putString("username", crypto.encrypt("ann")).putString("password", crypto.encrypt("pw1"))
                .putString("url_data", "127.0.0.1").putString("port", String.valueOf(server.port()))
                .putString("server_protocol", "http").putString("login_type", "stream").putInt("is_theme", 8)
                .putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true)
                .putBoolean("splash_audio", false).apply();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppHost.runUntilNextScreen(15_000);
        UiStreamActivity home = Robolectric.buildActivity(UiStreamActivity.class, next).setup().get();
        // The click goes to the tile's cardContainer, the view with the listener.
        home.netflixTile.findViewById(R.id.cardContainer).performClick();
        next = AppHost.runUntilNextScreen(15_000);
        assertEquals(StreamPhoneActivity.class.getName(), next.getComponent().getClassName());

        // The phone screen lists the brand's film and series rows and plays its featured film.
        StreamPhoneActivity phone = Robolectric.buildActivity(StreamPhoneActivity.class, next).setup().get();
        // The featured item arrives asynchronously, so the screen text is read only after it is
        // set.
        assertTrue(AppHost.runUntil(() -> phone.featuredItem != null, 5_000));
        String text = AppHost.screenText(phone);
        assertTrue(text, text.contains("Long Road") && text.contains("Office Days"));
        phone.featuredView.findViewById(R.id.btnPlay).performClick();
        next = AppHost.runUntilNextScreen(2_000);
        assertEquals(PlayerMovieActivity.class.getName(), next.getComponent().getClassName());
        PlayerMovieActivity film = Robolectric.buildActivity(PlayerMovieActivity.class, next).setup().get();
        assertTrue(film.player.getPlayWhenReady());
        // baseUrl prefixes the film path, so the player points at this test's server.
        assertEquals(server.baseUrl() + "/movie/ann/pw1/101.mp4", String.valueOf(film.player.mediaSource.mediaItem.localConfig.uri));

        // The touch player: a drag up on the right raises the volume, on the left the brightness.
        Intent url = new Intent(RuntimeEnvironment.getApplication(), PlayerSingleURLActivity.class)
                .putExtra("channel_title", "Long Road").putExtra("channel_url", server.baseUrl() + "/movie/ann/pw1/101.mp4");
        // channel_title and channel_url are the extras this player is started with.
        PlayerSingleURLActivity player = Robolectric.buildActivity(PlayerSingleURLActivity.class, url).setup().get();
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 is the baseline the upward drag must raise.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        View view = player.playerView;
        // A drag at 90% of the width from 80% to 20% of the height is a swipe upward on the right
        // side.
        drag(view, view.getWidth() * 0.9f, view.getHeight() * 0.8f, view.getHeight() * 0.2f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);
        drag(view, view.getWidth() * 0.1f, view.getHeight() * 0.8f, view.getHeight() * 0.2f);
        // The window's default screenBrightness is negative (no override), so a positive value
        // means the left drag set it.
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0);

        // The lock button keeps the controls away until it is pressed again.
        player.findViewById(R.id.btn_lock).performClick();
        // The first press sets keysLocked and selects the button; the second press clears the
        // lock.
        assertTrue(player.keysLocked && player.findViewById(R.id.btn_lock).isSelected());
        player.findViewById(R.id.btn_lock).performClick();
        assertFalse(player.keysLocked);
    }
}
