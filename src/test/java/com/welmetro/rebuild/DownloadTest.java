/*
 * Robolectric tests of local videos and film downloads. Videos acts as the media store, so
 * LocalStorageActivity lists a test video, which then plays from its file path. The download test
 * writes the account settings directly and downloads two films through DetailsMovieActivity and
 * DownloadService into the app's external temp folder. It then makes a third download fail.
 * Finally it lists the two downloads in DownloadActivity, plays one, and deletes it along with its
 * database row.
 */
package com.welmetro.rebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.models.DownloadItem;
import adapters.Crypto;

import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.DownloadService;
import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.PlayerDownloadActivity;
import com.welmetro.rebuild.activity.PlayerLocalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import server.LocalServer;

/** Jobs 3 and 4: local videos are listed and play; a film downloads, is listed, plays and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** The device's media store, holding the videos the test puts in it. */
    public static class Videos extends ContentProvider {
        /**
         * There is one static cursor: rows added in a test stay for the rest of the run, and query
         * returns this cursor whatever the arguments.
         */
        static final MatrixCursor ROWS = new MatrixCursor(new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA});

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return ROWS; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Three films in one category: two to download and one whose download is made to fail.
        server = AppHost.startServer(AppHost.writeData("{\"accounts\":[{\"username\":\"ann\",\"password\":\"pw1\"}],"
                + "\"vod_categories\":[{\"category_id\":\"10\",\"category_name\":\"Drama\"}],"
                + "\"films\":[{\"stream_id\":101,\"name\":\"Long Road\",\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
                + "{\"stream_id\":102,\"name\":\"Short Walk\",\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
                + "{\"stream_id\":103,\"name\":\"Lost Link\",\"category_id\":\"10\",\"container_extension\":\"mp4\"}]}"));
        AppHost.online();
        // Grants read permission for videos so the local list can query the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void localVideosAreListedAndPlay() throws Exception {
        Videos.ROWS.addRow(new Object[]{1, "Holiday", "/storage/emulated/0/Movies/holiday.mp4"});
        // MediaStore addresses use the authority media, so registering Videos there sends the
        // app's video query to ROWS.
        Robolectric.setupContentProvider(Videos.class, "media");
        // With login type videos, the launcher goes straight to the local storage screen.
        new StorageHelper(RuntimeEnvironment.getApplication(), 1).setLoginType("videos");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppHost.runUntilNextScreen(10_000);
        assertEquals(LocalStorageActivity.class.getName(), next.getComponent().getClassName());
        LocalStorageActivity local = Robolectric.buildActivity(LocalStorageActivity.class, next).setup().get();
        assertTrue(AppHost.runUntil(() -> local.fileList.getChildCount() > 0, 5_000));
        assertTrue(AppHost.screenText(local), AppHost.screenText(local).contains("Holiday"));

        local.fileList.getChildAt(0).findViewById(R.id.meta_panel).performClick();
        next = AppHost.runUntilNextScreen(2_000);
        assertEquals(PlayerLocalActivity.class.getName(), next.getComponent().getClassName());
        PlayerLocalActivity player = Robolectric.buildActivity(PlayerLocalActivity.class, next).setup().get();
        assertTrue(player.player.getPlayWhenReady());
        // The played item's URI is exactly the path stored in the DATA column.
        assertEquals("/storage/emulated/0/Movies/holiday.mp4", String.valueOf(player.player.mediaSource.mediaItem.localConfig.uri));
    }

    @Test
    public void filmDownloadsIsListedPlaysAndIsDeleted() throws Exception {
        StorageHelper settings = new StorageHelper(RuntimeEnvironment.getApplication(), 1);
        Crypto crypto = (Crypto) settings.cleMethod;
        // Writes the credentials encrypted with the settings' Crypto. Address, port and protocol
        // point the app at the local server, and is_download is set to true.
        settings.editor.putString("username", crypto.encrypt("ann")).putString("password", crypto.encrypt("pw1"))
                .putString("url_data", "127.0.0.1").putString("port", String.valueOf(server.port()))
                .putString("server_protocol", "http").putString("login_type", "stream")
                .putBoolean("is_download", true).apply();
        // Keeps the last service built, whose notification manager is checked after the downloads.
        DownloadService service = null;
        // Each entry is an id, a space and a name: for 101 Long Road, substring(0, 3) gives 101
        // and substring(4) gives Long Road.
        for (String film : new String[]{"101 Long Road", "102 Short Walk"}) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailsMovieActivity.class)
                    .putExtra("stream_id", film.substring(0, 3)).putExtra("stream_name", film.substring(4));
            DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, open).setup().get();
            // downloadInfo is set once the film's details have loaded; the download card is
            // clicked only after that.
            assertTrue(AppHost.runUntil(() -> details.downloadInfo != null, 10_000));
            details.findViewById(R.id.card_download).performClick();
            // The click only records a service start. Robolectric does not run the service, so the
            // test builds it from that intent and delivers a start command itself.
            Intent start = shadowOf(details.getApplication()).getNextStartedService();
            assertNotNull(start);
            service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
            File file = new File(details.getExternalFilesDir(""), "temp/" + film.substring(4) + ".mp4");
            // The download is done when the service's queue has drained and the file holds bytes;
            // an empty file would mean nothing was written.
            assertTrue(AppHost.runUntil(() -> DownloadService.queue.isEmpty() && file.length() > 0, 10_000));
        }
        // A download whose file can't be written is reported and leaves nothing behind.
        DetailsMovieActivity failing = Robolectric.buildActivity(DetailsMovieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsMovieActivity.class)
                        .putExtra("stream_id", "103").putExtra("stream_name", "Lost Link")).setup().get();
        assertTrue(AppHost.runUntil(() -> failing.downloadInfo != null, 10_000));
        File blocked = new File(failing.getExternalFilesDir(""), "temp/Lost Link.mp4");
        // A directory at the download's path stops the file from being written. mkdirs must
        // succeed for this case to be set up at all.
        assertTrue(blocked.mkdirs());
        failing.findViewById(R.id.card_download).performClick();
        Robolectric.buildService(DownloadService.class, shadowOf(failing.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Success here also requires the service to have removed that directory.
        assertTrue(AppHost.runUntil(() -> DownloadService.queue.isEmpty() && !blocked.exists(), 10_000));
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("the progress notification", 1, shadowOf(service.notificationManager).getAllNotifications().size());
        // The first film's file, which the delete at the end must remove.
        File file = new File(service.getExternalFilesDir(""), "temp/Long Road.mp4");

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Expects two rows, because the failed download is not listed.
        assertTrue(AppHost.runUntil(() -> downloads.downloadList.getChildCount() == 2, 5_000));
        assertTrue(AppHost.screenText(downloads), AppHost.screenText(downloads).contains("Long Road"));
        // The row order is not assumed; the test looks up the index of Long Road.
        int row = ((DownloadItem) downloads.downloadItems.get(0)).name.equals("Long Road") ? 0 : 1;
        downloads.downloadList.getChildAt(row).findViewById(R.id.lay_item).performClick();
        Intent next = AppHost.runUntilNextScreen(2_000);
        assertEquals(PlayerDownloadActivity.class.getName(), next.getComponent().getClassName());
        PlayerDownloadActivity player = Robolectric.buildActivity(PlayerDownloadActivity.class, next).setup().get();
        assertTrue(player.player.getPlayWhenReady());
        // Playback uses a URI ending in the server's film path for the stored account and stream
        // 101.
        assertTrue(String.valueOf(player.player.mediaSource.mediaItem.localConfig.uri).endsWith("/movie/ann/pw1/101.mp4"));

        downloads.downloadList.getChildAt(row).findViewById(R.id.lay_item).performLongClick();
        // Confirming the delete removes the file, the list item and the stored row, leaving only
        // Short Walk.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
        assertFalse(file.exists());
        assertEquals(1, downloads.downloadItems.size());
        ArrayList<DownloadItem> kept = new DatabaseHelper2(downloads).getDownloads();
        assertEquals("its stored row goes too", 1, kept.size());
        assertEquals("Short Walk", kept.get(0).name);
    }
}
