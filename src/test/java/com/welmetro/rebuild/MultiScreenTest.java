/*
 * Opens multi-screen from the theme 0 home, reusing LiveTvTest's data and helpers. It chooses the
 * two-screen layout and picks a channel for each screen through the FilterActivity that the
 * screen's button starts for a result. The picker's result code and intent are handed back with
 * receiveResult, and the test then checks what each player is playing.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.welmetro.rebuild.activity.FilterActivity;
import com.welmetro.rebuild.activity.MultipleScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import androidx.media3.exoplayer.ExoPlayer;
import server.LocalServer;

/** Multi-screen from the start: the chosen layout, and a channel picked for each screen. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {
    LocalServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer(AppHost.writeData(LiveTvTest.data()));
        // LiveTvTest.signedInHome reads this static field for the port, so it must point at this
        // test's server.
        LiveTvTest.server = server;
        AppHost.online();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Picks the channel for the screen through the picker that its button opens. */
    static void pick(MultipleScreenActivity multi, int buttonId, String channel) throws Exception {
        multi.findViewById(buttonId).performClick();
        // The intent the select button started for a result; the picker is built from it.
        ShadowActivity.IntentForResult asked = shadowOf(multi).getNextStartedActivityForResult();
        FilterActivity picker = LiveTvTest.open(asked.intent);
        assertTrue(AppHost.runUntil(() -> AppHost.screenText(picker).contains(channel), 5_000));
        LiveTvTest.click(picker.gridView, channel);
        // Clicking a channel must finish the picker, which sets its result.
        assertTrue(picker.isFinishing());
        shadowOf(multi).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String uri(ExoPlayer player) {
        // Reads the URI of the player's current media item.
        return String.valueOf(((m0.A_2) player).mediaSource.mediaItem.localConfig.uri);
    }

    @Test
    public void chosenLayoutShowsScreensEachPlayingItsChannel() throws Exception {
        Activity home = LiveTvTest.signedInHome(0);
        // In theme 0, main_tb_reload_recent opens the multi-screen screen.
        MultipleScreenActivity multi = (MultipleScreenActivity) LiveTvTest.openFromHome(home, R.id.main_tb_reload_recent);
        multi.findViewById(R.id.btn_layout2).performClick();
        assertEquals(View.VISIBLE, multi.frame2.getVisibility());
        assertEquals(View.GONE, multi.frame3.getVisibility());
        // Choosing a layout shows two frames, hides the third and hides the layout picker.
        assertEquals(View.GONE, multi.findViewById(R.id.ll_layouts).getVisibility());

        pick(multi, R.id.btn_select_list1, "News One");
        pick(multi, R.id.btn_select_list2, "News Two");
        assertTrue(uri(multi.player1).endsWith("/live/ann/pw1/1.ts"));
        assertTrue(uri(multi.player2).endsWith("/live/ann/pw1/2.ts"));
        assertTrue(multi.player1.isPlaying() && multi.player2.isPlaying());
        // The two-screen layout creates no third player.
        assertNull(multi.player3);
    }
}
