/*
 * Drives the playlist flow through Robolectric screens against a LocalServer that answers with
 * DATA. setUp writes the data, starts the server and marks the app online, and tearDown stops the
 * server after each test. Each test clicks widgets on a built activity and then waits with
 * AppHost.runUntilNextScreen for the Intent of the screen it started. It builds that screen from
 * the Intent, so the screens are visited in the order the app launches them. Saved results are
 * read back through StorageHelper: index 1 for the login type, 0 for the films list.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import app.database.StorageHelper;
import app.models.ChannelItem;
import app.state.AppState;

import com.welmetro.rebuild.activity.AddPlaylistActivity;
import com.welmetro.rebuild.activity.FilterPlaylistActivity;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/** Job 1: an M3U playlist is added from the stand-in server, listed by group and played. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /**
     * Provider data: one active account u/p, live categories News (1) and Sport (2), film
     * categories Drama (10) and Comedy (11), and one channel and one film in each. With one entry
     * per group, a "first group only" check can see the second group's entry missing.
     */
    static final String DATA = "{\"accounts\":[{\"username\":\"u\",\"password\":\"p\",\"status\":\"Active\"}],"
            + "\"live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sport\"}],"
            + "\"vod_categories\":[{\"category_id\":\"10\",\"category_name\":\"Drama\"},{\"category_id\":\"11\",\"category_name\":\"Comedy\"}],"
            + "\"channels\":[{\"stream_id\":1,\"name\":\"News One\",\"category_id\":\"1\"},{\"stream_id\":2,\"name\":\"Sport Two\",\"category_id\":\"2\"}],"
            + "\"films\":[{\"stream_id\":101,\"name\":\"Long Road\",\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
            + "{\"stream_id\":102,\"name\":\"Funny Day\",\"category_id\":\"11\",\"container_extension\":\"mkv\"}]}";

    /**
     * Started afresh for each test; its baseUrl() prefixes every address the tests type or expect.
     */
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        // writeData runs first because startServer is given the path it returns.
        server = AppHost.startServer(AppHost.writeData(DATA));
        AppHost.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks the card of the grid's first item. */
    static void clickFirst(androidx.recyclerview.widget.RecyclerView grid, int cardId) throws Exception {
        // Waits up to 2 s for at least one laid-out child, since getChildAt(0) is null on an empty
        // grid and the click would throw.
        AppHost.runUntil(() -> grid.getChildCount() > 0, 2_000);
        grid.getChildAt(0).findViewById(cardId).performClick();
    }

    /**
     * Reads the uri of the player's configured media item; String.valueOf turns a null uri into
     * "null" rather than throwing.
     */
    static String url(m0.A_2 player) {
        return String.valueOf(player.mediaSource.mediaItem.localConfig.uri);
    }

    @Test
    public void playlistFromUrlIsAddedListedByGroupAndPlays() throws Exception {
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        // The URL option is chosen before typing. The name goes into the view with id urlEditText
        // and the get.php address for account u/p into titleEditText.
        add.findViewById(R.id.url_radio_button).performClick();
        ((EditText) add.findViewById(R.id.urlEditText)).setText("My list");
        ((EditText) add.findViewById(R.id.titleEditText)).setText(server.baseUrl() + "/get.php?username=u&password=p&type=m3u_plus&output=ts");
        add.findViewById(R.id.save_and_exit_button).performClick();
        // Waits up to 10 s for the save to start a screen; a null result means none started, which
        // unreadablePlaylistIsRefused relies on.
        Intent next = AppHost.runUntilNextScreen(10_000);
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        // Store 1 must now hold the login type "playlist".
        assertEquals("playlist", new StorageHelper(add, 1).getLoginType());

        // The stored login type routes the next start to the playlist home.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next = AppHost.runUntilNextScreen(10_000);
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        // The home is built from the launcher's Intent rather than the add screen's, so it starts
        // as a fresh launch would.
        PlaylistActivity home = Robolectric.buildActivity(PlaylistActivity.class, next).setup().get();

        // Live: the first group's channels only; a channel opens the live player.
        home.findViewById(R.id.cv_live).performClick();
        next = AppHost.runUntilNextScreen(5_000);
        PlaylistLiveTvActivity live = Robolectric.buildActivity(PlaylistLiveTvActivity.class, next).setup().get();
        AppHost.runUntil(() -> live.gridRecycler.getChildCount() > 0, 5_000);
        String text = AppHost.screenText(live);
        // By default only the first live group, News, is shown, so News One appears and Sport Two
        // does not.
        assertTrue(text, text.contains("News One") && !text.contains("Sport Two"));
        // The Sport group name still appears in the group list, while the film group Drama must
        // not.
        assertTrue("no film groups", text.contains("Sport") && !text.contains("Drama"));
        clickFirst(live.gridRecycler, R.id.card_container);
        next = AppHost.runUntilNextScreen(2_000);
        assertEquals(PlayerLiveActivity.class.getName(), next.getComponent().getClassName());
        // The click stores the channel list and the chosen index in AppState before the player
        // opens, and that index must point at News One.
        assertEquals("News One", ((ChannelItem) AppState.channelList.get(AppState.livePosition)).name);
        PlayerLiveActivity livePlayer = Robolectric.buildActivity(PlayerLiveActivity.class, next).setup().get();
        // Live addresses take the form /live/<user>/<pass>/<stream_id>.ts, so user u, password p
        // and id 1 give baseUrl + /live/u/p/1.ts.
        assertEquals("the entry's own URL plays", server.baseUrl() + "/live/u/p/1.ts", url(livePlayer.player));

        // Films: the first group's film only; a film plays in the single-URL player.
        home.findViewById(R.id.cv_movies).performClick();
        next = AppHost.runUntilNextScreen(5_000);
        PlaylistMovieActivity films = Robolectric.buildActivity(PlaylistMovieActivity.class, next).setup().get();
        AppHost.runUntil(() -> films.gridRecycler.getChildCount() > 0, 5_000);
        text = AppHost.screenText(films);
        // Only the first film group, Drama, is listed, so Long Road shows and the Comedy film does
        // not.
        assertTrue(text, text.contains("Long Road") && !text.contains("Funny Day"));
        clickFirst(films.gridRecycler, R.id.poster_card_root);
        next = AppHost.runUntilNextScreen(2_000);
        assertEquals(PlayerSingleURLActivity.class.getName(), next.getComponent().getClassName());
        PlayerSingleURLActivity player = Robolectric.buildActivity(PlayerSingleURLActivity.class, next).setup().get();
        m0.A_2 exo = (m0.A_2) player.player;
        // Playback is requested as soon as the player screen opens.
        assertTrue(exo.getPlayWhenReady());
        // Film addresses take the form /movie/<user>/<pass>/<stream_id>.<container_extension>, so
        // id 101 with mp4 gives /movie/u/p/101.mp4.
        assertTrue(url(exo), url(exo).endsWith("/movie/u/p/101.mp4"));

        // Filter: the live groups are listed once each, and the chosen group's entries shown.
        home.findViewById(R.id.cv_playlist).performClick();
        next = AppHost.runUntilNextScreen(5_000);
        FilterPlaylistActivity filter = Robolectric.buildActivity(FilterPlaylistActivity.class, next).setup().get();
        // The filter screen fills items asynchronously, so the text is read only once it is
        // non-empty.
        AppHost.runUntil(() -> !filter.items.isEmpty(), 5_000);
        text = AppHost.screenText(filter);
        assertTrue(text, text.contains("News One") && !text.contains("Sport Two"));
        // Exactly two playlists, one per live group. A repeated group, or a film group such as
        // Drama, would raise the count above 2.
        assertEquals(2, filter.playlists.size());
    }

    @Test
    public void playlistFromPickedFileIsAdded() throws Exception {
        // The temp file holds two entries, an .mp4 in group Kids and a .ts in group News.
        java.io.File file = java.io.File.createTempFile("list", ".m3u");
        java.nio.file.Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"Kids\",Cartoon\nhttp://x/c.mp4\n"
                + "#EXTINF:-1 group-title=\"News\",Headlines\nhttp://x/h.ts\n");
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        // The permission is granted before the click, so the click goes straight on to start the
        // picker.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        add.pickButton.performClick();
        // The click starts an activity for result, and its Intent must be ACTION_GET_CONTENT.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getPath(), add.statusView.getText().toString());

        ((EditText) add.findViewById(R.id.urlEditText)).setText("From file");
        add.findViewById(R.id.save_and_exit_button).performClick();
        Intent next = AppHost.runUntilNextScreen(5_000);
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        // Store 0 holds the films. Only the .mp4 entry (Cartoon) is expected there, and its
        // categoryId is its group-title, Kids.
        java.util.List films = new StorageHelper(add, 0).getMoviesPlaylist();
        assertEquals(1, films.size());
        assertEquals("Kids", ((app.models.MovieItem) films.get(0)).categoryId);
    }

    @Test
    public void unreadablePlaylistIsRefused() throws Exception {
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        add.findViewById(R.id.url_radio_button).performClick();
        ((EditText) add.findViewById(R.id.urlEditText)).setText("Bad");
        add.findViewById(R.id.save_and_exit_button).performClick();
        // With the address field left empty, the save sets an error on urlInput instead of
        // proceeding.
        assertNotNull("an empty URL is refused", add.urlInput.getError());

        ((EditText) add.findViewById(R.id.titleEditText)).setText(server.baseUrl() + "/get.php?username=u&password=wrong");
        add.findViewById(R.id.save_and_exit_button).performClick();
        // With a wrong password and no type, no screen may start within 3 s, and store 1's login
        // type stays "none".
        assertNull(AppHost.runUntilNextScreen(3_000));
        assertEquals("none", new StorageHelper(add, 1).getLoginType());
    }
}
