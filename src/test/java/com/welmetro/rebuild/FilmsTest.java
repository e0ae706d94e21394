/*
 * Runs the films section of the app from sign-in to playback under Robolectric, against a local
 * server that serves DATA. setUp starts the server for each test. signedInHome stores a signed-in
 * account and runs the launcher through to the home screen. openSection and open then move between
 * screens by catching the intent each click starts. The tests check the screen text, the media
 * player and the favourites database. openFirstFilm must run first, because it sets the films
 * field that the first test later uses to click the category list.
 */
package com.welmetro.rebuild;

import static com.welmetro.rebuild.AppHost.runUntil;
import static com.welmetro.rebuild.AppHost.runUntilNextScreen;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.GalleryActivity;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.PlayerMovieActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.YouTubePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import adapters.Crypto;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import server.LocalServer;

/** Films: categories, films, details, playing, resume, favourites, download, trailer, gallery. */
@RunWith(RobolectricTestRunner.class)
public class FilmsTest {

    /** Films, series and channels that the film, series and search jobs run on. */
    static final String DATA = "{\"timezone\":\"UTC\","
            + "\"accounts\":[{\"username\":\"ann\",\"password\":\"pw1\"}],"
            + "\"live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sport\"}],"
            + "\"vod_categories\":[{\"category_id\":\"10\",\"category_name\":\"Drama\"},"
            + "{\"category_id\":\"11\",\"category_name\":\"Action\"}],"
            + "\"series_categories\":[{\"category_id\":\"20\",\"category_name\":\"Comedy\"}],"
            + "\"channels\":[{\"stream_id\":1,\"name\":\"Harbour News\",\"category_id\":\"1\",\"stream_icon\":\"{base}/img/9x9/cc3333.png\",\"epg_channel_id\":\"hn\",\"added\":\"1700000000\"},"
            + "{\"stream_id\":3,\"name\":\"Coast News\",\"category_id\":\"1\",\"stream_icon\":\"{base}/img/9x9/3333cc.png\",\"epg_channel_id\":\"cn\",\"added\":\"1700000000\"},"
            + "{\"stream_id\":2,\"name\":\"Match Day\",\"category_id\":\"2\",\"stream_icon\":\"{base}/img/9x9/33cc33.png\",\"epg_channel_id\":\"md\",\"added\":\"1700000000\"}],"
            + "\"films\":[{\"stream_id\":101,\"name\":\"Harbour Lights\",\"category_id\":\"10\",\"container_extension\":\"mp4\","
            + "\"stream_icon\":\"{base}/img/20x30/3366cc.png\",\"rating\":\"7.4\",\"added\":\"1700000300\",\"tmdb_id\":\"550\","
            + "\"plot\":\"A keeper's last night.\",\"cast\":\"A. Actor\",\"director\":\"C. Director\",\"genre\":\"Drama\","
            + "\"release_date\":\"2020-05-01\",\"youtube_trailer\":\"tr4iler\",\"duration\":\"01:35:00\"},"
            + "{\"stream_id\":102,\"name\":\"Blue Mile\",\"category_id\":\"10\",\"container_extension\":\"mkv\","
            + "\"stream_icon\":\"{base}/img/20x30/33cc66.png\",\"rating\":\"5.1\",\"added\":\"1700000200\",\"release_date\":\"2015-01-01\"},"
            + "{\"stream_id\":103,\"name\":\"Fast Run\",\"category_id\":\"11\",\"container_extension\":\"mp4\","
            + "\"stream_icon\":\"{base}/img/20x30/cc6633.png\",\"rating\":\"8.9\",\"added\":\"1700000100\",\"release_date\":\"2022-01-01\"}],"
            + "\"series\":[{\"series_id\":201,\"name\":\"Harbour Office\",\"category_id\":\"20\",\"cover\":\"{base}/img/20x30/aa8833.png\","
            + "\"plot\":\"Life at the docks.\",\"genre\":\"Comedy\",\"rating\":\"8.1\",\"last_modified\":\"1700000000\",\"youtube_trailer\":\"yt-office\","
            + "\"seasons\":[{\"season_number\":1,\"episodes\":["
            + "{\"id\":\"3001\",\"episode_num\":1,\"title\":\"Pilot\",\"container_extension\":\"mp4\",\"plot\":\"Day one.\"},"
            + "{\"id\":\"3002\",\"episode_num\":2,\"title\":\"Meeting\",\"container_extension\":\"mkv\",\"plot\":\"Day two.\"}]},"
            + "{\"season_number\":2,\"episodes\":[{\"id\":\"3003\",\"episode_num\":1,\"title\":\"Return\",\"container_extension\":\"mp4\"}]}]},"
            + "{\"series_id\":202,\"name\":\"Night Shift\",\"category_id\":\"20\",\"cover\":\"{base}/img/20x30/8833aa.png\",\"last_modified\":\"1700000001\","
            + "\"seasons\":[{\"season_number\":1,\"episodes\":[{\"id\":\"3101\",\"episode_num\":1,\"title\":\"Start\"}]}]}],"
            + "\"panel\":{\"settings\":{\"app_name\":\"Test TV\",\"tmdb_key\":\"k1\",\"is_download\":\"true\"}},"
            + "\"tmdb\":{\"api_key\":\"k1\",\"movies\":{\"550\":{\"title\":\"Harbour Lights\",\"overview\":\"A keeper's last night.\","
            + "\"cast\":[{\"id\":7,\"name\":\"Ada Keeper\",\"character\":\"Keeper\",\"profile_path\":\"/ada.jpg\"}],"
            + "\"backdrops\":[{\"file_path\":\"/b1.jpg\"},{\"file_path\":\"/b2.jpg\"}],\"logos\":[{\"file_path\":\"/l.png\"}]}}}}";

    /**
     * One server per test, started in setUp and stopped in tearDown; its port goes into the stored
     * sign-in and into every expected stream URL.
     */
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before signedInHome, which reads server.port() to point the
        // stored settings at it.
        server = AppHost.startServer(AppHost.writeData(DATA));
        AppHost.online();
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next test's setUp can start a fresh server.
        server.stop();
    }

    /** Stores what the sign-in stores for the account, starts the app and returns its home screen. */
    static UiOneActivity signedInHome(LocalServer server) throws Exception {
        // The username and password are encrypted with the settings helper's own cipher object, so
        // the app gets back ann and pw1 when it decrypts them.
        StorageHelper settings = new StorageHelper(RuntimeEnvironment.getApplication(), 1);
        Crypto crypto = (Crypto) settings.cleMethod;
        // islogged true and first_open false are what the launcher is expected to act on, since
        // the assertion below requires it to open the home screen. url_data, port and
        // server_protocol aim every request at the local server.
        settings.editor.putString("username", crypto.encrypt("ann"))
                .putString("password", crypto.encrypt("pw1"))
                .putString("url_data", "127.0.0.1").putString("port", String.valueOf(server.port()))
                .putString("server_protocol", "http").putString("login_type", "stream")
                .putBoolean("first_open", false).putBoolean("islogged", true)
                .putBoolean("splash_audio", false).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // runUntilNextScreen waits up to the given milliseconds for the next started activity and
        // returns its intent, or null on timeout, which is what the null check relies on.
        Intent home = runUntilNextScreen(10_000);
        assertNotNull("the launcher opens the home screen", home);
        // The home screen is built from the launcher's own intent, so it gets whatever extras the
        // launcher passed.
        return Robolectric.buildActivity(UiOneActivity.class, home).setup().get();
    }

    /** Loads a section from the home screen (first click) and opens it (second click). */
    static Intent openSection(UiOneActivity home, int button, String dateKey) throws Exception {
        // The first click only starts the load. The setting under dateKey turns non-empty once the
        // section is stored (for films, date_movies), and only then does the second click open the
        // section.
        home.findViewById(button).performClick();
        assertTrue("the section loads", runUntil(() -> !home.settings.getSetting(dateKey).isEmpty(), 10_000));
        home.findViewById(button).performClick();
        return runUntilNextScreen(5_000);
    }

    /** The texts under a view (a dialog's, say), one a line. */
    static String texts(View view) {
        // Walks the tree depth first: a TextView adds its text and a newline, and a ViewGroup adds
        // each child's texts in child order. A view with neither adds nothing.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** A film or series card shows its rating and name, with height, below its sized poster frame. */
    static void assertReadableBelowPoster(View card, int frame, int ratingLine, String rating, int nameLine, String name) {
        // Positions are window coordinates, so the poster's bottom is its top y plus its height.
        // For example, a top of 100 and a height of 300 give 400, so a line at y 410 passes and
        // one at y 390 fails.
        View poster = card.findViewById(frame);
        int[] at = new int[2];
        poster.getLocationInWindow(at);
        int posterBottom = at[1] + poster.getHeight();
        assertTrue("a sized poster", poster.getHeight() > 0);
        // The two arrays pair each expected text with its view id by index: the rating first, then
        // the name.
        String[] texts = {rating, name};
        int[] lines = {ratingLine, nameLine};
        for (int i = 0; i < 2; i++) {
            TextView line = card.findViewById(lines[i]);
            line.getLocationInWindow(at);
            assertEquals(texts[i], line.getText().toString());
            assertTrue(texts[i] + " readable below the poster", line.getHeight() > 0 && at[1] >= posterBottom);
        }
    }

    /**
     * Checks that the intent is non-null and aims at cls before building the screen, so a wrong
     * screen fails with both class names instead of failing later on a cast or a null.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("a screen opens", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Set by openFirstFilm and still alive when the first test returns to the film list at its
     * end.
     */
    MovieActivity films;

    /** From the start to the films, whose first is picked: the details screen's intent. */
    Intent openFirstFilm() throws Exception {
        UiOneActivity home = signedInHome(server);
        // Films are reached through the home button R.id.main_tb_reload_fav, and date_movies marks
        // their load as done.
        films = open(MovieActivity.class, openSection(home, R.id.main_tb_reload_fav, "date_movies"));
        assertTrue("categories and films load", runUntil(() -> AppHost.screenText(films).contains("Harbour Lights"), 10_000));
        String grid = AppHost.screenText(films);
        assertTrue(grid.contains("Drama") && grid.contains("Action") && grid.contains("Blue Mile"));
        // Fast Run is the only film in category 11 (Action). Its absence shows that only Drama,
        // the first category in vod_categories, is listed.
        assertFalse("only the first category's films", grid.contains("Fast Run"));
        // The first card is expected to be Harbour Lights with rating 7.4; its poster frame is the
        // view that takes the click.
        View card = ((RecyclerView) films.findViewById(R.id.stream_list)).getChildAt(0);
        assertReadableBelowPoster(card, R.id.poster_card_root, R.id.item_title_text, "7.4", R.id.poster_card_subtitle, "Harbour Lights");
        card.findViewById(R.id.poster_card_root).performClick();
        return runUntilNextScreen(5_000);
    }

    @Test
    public void filmOpensPlaysIsSavedAndDownloaded() throws Exception {
        // Kept so the details screen can be rebuilt from the same intent after each playback.
        Intent detailsIntent = openFirstFilm();
        DetailsMovieActivity details = open(DetailsMovieActivity.class, detailsIntent);
        // The plot comes from the provider's film data, but the cast member comes from the tmdb
        // block for tmdb_id 550, so each is waited for on its own.
        assertTrue("the provider's info shows", runUntil(() -> AppHost.screenText(details).contains("A keeper's last night."), 10_000));
        String info = AppHost.screenText(details);
        assertTrue(info, info.contains("Harbour Lights") && info.contains("C. Director") && info.contains("2020-05-01"));
        assertTrue("the film database's cast shows", runUntil(() -> AppHost.screenText(details).contains("Ada Keeper"), 10_000));

        details.findViewById(R.id.iv_movie_play).performClick();
        // The trailer page is expected to load the film's youtube_trailer value, tr4iler, from 0.0
        // seconds.
        YouTubePlayerActivity trailer = open(YouTubePlayerActivity.class, runUntilNextScreen(5_000));
        // A condition that never holds makes runUntil just run the app for 100 ms, giving the web
        // view time to take the load call.
        runUntil(() -> false, 100);
        assertEquals("javascript:loadVideo('tr4iler',0.0)", shadowOf(trailer.youTubePlayerView.player.webView).getLastLoadedUrl());

        details.findViewById(R.id.iv_movie_favorite).performClick();
        // One click stores stream id 101 under fav_movie.
        assertTrue("kept in the favourites", new DatabaseHelper2(details).isFavorite("fav_movie", "101"));

        details.findViewById(R.id.ll_details_play).performClick();
        Intent play = runUntilNextScreen(5_000);
        // The controller is kept so the player's lifecycle can be stepped down later, and its
        // player is checked as ready and set to play.
        ActivityController<PlayerMovieActivity> watch = Robolectric.buildActivity(PlayerMovieActivity.class, play).setup();
        m0.A_2 player = watch.get().player;
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        // The expected play URL is base, then /movie/, then username, then password, then
        // stream_id.container_extension: here 101.mp4.
        assertEquals("http://127.0.0.1:" + server.port() + "/movie/ann/pw1/101.mp4",
                player.mediaSource.mediaItem.localConfig.uri.toString());

        // Ninety seconds watched, then the player is left: the details offer to resume there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // The lifecycle is walked down in order (pause, stop, destroy) before a new details screen
        // is built, so the new screen reads the state the player left.
        watch.pause().stop().destroy();
        DetailsMovieActivity again = open(DetailsMovieActivity.class, detailsIntent);
        assertEquals(again.getString(R.string.resume),
                ((TextView) again.findViewById(R.id.tv_movie_resume_or_play)).getText().toString());
        // The play click waits until downloadInfo is set, as the second test also does.
        assertTrue(runUntil(() -> again.downloadInfo != null, 10_000));
        again.findViewById(R.id.ll_details_play).performClick();
        PlayerMovieActivity resumed = open(PlayerMovieActivity.class, runUntilNextScreen(5_000));
        // Ninety seconds is 90,000 ms, and a tolerance of 1,000 ms is allowed for the clock.
        assertEquals(90_000, resumed.player.getCurrentPosition(), 1_000);

        // The panel allows downloads: the download card shows and queues the film.
        assertEquals(View.VISIBLE, again.findViewById(R.id.card_download).getVisibility());
        // READ_MEDIA_VIDEO is granted before the click, so the download goes ahead without a
        // permission prompt.
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        again.findViewById(R.id.card_download).performClick();
        // The download is started as a service, and its url extra is the same stream URL the
        // player used.
        Intent download = shadowOf(again.getApplication()).getNextStartedService();
        assertNotNull("the download starts", download);
        assertEquals("http://127.0.0.1:" + server.port() + "/movie/ann/pw1/101.mp4", download.getStringExtra("url"));

        // The film list's fixed entries open the lists that they name.
        LiveTvTest.click(films.categoryList, "Favourites");
        // The favourites list holds only 101, so Harbour Lights shows and Blue Mile (102) does
        // not.
        assertTrue(runUntil(() -> AppHost.screenText(films).contains("Harbour Lights"), 5_000));
        assertFalse(AppHost.screenText(films).contains("Blue Mile"));
        LiveTvTest.click(films.categoryList, "Action");
        // Action holds only Fast Run, so Harbour Lights leaves the grid.
        assertTrue(runUntil(() -> !AppHost.screenText(films).contains("Harbour Lights"), 5_000));
        LiveTvTest.click(films.categoryList, "Recently watched");
        assertTrue("the film played", runUntil(() -> AppHost.screenText(films).contains("Harbour Lights"), 5_000));
    }

    @Test
    public void filmWatchedToTheEndStartsOverAndASecondStarUnsavesIt() throws Exception {
        Intent detailsIntent = openFirstFilm();
        DetailsMovieActivity details = open(DetailsMovieActivity.class, detailsIntent);
        // The favourite clicks wait, like the play click in the first test, until downloadInfo is
        // set.
        assertTrue(runUntil(() -> details.downloadInfo != null, 10_000));
        details.findViewById(R.id.iv_movie_favorite).performClick();
        // A second click on the same star removes what the first stored, so 101 is not a favourite
        // in the end.
        details.findViewById(R.id.iv_movie_favorite).performClick();
        assertFalse(new DatabaseHelper2(details).isFavorite("fav_movie", "101"));

        details.findViewById(R.id.ll_details_play).performClick();
        ActivityController<PlayerMovieActivity> watch = Robolectric.buildActivity(PlayerMovieActivity.class,
                runUntilNextScreen(5_000)).setup();
        m0.A_2 player = watch.get().player;
        // With the duration set to 60,000 ms, a seek to 59,000 leaves 1 s, and 2 s of idle time
        // carries playback past the end into STATE_ENDED.
        player.mediaSource.durationMs = 60_000;
        player.seekTo(59_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
        watch.pause().stop().destroy();
        DetailsMovieActivity again = open(DetailsMovieActivity.class, detailsIntent);
        // A film played to its end offers play again instead of resume.
        assertEquals(again.getString(R.string.play),
                ((TextView) again.findViewById(R.id.tv_movie_resume_or_play)).getText().toString());
    }

    @Test
    public void galleryShowsTheFilmsImages() throws Exception {
        // Only the stored sign-in is needed here; the home screen that is returned is not used.
        signedInHome(server);
        // Nothing in the app opens the gallery yet; it is started as its code reads it.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("tmdb_id", "550")).setup().get();
        // Two items are expected, one for each backdrop (b1 and b2) in the tmdb data for 550; the
        // logo is not counted.
        assertTrue("the film database's images load", runUntil(() -> gallery.recyclerView.getChildCount() == 2, 10_000));
        ImageView first = gallery.recyclerView.getChildAt(0).findViewById(R.id.image_text_thumb);
        assertTrue("and show", runUntil(() -> first.getDrawable() != null, 10_000));

        gallery.recyclerView.getChildAt(1).findViewById(R.id.image_text_container).performClick();
        // Clicking an item opens a dialog, and the latest dialog's iv_poster is expected to get
        // the full image.
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_poster);
        assertTrue("a picked image shows full size", runUntil(() -> full.getDrawable() != null, 10_000));
    }
}
