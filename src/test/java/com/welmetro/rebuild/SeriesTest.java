/*
 * Runs one long series scenario against a LocalServer loaded with FilmsTest.DATA. It opens the
 * series section from the signed-in home, opens a series' details, picks a season and opens the
 * trailer. It then plays an episode to its end so the next one starts, leaves partway through,
 * reopens to check the resume point, and finally checks Recently watched. The steps depend on each
 * other: the details Intent is kept and reused, the player's media source gets a duration set
 * directly, and the main looper is advanced with idleFor so playback time passes.
 */
package com.welmetro.rebuild;

import static com.welmetro.rebuild.AppHost.runUntil;
import static com.welmetro.rebuild.AppHost.runUntilNextScreen;
import static com.welmetro.rebuild.FilmsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.activity.DetailsSeriesActivity;
import com.welmetro.rebuild.activity.PlayerEpisodesActivity;
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.YouTubePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.database.StorageHelper;
import server.LocalServer;

/** Series: categories, series, seasons and episodes, the episode player, the trailer. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer(AppHost.writeData(FilmsTest.DATA));
        AppHost.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void seriesOpensItsEpisodesAndPlaysThemInTurn() throws Exception {
        UiOneActivity home = FilmsTest.signedInHome(server);
        // The player setting "autoplay the next episode" is on.
        new StorageHelper(home, 1).editor.putBoolean("is_autoplay_epg", true).apply();
        SeriesActivity shows = open(SeriesActivity.class,
                FilmsTest.openSection(home, R.id.main_tb_setting_fav, "date_series"));
        // Waits for Night Shift, which shows only once both categories and series have loaded.
        assertTrue("categories and series load", runUntil(() -> AppHost.screenText(shows).contains("Night Shift"), 10_000));
        String list = AppHost.screenText(shows);
        assertTrue(list, list.contains("Comedy") && list.contains("Harbour Office"));

        View card = ((RecyclerView) shows.findViewById(R.id.recycler_view)).getChildAt(0);
        // Below the poster, the card shows the rating 8.1 in title_text and the name in
        // subtitle_text; the click goes to badge_alternate.
        FilmsTest.assertReadableBelowPoster(card, R.id.badge_alternate, R.id.title_text, "8.1", R.id.subtitle_text, "Harbour Office");
        card.findViewById(R.id.badge_alternate).performClick();
        // The Intent is kept so the same details screen can be reopened after the player is left.
        Intent detailsIntent = runUntilNextScreen(5_000);
        DetailsSeriesActivity details = open(DetailsSeriesActivity.class, detailsIntent);
        // Waits for Return, an episode outside Season 1, so that all seasons' episodes are loaded
        // before the season is narrowed.
        assertTrue("seasons and episodes load", runUntil(() -> AppHost.screenText(details).contains("Return"), 10_000));
        String info = AppHost.screenText(details);
        assertTrue(info, info.contains("Life at the docks.") && info.contains("Season 1") && info.contains("Season 2")
                && info.contains("Pilot") && info.contains("Meeting"));

        // Season 1 picked: its two episodes stay.
        ((RecyclerView) details.findViewById(R.id.rv_seasons)).getChildAt(1).findViewById(R.id.label_container).performClick();
        // Runs queued work for 100 ms so the episode list redraws.
        runUntil(() -> false, 100);
        String season = AppHost.screenText(details);
        assertTrue(season, season.contains("Meeting") && !season.contains("Return"));

        details.findViewById(R.id.card_back).performClick();
        YouTubePlayerActivity trailer = open(YouTubePlayerActivity.class, runUntilNextScreen(5_000));
        runUntil(() -> false, 100);
        // The trailer loads by calling loadVideo in the web view with the series' trailer id and a
        // start of 0.0.
        assertEquals("javascript:loadVideo('yt-office',0.0)",
                shadowOf(trailer.youTubePlayerView.player.webView).getLastLoadedUrl());

        ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ActivityController<PlayerEpisodesActivity> watch = Robolectric.buildActivity(PlayerEpisodesActivity.class,
                runUntilNextScreen(5_000)).setup();
        PlayerEpisodesActivity player = watch.get();
        m0.A_2 engine = player.player;
        assertEquals(Player.STATE_READY, engine.getPlaybackState());
        // Episode addresses take the form /series/<user>/<pass>/<episode id>.<ext>, so the first
        // Season 1 episode for ann/pw1 is 3001.mp4.
        assertTrue(engine.mediaSource.mediaItem.localConfig.uri.toString().endsWith("/series/ann/pw1/3001.mp4"));

        // The episode plays to its end (a minute long): the next one follows, in its own file type.
        engine.mediaSource.durationMs = 60_000;
        // With the duration forced to 60 s and the position at 59 s, two seconds of looper time
        // carry play past the end.
        engine.seekTo(59_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Autoplay then loads episode 3002 with its own extension, mkv.
        assertTrue(engine.mediaSource.mediaItem.localConfig.uri.toString().endsWith("/series/ann/pw1/3002.mkv"));

        player.findViewById(R.id.iv_episodes).performClick();
        // The episodes dialog lists only the chosen season's episodes, so Return is absent.
        String others = FilmsTest.texts(((Dialog) player.dialogHelper.dialog).getWindow().getDecorView());
        assertTrue(others, others.contains("Pilot") && others.contains("Meeting") && !others.contains("Return"));

        // Half a minute of the second episode, then the player is left: the episode list shows how
        // far in it was left, and it starts there again.
        engine.mediaSource.durationMs = 60_000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // This position is kept to check both the saved progress and the resume point.
        long left = engine.getCurrentPosition();
        // The player activity is taken through pause, stop and destroy, as leaving it would,
        // before the details reopen.
        watch.pause().stop().destroy();
        DetailsSeriesActivity again = open(DetailsSeriesActivity.class, detailsIntent);
        assertTrue(runUntil(() -> AppHost.screenText(again).contains("Return"), 10_000));
        View meeting = ((RecyclerView) again.findViewById(R.id.recyclerView)).getChildAt(1);
        // Progress is the percentage watched by integer division, e.g. 30 000 ms of 60 000 gives
        // 30 000 * 100 / 60 000 = 50.
        assertEquals(left * 100 / 60_000, ((ProgressBar) meeting.findViewById(R.id.rated_progress)).getProgress());
        meeting.performClick();
        PlayerEpisodesActivity resumed = open(PlayerEpisodesActivity.class, runUntilNextScreen(5_000));
        assertTrue(resumed.player.mediaSource.mediaItem.localConfig.uri.toString().endsWith("/series/ann/pw1/3002.mkv"));
        // The resumed position may differ from the saved one by up to 1 s.
        assertEquals(left, resumed.player.getCurrentPosition(), 1_000);

        // The series played is listed under the series' "Recently watched".
        LiveTvTest.click(shows.seasonList, "Recently watched");
        assertTrue(runUntil(() -> AppHost.screenText(shows).contains("Harbour Office")
                && !AppHost.screenText(shows).contains("Night Shift"), 5_000));
    }
}
