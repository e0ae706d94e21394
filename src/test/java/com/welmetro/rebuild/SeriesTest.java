package com.welmetro.rebuild;

import static com.welmetro.rebuild.AppHost.runUntil;
import static com.welmetro.rebuild.AppHost.runUntilNextScreen;
import static com.welmetro.rebuild.FilmsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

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
import org.robolectric.RobolectricTestRunner;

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
        assertTrue("categories and series load", runUntil(() -> AppHost.screenText(shows).contains("Night Shift"), 10_000));
        String list = AppHost.screenText(shows);
        assertTrue(list, list.contains("Comedy") && list.contains("Harbour Office"));

        ((RecyclerView) shows.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.badge_alternate).performClick();
        DetailsSeriesActivity details = open(DetailsSeriesActivity.class, runUntilNextScreen(5_000));
        assertTrue("seasons and episodes load", runUntil(() -> AppHost.screenText(details).contains("Return"), 10_000));
        String info = AppHost.screenText(details);
        assertTrue(info, info.contains("Life at the docks.") && info.contains("Season 1") && info.contains("Season 2")
                && info.contains("Pilot") && info.contains("Meeting"));

        // Season 1 picked: its two episodes stay.
        ((RecyclerView) details.findViewById(R.id.rv_seasons)).getChildAt(1).findViewById(R.id.label_container).performClick();
        runUntil(() -> false, 100);
        String season = AppHost.screenText(details);
        assertTrue(season, season.contains("Meeting") && !season.contains("Return"));

        details.findViewById(R.id.card_back).performClick();
        YouTubePlayerActivity trailer = open(YouTubePlayerActivity.class, runUntilNextScreen(5_000));
        runUntil(() -> false, 100);
        assertEquals("javascript:loadVideo('yt-office',0.0)",
                shadowOf(trailer.youTubePlayerView.player.webView).getLastLoadedUrl());

        ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        PlayerEpisodesActivity player = open(PlayerEpisodesActivity.class, runUntilNextScreen(5_000));
        m0.A_2 engine = player.player;
        assertEquals(Player.STATE_READY, engine.getPlaybackState());
        assertTrue(engine.mediaSource.mediaItem.localConfig.uri.toString().endsWith("/series/ann/pw1/3001.mp4"));

        // The episode plays to its end (a minute long): the next one follows, in its own file type.
        engine.mediaSource.durationMs = 60_000;
        engine.seekTo(59_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(engine.mediaSource.mediaItem.localConfig.uri.toString().endsWith("/series/ann/pw1/3002.mkv"));

        player.findViewById(R.id.iv_episodes).performClick();
        String others = FilmsTest.texts(((Dialog) player.dialogHelper.dialog).getWindow().getDecorView());
        assertTrue(others, others.contains("Pilot") && others.contains("Meeting") && !others.contains("Return"));
    }
}
