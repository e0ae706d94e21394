/*
 * Tests the programme guide and catch-up screens, starting from a signed-in home screen, against a
 * local server serving LiveTvTest.data(). The data file is kept so a test can rewrite it before
 * signing in, to set a panel setting or add an archived programme. The tests rely on the server
 * picking up the rewritten content. Expected times come from LiveTvTest's stamps (past0, past1,
 * cur0, cur1), turned by time() into the format each screen shows. Each test picks programmes by
 * their shown text and checks the intent or the player URL that results.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welmetro.rebuild.activity.CatchUpActivity;
import com.welmetro.rebuild.activity.CatchUpEpgActivity;
import com.welmetro.rebuild.activity.CatchUpLiveActivity;
import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.EPGOneActivity;
import com.welmetro.rebuild.activity.EPGTwoActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.database.StorageHelper;
import server.LocalServer;

/** The programme guide of a category (both guide themes) and catch-up, from the start. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    LocalServer server;
    /**
     * The path of the served data, kept so a test can overwrite it after the server starts.
     */
    String dataFile;

    @Before
    public void start() throws Exception {
        dataFile = AppHost.writeData(LiveTvTest.data());
        server = AppHost.startServer(dataFile);
        // Points LiveTvTest's static server field at this test's server.
        LiveTvTest.server = server;
        AppHost.online();
    }

    @After
    public void stop() {
        server.stop();
    }

    static String time(String stamp, String pattern) throws Exception {
        // Parses a stamp such as one ending 13:05:00 in the default time zone, then reformats it:
        // HH:mm gives 13:05, and hh:mm a gives 01:05 followed by the locale's afternoon marker.
        return new SimpleDateFormat(pattern).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stamp));
    }

    static void settings(String key, boolean value) {
        // Writes one boolean straight into the app's settings before a screen reads it.
        new StorageHelper(RuntimeEnvironment.getApplication(), 1).editor.putBoolean(key, value).apply();
    }

    @Test
    public void categoryGuideShowsProgrammesIn24HourTime() throws Exception {
        // The live categories are reached through the home button R.id.main_tb_delete_recent.
        CategoriesActivity cats = (CategoriesActivity) LiveTvTest.openFromHome(LiveTvTest.signedInHome(0), R.id.main_tb_delete_recent);
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(cats).contains("Sport"), 5_000));
        LiveTvTest.click(cats.categoryGrid, "News");
        Intent next = AppHost.runUntilNextScreen(5_000);
        // Category 1 is News, so its guide is what opens.
        assertEquals("1", next.getStringExtra("cat_id"));
        EPGTwoActivity guide = LiveTvTest.open(next);
        // The current programme's range in 24-hour time, for example 13:00 - 14:00.
        String range = time(LiveTvTest.cur0, "HH:mm") + " - " + time(LiveTvTest.cur1, "HH:mm");
        // The result is not asserted here; the next assertion reports the whole screen text if
        // anything is missing.
        AppHost.runUntil(() -> AppHost.screenText(guide).contains(range) && AppHost.screenText(guide).contains("Old Film"), 5_000);
        String shown = AppHost.screenText(guide);
        assertTrue(shown, shown.contains(range) && shown.contains("News One") && shown.contains("News Two")
                && shown.contains("Noon News") && shown.contains("Old Film") && !shown.contains("Sport One"));

        // Another channel of the category: its guide, then the play button opens it in the live player.
        LiveTvTest.click(guide.epgLeftItem, "News Two");
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(guide).contains("Talk Hour"), 5_000));
        guide.findViewById(R.id.play_btn).performClick();
        PlayerLiveActivity player = LiveTvTest.open(AppHost.runUntilNextScreen(5_000));
        assertTrue(LiveTvTest.playing(player).endsWith("/live/ann/pw1/2.ts"));
    }

    @Test
    public void firstGuideThemeShowsProgrammesIn12HourTime() throws Exception {
        // The panel picks the first guide theme.
        Files.writeString(Path.of(dataFile), LiveTvTest.data().replaceFirst("}$", ",\"panel\":{\"settings\":{\"is_theme_epg\":1}}}"));
        // time_format set to false goes with the 12-hour range expected below.
        settings("time_format", false);
        CategoriesActivity cats = (CategoriesActivity) LiveTvTest.openFromHome(LiveTvTest.signedInHome(0), R.id.main_tb_delete_recent);
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(cats).contains("News"), 5_000));
        LiveTvTest.click(cats.categoryGrid, "News");
        EPGOneActivity guide = LiveTvTest.open(AppHost.runUntilNextScreen(5_000));
        String range = time(LiveTvTest.past0, "hh:mm a") + " - " + time(LiveTvTest.past1, "hh:mm a");
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(guide).contains(range), 5_000));
        String shown = AppHost.screenText(guide);
        assertTrue(shown, shown.contains("Old Film") && shown.contains("Noon News"));

        // Another channel: its programmes replace the first one's.
        LiveTvTest.click(guide.epgLeftItem, "News Two");
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(guide).contains("Talk Hour"), 5_000));
        // Switching channels must drop the first channel's Old Film, not just add the new list.
        assertFalse(AppHost.screenText(guide).contains("Old Film"));
    }

    @Test
    public void catchUpPlaysPastProgrammeThroughTimeshift() throws Exception {
        // An archived programme that runs past midnight, two days ago.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        // Two days back is 2 × 86,400,000 = 172,800,000 ms from now.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L;
        String late0 = date.format(new Date(twoDaysAgo)) + " 23:30:00";
        // Late Show is put first in the guide array for stream 1. It runs from 23:30 two days ago
        // to 00:30 the next day, 60 minutes across midnight.
        Files.writeString(Path.of(dataFile), LiveTvTest.data().replace("\"guide\":[", "\"guide\":[{\"stream_id\":1,"
                + "\"title\":\"Late Show\",\"start\":\"" + late0 + "\",\"end\":\"" + date.format(new Date(twoDaysAgo + 86_400_000L)) + " 00:30:00\"},"));
        Activity home = LiveTvTest.signedInHome(0);
        CatchUpActivity catchUp = (CatchUpActivity) LiveTvTest.openFromHome(home, R.id.main_tb_setting_recent);
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(catchUp).contains("News"), 5_000));
        // Only News is expected among the catch-up categories.
        assertFalse(AppHost.screenText(catchUp).contains("Sport"));
        LiveTvTest.click(catchUp.categoryGrid, "News");
        CatchUpLiveActivity channels = LiveTvTest.open(AppHost.runUntilNextScreen(5_000));
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(channels).contains("News One"), 5_000));
        assertFalse(AppHost.screenText(channels).contains("News Two"));
        LiveTvTest.click(channels.categoryGrid, "News One");
        CatchUpEpgActivity guide = LiveTvTest.open(AppHost.runUntilNextScreen(5_000));
        // Day tabs are matched by their text, such as the month and day in upper case, which
        // depends on the default locale.
        String day = time(LiveTvTest.past0, "MMM dd").toUpperCase();
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(guide).contains(day), 5_000));
        LiveTvTest.click(guide.findViewById(R.id.epg_recycler), day);
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(guide).contains("Old Film"), 5_000));

        LiveTvTest.click(guide.findViewById(R.id.epg_list), "Old Film");
        Intent play = AppHost.runUntilNextScreen(5_000);
        String url = play.getStringExtra("channel_url");
        // The start is past0 written as yyyy-MM-dd:HH:mm, and duration is 60 at the end; the URL
        // must also answer 200 from the local server.
        assertTrue(url, url.startsWith(server.baseUrl() + "/streaming/timeshift.php?username=ann&password=pw1&stream=1&start="
                + time(LiveTvTest.past0, "yyyy-MM-dd:HH:mm")) && url.endsWith("&duration=60"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        PlayerSingleURLActivity player = LiveTvTest.open(play);
        // A never-true condition just lets the player screen run for 500 ms before its text and
        // URL are read.
        AppHost.runUntil(() -> false, 500);
        assertTrue(AppHost.screenText(player).contains("Old Film"));
        assertEquals(url, MultiScreenTest.uri(player.player));

        // One past midnight is asked for with its whole length.
        String lateDay = time(late0, "MMM dd").toUpperCase();
        LiveTvTest.click(guide.findViewById(R.id.epg_recycler), lateDay);
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(guide).contains("Late Show"), 5_000));
        LiveTvTest.click(guide.findViewById(R.id.epg_list), "Late Show");
        String lateUrl = AppHost.runUntilNextScreen(5_000).getStringExtra("channel_url");
        // The start is the Late Show's 23:30 on its own day, and 60 is its full length across
        // midnight.
        assertTrue(lateUrl, lateUrl.contains("&start=" + time(late0, "yyyy-MM-dd:HH:mm")) && lateUrl.endsWith("&duration=60"));

        // A programme still on air has no archive: picking it plays nothing.
        String today = time(LiveTvTest.cur0, "MMM dd").toUpperCase();
        LiveTvTest.click(guide.findViewById(R.id.epg_recycler), today);
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(guide).contains("Noon News"), 5_000));
        // Activities started earlier are cleared, so a null from the next wait can only mean this
        // click started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LiveTvTest.click(guide.findViewById(R.id.epg_list), "Noon News");
        assertNull(AppHost.runUntilNextScreen(500));
    }
}
