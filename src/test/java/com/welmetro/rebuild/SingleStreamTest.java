/*
 * Adds a stream URL through AddSingleURLActivity against a local server that serves one account
 * and channel 7. It then checks that the URL is stored, that a fresh launch routes to the stream
 * list, and that the list starts the player on that URL. It also checks that an empty URL stores
 * nothing. submit fills and submits the form, and nextScreen waits for the next screen while
 * advancing the main looper's clock, which delayed posts need. Each test starts its own server,
 * and tearDown stops it.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.database.StorageHelper;

import com.welmetro.rebuild.activity.AddSingleURLActivity;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.LocalServer;

/** Job 2: a single stream URL is saved, listed after the next start, and plays. */
@RunWith(RobolectricTestRunner.class)
public class SingleStreamTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The account u/p and stream id 7 are what the test URL /live/u/p/7.ts is built from.
        server = AppHost.startServer(AppHost.writeData("{\"accounts\":[{\"username\":\"u\",\"password\":\"p\"}],"
                + "\"channels\":[{\"stream_id\":7,\"name\":\"Seven\",\"category_id\":\"1\"}]}"));
        AppHost.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A fresh form without an intent is built on every call; it is returned so tests can read its
     * field errors and use it as a context.
     */
    static AddSingleURLActivity submit(String url, String name) {
        AddSingleURLActivity add = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_url)).setText(url);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        add.findViewById(R.id.btn_add_submit).performClick();
        return add;
    }

    /** Like AppHost.runUntilNextScreen, but lets the main looper's clock run for delayed posts. */
    static Intent nextScreen() throws Exception {
        // Fifty rounds of 100 ms of looper time give delayed posts up to 5 s. The 20 ms real sleep
        // lets background threads make progress between rounds.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        // Null means no screen started in all fifty rounds; emptyUrlIsRefused relies on this.
        return null;
    }

    @Test
    public void streamIsSavedListedAndPlays() throws Exception {
        // The URL names the served account and channel, so the player can be checked against it
        // exactly.
        String url = server.baseUrl() + "/live/u/p/7.ts";
        AddSingleURLActivity add = submit(url, "Seven");
        Intent next = nextScreen();
        assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
        // Submitting stores the login type "single_stream", which the relaunch below routes on.
        assertEquals("single_stream", new StorageHelper(add, 1).getLoginType());

        // LauncherActivity routes to the stream list from the stored login type alone.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next = AppHost.runUntilNextScreen(10_000);
        assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
        SingleStreamActivity list = Robolectric.buildActivity(SingleStreamActivity.class, next).setup().get();
        // The rows are drawn after the list loads, so the test waits up to 5 s for a first child.
        AppHost.runUntil(() -> list.listView.getChildCount() > 0, 5_000);
        // The whole screen text is the failure message.
        assertTrue(AppHost.screenText(list), AppHost.screenText(list).contains("Seven"));

        // Clicks meta_panel inside the first row, the row of the saved stream.
        list.listView.getChildAt(0).findViewById(R.id.meta_panel).performClick();
        next = AppHost.runUntilNextScreen(2_000);
        assertEquals(PlayerSingleURLActivity.class.getName(), next.getComponent().getClassName());
        PlayerSingleURLActivity player = Robolectric.buildActivity(PlayerSingleURLActivity.class, next).setup().get();
        // The cast gives access to the player's media source, so the URI it plays can be compared
        // with the submitted URL.
        m0.A_2 exo = (m0.A_2) player.player;
        assertTrue(exo.getPlayWhenReady());
        assertEquals(url, String.valueOf(exo.mediaSource.mediaItem.localConfig.uri));
    }

    @Test
    public void emptyUrlIsRefused() throws Exception {
        // An empty URL with a name is submitted.
        AddSingleURLActivity add = submit("", "Seven");
        // nextScreen waits its full 5 s and must still find no started screen.
        assertNull(nextScreen());
        assertNotNull(add.urlInput.getError());
        // No single stream is saved when the URL is refused.
        assertTrue(new app.database.DatabaseHelper2(add).getSingleStreams().isEmpty());
    }
}
