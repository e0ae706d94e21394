/*
 * Routes callbacks from loaders, parsers, sign-in flows, downloads, speed tests and screen pickers
 * to the object held in target, choosing behaviour by the kind code fixed at construction. Each
 * constructor either builds a target for its kind (an XML pull parser factory, a JSON options
 * object, a route set, a thread pool, an HTTP client with a disk cache, an in-memory LRU cache) or
 * stores the object the caller passes. Interface methods then cast target to the type their kind
 * expects, so a dispatcher must only receive the callbacks meant for its kind, or the cast throws
 * ClassCastException. Most activity callbacks return early once the target activity is finishing.
 */
package app.media;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.actions.ActionTask;
import app.callbacks.LoadCallback;
import app.callbacks.ParserCallback;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ThreadFactory;
import app.content.RemoteFetchTask;
import java.io.InputStream;
import app.download.ProgressInputSource;
import app.errors.ParseErrors;
import app.feed.XmlFeedParser;
import app.http.Cache;
import app.http.ClientBuilder;
import app.http.HttpClient;
import app.http.Response;
import app.http.ResponseBody;
import app.http.Route;
import android.util.LruCache;
import app.callbacks.MovieDataCallback;
import app.listeners.DownloadProgressHandler;
import app.listeners.SpeedTextUpdater;
import app.lists.ListListener;
import app.loader.LoadErrorAction;
import app.loader.LoadErrorActions;
import app.loader.ProgressListener;
import app.loader.TransferListener;
import app.loader.TransferSource;
import app.item.CategoryEntry;
import app.models.DownloadItem;
import app.models.EpisodeItem;
import app.models.LoginRequest;
import app.models.ServerInfo;
import app.models.UserInfo;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.playback.LoadSink;
import androidx.activity.result.ActivityResult;
import app.ui.dialog.ResultCallback;
import app.speedtest.SpeedSample;
import app.state.SharedState;
import app.stream.BufferedStream;
import adapters.SelectorAdapter;
import app.callbacks.ActivityActionListener;

import adapters.InfoAdapter;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AddPlaylistActivity;
import com.welmetro.rebuild.activity.DownloadService;
import com.welmetro.rebuild.activity.EPGOneActivity;
import com.welmetro.rebuild.activity.GalleryActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.MultipleScreenActivity;
import com.welmetro.rebuild.activity.NetworkSpeedActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerLocalActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.SettingMultiScreenActivity;
import com.welmetro.rebuild.activity.SignInActivity;
import com.welmetro.rebuild.activity.SignInCodeActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class CallbackDispatcher implements TransferListener, ListListener, ParserCallback, MovieDataCallback,
        ResultCallback, LoadCallback, ProgressListener {

    /**
     * Selects which branch each callback takes; being final, a dispatcher keeps one role for its
     * whole life.
     */
    public final int kind;
    /**
     * Role-dependent object: built by the constructor for some kinds, supplied by the caller for
     * others, and cast to the kind's expected type on every use; in this class only constructors
     * assign it.
     */
    public Object target;

    /**
     * Builds the target the kind needs. Kind 5 leaves target null; any kind without its own case
     * gets a new XmlPullParserFactory, which parseXml later uses, and a failure to create that
     * factory becomes an unchecked RuntimeException.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.target = new LinkedHashSet();
                return;
            case 4: {
                // Target is assigned before the putJsonOption calls because that method casts
                // target to JSONObject; reversing the order would throw.
                JSONObject playerVars = new JSONObject();
                this.target = playerVars;
                this.putJsonOption("autoplay", 0);
                this.putJsonOption("mute", 0);
                this.putJsonOption("controls", 0);
                this.putJsonOption("enablejsapi", 1);
                this.putJsonOption("fs", 0);
                try {
                    // The origin is a string, so it is put directly rather than through
                    // putJsonOption, which takes only ints; the JSONException is rewrapped as
                    // unchecked in the same way.
                    playerVars.put("origin", "https://www.youtube.com");
                } catch (JSONException e) {
                    throw new RuntimeException("Illegal JSON value origin: https://www.youtube.com");
                }
                this.putJsonOption("rel", 0);
                this.putJsonOption("iv_load_policy", 3);
                this.putJsonOption("cc_load_policy", 0);
                return;
            }
            case 5:
                return;
            case 6:
                this.target = new androidx.emoji2.text.x_2(12);
                return;
            case 9:
                this.target = new CopyOnWriteArrayList();
                return;
            default:
                try {
                    this.target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
        }
    }

    private void onIdle() {
    }

    private void onLoadFailed(Exception e) {
    }

    private void reportError(Exception e) {
    }

    private void onStopped() {
    }

    /**
     * Handles a file picked for local playback: only RESULT_OK with data resolves the content URI
     * to a path and opens PlayerLocalActivity with it; a null result or a finishing activity does
     * nothing.
     */
    private void onActivityResult(ActivityResult result) {
        LocalStorageActivity activity = (LocalStorageActivity) target;
        if (activity.isFinishing() || result == null) return;

        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri fileUri = result.getData().getData();
            String filePath = null;
            Cursor cursor = null;
            try {
                // Resolve the picked content to a file path, falling back to the URI's own path
                cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                if (cursor == null) {
                    filePath = fileUri.getPath();
                } else {
                    // If the cursor is empty or has no _data column, getString throws, the catch
                    // swallows it and filePath stays null, so no player is started.
                    cursor.moveToFirst();
                    filePath = cursor.getString(cursor.getColumnIndex("_data"));
                }
            } catch (Exception ignored) {
            } finally {
                // Closed in finally so the cursor is released even when reading it throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (filePath != null) {
                Intent in = new Intent(activity, PlayerLocalActivity.class);
                in.putExtra("channel_title", "video");
                in.putExtra("channel_url", filePath);
                activity.startActivity(in);
            }
        }
    }

    /**
     * Result of a code or device lookup, where status "1" means success. Kind 25 serves the
     * sign-in-by-code screen and every other kind the device sign-in screen. A null status throws
     * NullPointerException because equals is called on it.
     */
    public void onCodeResult(String status, ArrayList msg) {
        switch (kind) {
            case 25: {
                SignInCodeActivity activity = (SignInCodeActivity) target;
                if (activity.isFinishing()) return;
                // Closes the dialog that onStart showed for kind 25 before any outcome is
                // reported.
                activity.dialogHelper.dismiss();
                if (status.equals("1")) {
                    if (msg.isEmpty()) {
                        Toasty.makeText(activity, true, activity.getString(R.string.code_not_found), 0);
                    } else {
                        // Only the first entry is used: its URL and the stream URL built from its
                        // credentials start a remote fetch whose result is handled by a
                        // TaggedHolder built with this activity, the entry and 7.
                        CategoryEntry loginDevice = (CategoryEntry) msg.get(0);
                        // Without a validated network the fetch is skipped and only a toast is
                        // shown.
                        if (AppUtils2.hasValidatedNetwork(activity)) {
                            new RemoteFetchTask(
                                    new TaggedHolder(activity, loginDevice, 7, false),
                                    loginDevice.url,
                                    AppUtils.buildStreamUrl(loginDevice.username, loginDevice.password)
                            ).execute();
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toasty.makeText(activity, true, activity.getString(R.string.err_server_error), 0);
                }
                return;
            }
        }
        // Any kind other than 25 reaches here and treats target as the device sign-in screen.
        SignInDeviceActivity activity = (SignInDeviceActivity) target;
        if (activity.isFinishing()) return;
        // refreshDeviceList is called on every outcome, whether the list is empty, filled or the
        // status failed.
        if (status.equals("1")) {
            if (msg.isEmpty()) {
                Toasty.makeText(activity, true, activity.getString(R.string.err_no_data_found), 0);
                activity.refreshDeviceList();
            } else {
                // Results are appended to the existing list, so repeated calls accumulate entries;
                // a new adapter is then set over the whole list.
                activity.devices.addAll(msg);
                InfoAdapter caroAdapter = new InfoAdapter(activity, activity.devices, new ActivityActionListener(20, activity));
                activity.deviceList.setAdapter(caroAdapter);
                if (AppUtils.isTelevision(activity)) {
                    activity.deviceList.requestFocus();
                }
                activity.refreshDeviceList();
            }
        } else {
            Toasty.makeText(activity, true, activity.getString(R.string.err_server_error), 0);
            activity.refreshDeviceList();
        }
    }

    /**
     * Shows the first EPG entry in the live player's overlay; an empty list leaves the overlay
     * hidden as onStart for kind 22 left it.
     */
    private void onEpgFetched(ArrayList epgList) {
        PlayerLiveActivity activity = (PlayerLiveActivity) target;
        if (!activity.isFinishing() && !epgList.isEmpty()) {
            // EPG titles arrive Base64-encoded
            activity.epgTitle.setText(new String(Base64.decode(((EpisodeItem) epgList.get(0)).title, Base64.DEFAULT)));
            // Start and end use the same time-format setting and are joined as "start - end".
            activity.epgTime.setText(AppUtils.formatEpgTime(((EpisodeItem) epgList.get(0)).startTime, activity.settings.isTimeFormat()) + " - "
                    + AppUtils.formatEpgTime(((EpisodeItem) epgList.get(0)).endTime, activity.settings.isTimeFormat()));
            activity.epgContainer.setVisibility(View.VISIBLE);
        }
    }

    /** The film's images in the gallery's grid, or its empty view. */
    private void onGalleryLoaded(ArrayList images) {
        GalleryActivity activity = (GalleryActivity) target;
        if (activity.isFinishing()) return;
        activity.items.addAll(images);
        activity.emptyMessage = activity.getString(R.string.err_no_data_found);
        activity.recyclerView.setAdapter(new SelectorAdapter(activity.items, new ActivityActionListener(16, activity), 4));
        activity.refreshView();
    }

    /**
     * Hides the spinner shown by onStart for kind 17, then hands the items to populateEpg, passing
     * null instead of an empty list.
     */
    private void onItemsRetrieved(ArrayList items) {
        EPGOneActivity activity = (EPGOneActivity) target;
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        EPGOneActivity.populateEpg(activity, items.isEmpty() ? null : items);
    }

    /**
     * Drives sign-in across the account list: a failure with accounts left advances selectedIndex
     * and calls attemptSignIn; success, or failure on the last account, ends the loop. Example:
     * with 3 accounts, a failure at index 1 moves to index 2, and a failure at index 2 gives 2 + 1
     * >= 3, so the login-failed toast is shown.
     */
    private void onLoginComplete(String status, UserInfo user, ServerInfo server, String code) {
        SignInActivity activity = (SignInActivity) target;
        if (activity.isFinishing()) return;

        if ("1".equals(status) || activity.selectedIndex + 1 >= activity.accountList.size()) {
            activity.dialogHelper.dismiss();

            if (!status.equals("1")) {
                activity.showLoading(true);
                Toasty.makeText(activity, true, activity.getString(R.string.err_login_failed), 0);
                return;
            }

            // On success the form fields go to createAccount (host with spaces removed, type
            // chosen by showPassword), and its return value is stored as user_id.
            String resultCode = activity.apiClient.createAccount(new LoginRequest(
                    "",
                    activity.emailInput.getText().toString(),
                    activity.passwordInput.getText().toString(),
                    activity.confirmInput.getText().toString(),
                    activity.hostInput.getText().toString().replace(" ", ""),
                    Boolean.TRUE.equals(activity.showPassword) ? "xui" : "stream"
            ));

            SharedPreferences.Editor editor = activity.settings.editor;
            editor.putString("user_id", resultCode);
            editor.apply();
            activity.settings.saveLoginDetails(user, server);
            // showPassword TRUE selects one_ui; FALSE or null select stream, matching the
            // xui/stream choice above.
            activity.settings.setLoginType(Boolean.TRUE.equals(activity.showPassword) ? "one_ui" : "stream");

            // Live format comes from code: empty gives 0, any text containing m3u8 gives 2,
            // anything else gives 1; for example "hls_m3u8" gives 2 and "ts" gives 1.
            if (code.isEmpty()) {
                activity.settings.setLiveFormat(0);
            } else if (code.contains("m3u8")) {
                activity.settings.setLiveFormat(2);
            } else {
                activity.settings.setLiveFormat(1);
            }

            activity.settings.saveAnyName(activity.emailInput.getText().toString());
            // Each flag goes through the shared settings editor and is applied on its own;
            // first_open false with islogged and autologin true are all written before launchHome
            // runs.
            SharedPreferences.Editor firstOpenEditor = activity.settings.editor;
            firstOpenEditor.putBoolean("first_open", false);
            firstOpenEditor.apply();
            SharedPreferences.Editor loggedEditor = activity.settings.editor;
            loggedEditor.putBoolean("islogged", true);
            loggedEditor.apply();
            SharedPreferences.Editor autoLoginEditor = activity.settings.editor;
            autoLoginEditor.putBoolean("autologin", true);
            autoLoginEditor.apply();
            Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            AppUtils.launchHome(activity);
        } else {
            // The index advances before the retry so attemptSignIn uses the next account.
            activity.selectedIndex++;
            activity.attemptSignIn();
        }
    }

    /**
     * Only a "1" status on a live activity saves the login and sets islogged; any other status
     * changes nothing.
     */
    private void onOneUILoginResult(String status, UserInfo user, ServerInfo server, String code) {
        UiStreamActivity activity = (UiStreamActivity) target;
        if (!activity.isFinishing() && status.equals("1")) {
            activity.settings.saveLoginDetails(user, server);
            SharedPreferences.Editor editor = activity.settings.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onPlaylistResult(String status, String msg, ArrayList playlist) {
        // Ends a playlist import: the importer shown by onStart for kind 10 is closed, then an
        // empty playlist or a non-"1" status calls showLoading(true) with a message, undoing
        // onStart's showLoading(false), while a non-empty playlist is saved and PlaylistActivity
        // opens.
        AddPlaylistActivity activity = (AddPlaylistActivity) target;
        if (activity.isFinishing()) return;

        activity.importer.dismiss();
        if (status.equals("1")) {
            if (playlist.isEmpty()) {
                activity.showLoading(true);
                Toasty.makeText(activity, true, activity.getString(R.string.err_no_data_found), 0);
            } else {
                activity.fileSettings.savePlaylist(playlist);
                // A null fileMode is not FALSE, so it skips the account step just like TRUE.
                if (Boolean.FALSE.equals(activity.fileMode)) {
                    // The name input fills three fields and the URL input the host, with type
                    // playlist; the returned code is stored as user_id.
                    String resultCode = activity.playlistHelper.createAccount(new LoginRequest(
                            "",
                            activity.nameInput.getText().toString(),
                            activity.nameInput.getText().toString(),
                            activity.nameInput.getText().toString(),
                            activity.urlInput.getText().toString(),
                            "playlist"
                    ));
                    SharedPreferences.Editor editor = activity.settings.editor;
                    editor.putString("user_id", resultCode);
                    editor.apply();
                }

                Toast.makeText(activity, activity.getString(R.string.playlist_saved), Toast.LENGTH_SHORT).show();
                Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                activity.settings.setLoginType("playlist");
                activity.settings.saveAnyName(activity.nameInput.getText().toString());
                // CLEAR_TOP together with finish keeps this screen off the back stack once the
                // playlist screen opens.
                Intent in = new Intent(activity, PlaylistActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(in);
                activity.finish();
            }
        } else {
            activity.showLoading(true);
            Toasty.makeText(activity, true, msg, 0);
        }
    }

    /**
     * Sets up each kind's loading UI, which the matching completion callback later undoes; kinds
     * without a case do nothing.
     */
    @Override
    public void onStart() {
        switch (kind) {
            case 10: {
                AddPlaylistActivity activity = (AddPlaylistActivity) target;
                activity.showLoading(false);
                activity.importer.show();
                return;
            }
            case 17:
                ((EPGOneActivity) target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 18:
                ((GalleryActivity) target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 22: {
                PlayerLiveActivity liveActivity = (PlayerLiveActivity) target;
                liveActivity.epgContainer.setVisibility(View.GONE);
                liveActivity.epgTitle.setText("");
                liveActivity.epgTime.setText("");
                return;
            }
            case 24: {
                SignInActivity signInActivity = (SignInActivity) target;
                signInActivity.showLoading(false);
                if (!signInActivity.dialogHelper.isShowing()) {
                    signInActivity.dialogHelper.show();
                }
                return;
            }
            case 25:
                ((SignInCodeActivity) target).dialogHelper.show();
                return;
            case 26: {
                SignInDeviceActivity deviceActivity = (SignInDeviceActivity) target;
                // The loading state replaces the list only while no devices are loaded, so a
                // reload over existing entries keeps them visible.
                if (deviceActivity.devices.isEmpty()) {
                    deviceActivity.deviceList.setVisibility(View.GONE);
                    deviceActivity.loadingBar.setVisibility(View.VISIBLE);
                    deviceActivity.emptyContainer.setVisibility(View.GONE);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Adds an int option to target, which must already be the kind-4 JSONObject; a JSONException
     * becomes an unchecked RuntimeException naming the key and value.
     */
    public void putJsonOption(String key, int value) {
        try {
            ((JSONObject) this.target).put(key, value);
        } catch (JSONException ex) {
            throw new RuntimeException("Illegal JSON value " + key + ": " + value);
        }
    }

    /**
     * Runs when a load finishes: reads SharedState.ready under its lock, then either reports an
     * IOException wrapping ConcurrentModificationException to the sink's reporter or asks the sink
     * to retry. A null target makes it a no-op.
     */
    private void finishTracking(TransferSource dataSpec, long startMs, long endMs) {
        LoadSink playerCallback = (LoadSink) target;
        if (playerCallback != null) {
            boolean ready;
            synchronized (SharedState.lock) {
                ready = SharedState.ready;
            }
            if (!ready) {
                playerCallback.reporter.report(new IOException(new ConcurrentModificationException()));
            } else {
                playerCallback.retry();
            }
        }
    }

    /**
     * Reports each load error to the sink's reporter and returns CONTINUE whatever failureCount
     * is.
     */
    @Override
    public LoadErrorAction onLoadError(TransferSource dataSpec, long startMs, long endMs, IOException exception, int failureCount) {
        LoadSink playerCallback = (LoadSink) target;
        if (playerCallback != null) {
            playerCallback.reporter.report(exception);
        }
        return LoadErrorActions.CONTINUE;
    }

    @Override
    public Object parseXml(Uri outputUri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) target).newPullParser();
            parser.setInput(inputStream, null);
            XmlFeedParser feedParser = new XmlFeedParser(outputUri.toString());
            return feedParser.parse(parser);
        } catch (XmlPullParserException e) {
            throw ParseErrors.create(null, e);
        }
    }

    /**
     * Kind 11 fades an ImageView target to 45% opacity; every other kind expects a DelayedAction
     * whose own target is a UiStreamActivity and fades its logo to 55%. Both animations take 900
     * ms.
     */
    @Override
    public void onDismiss() {
        switch (kind) {
            case 11:
                ((ImageView) target).animate().alpha(0.45f).setDuration(900L).start();
                return;
            default:
                ((UiStreamActivity) ((DelayedAction) target).target).logoView.animate().alpha(0.55f).setDuration(900L).start();
        }
    }

    /**
     * Kind 20 forwards the position to MultipleScreenActivity; any other kind stores it as
     * screen_data, swaps the selector layout for the main one and, 500 ms later, runs ActionTask
     * 26 with this dispatcher. The no-argument Handler binds to the calling thread's Looper, so
     * this must run on a thread that has one.
     */
    public void onScreenSelected(int screenPos) {
        switch (kind) {
            case 20:
                ((MultipleScreenActivity) target).selectScreen(screenPos);
                return;
        }
        SettingMultiScreenActivity activity = (SettingMultiScreenActivity) target;
        SharedPreferences.Editor editor = activity.screenPreferences.editor;
        editor.putInt("screen_data", screenPos);
        editor.apply();
        activity.findViewById(R.id.screen_select_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ActionTask(26, this), 500L);
    }

    /**
     * Works only on the head of the download queue. The parallel lists items, fileNames, urls,
     * dirs and queue must stay index-aligned, so all five drop index 0 together. A failed write is
     * reported, its partial file deleted, and the entry dequeued. A null body throws before
     * anything is dequeued.
     */
    public void onDownloadResponse(Response response) {
        DownloadService service = (DownloadService) target;

        ResponseBody responseBody = response.body;
        DownloadProgressHandler fileDownloadCallback = new DownloadProgressHandler();
        fileDownloadCallback.owner = service;
        fileDownloadCallback.lastUpdateTime = 0L;
        fileDownloadCallback.lastPositionUs = 0L;

        if (responseBody == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        try {
            // Bytes flow from the body through ProgressInputSource, which reports to the handler
            // against contentLength, into a BufferedStream that encryptFile writes to the head
            // entry's dir/fileName.
            BufferedStream bufferedSource = new BufferedStream(new ProgressInputSource(
                    responseBody.source().inputStream(),
                    fileDownloadCallback,
                    responseBody.contentLength()
            ));
            // Always use queue index 0 as downloaded items are removed from the list
            service.downloadWriter.encryptFile((String) DownloadService.dirs.get(0) + "/" + (String) DownloadService.fileNames.get(0),
                    bufferedSource, (DownloadItem) DownloadService.items.get(0));
        } catch (Exception e) {
            // A failed download is reported and its partial file removed; the queue moves on.
            Log.e("DownloadService", "download failed", e);
            new File((String) DownloadService.dirs.get(0) + "/" + (String) DownloadService.fileNames.get(0)).delete();
            service.handler.post(() -> Toast.makeText(service, R.string.failed_to_try_again, Toast.LENGTH_SHORT).show());
        }

        // Nothing is dequeued or signalled when the queue is already empty; otherwise both a
        // success and a failure dequeue the head.
        ArrayList mQueue = DownloadService.queue;
        if (!mQueue.isEmpty()) {
            DownloadService.items.remove(0);
            DownloadService.fileNames.remove(0);
            DownloadService.urls.remove(0);
            DownloadService.dirs.remove(0);
            mQueue.remove(0);
            // If isRunning is not TRUE and entries remain, a new thread runs ActionTask 4 on the
            // service; otherwise message 2 with "0" goes to the handler and finished is set TRUE.
            if (!Boolean.TRUE.equals(service.isRunning) && !mQueue.isEmpty()) {
                service.thread = new Thread(new ActionTask(4, service));
                service.thread.start();
            } else {
                Message msg = service.handler.obtainMessage();
                msg.what = 2;
                msg.obj = "0";
                service.handler.sendMessage(msg);
                service.finished = Boolean.TRUE;
            }
        }
    }

    /**
     * Averages the start and end readings and divides by one million for display; for example
     * 40,000,000 and 60,000,000 average to 50,000,000, so formatMbps receives 50.0 and the updater
     * receives the raw 50,000,000.
     */
    public void onSpeedSampled(SpeedSample speedSample) {
        double endValue = speedSample.endSpeed.doubleValue();
        double averageBps = (speedSample.startSpeed.doubleValue() + endValue) / 2.0;
        double averageMbps = averageBps / 1000000.0;

        NetworkSpeedActivity activity = (NetworkSpeedActivity) this.target;
        activity.speedText = NetworkSpeedActivity.formatMbps((float) averageMbps);
        activity.runOnUiThread(new SpeedTextUpdater(this, averageBps, 0));
        activity.lastSpeedText = activity.speedText;
    }

    /**
     * Kind 1 builds a cached pool: no core threads, a SynchronousQueue hands each task straight to
     * an idle or new thread, the thread count is effectively unbounded, and idle threads end after
     * 60 seconds.
     */
    public CallbackDispatcher(ThreadFactory factory) {
        this.kind = 1;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), factory);
        this.target = executor;
    }

    /**
     * Stores a caller-supplied target, which must be the type that the kind's callbacks cast it
     * to.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 builds an HTTP client with a disk cache; every other kind builds an in-memory
     * LruCache sized from the app's memory class.
     */
    public CallbackDispatcher(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 8: {
                File cache = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                if (!cache.exists()) {
                    cache.mkdirs();
                }

                // Fallback of 5 MiB, kept when the volume cannot be queried.
                long size = 5242880L;

                try {
                    StatFs statfs = new StatFs(cache.getAbsolutePath());
                    // Aims for 2% of the cache directory's volume, clamped to 5–50 MiB below; for
                    // example a 64 GiB volume gives about 1.28 GiB, cut to 50 MiB, and a 100 MiB
                    // volume gives 2 MiB, raised to 5 MiB.
                    size = statfs.getBlockCountLong() * statfs.getBlockSizeLong() / 50L;
                } catch (IllegalArgumentException ignored) {
                }

                size = Math.max(Math.min(size, 52428800L), 5242880L);
                ClientBuilder clientBuilder = new ClientBuilder();
                clientBuilder.cache = new Cache(cache, size);
                HttpClient client = new HttpClient(clientBuilder);
                target = client;
                break;
            }
            default: {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Apps with the large-heap flag size from getLargeMemoryClass; the cache gets one
                // seventh of the class in bytes, so 256 MB gives 268435456 / 7 = 38347922.
                int memoryClass = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        ? activityManager.getLargeMemoryClass()
                        : activityManager.getMemoryClass();
                long maxSize = memoryClass * 1024 * 1024L / 7;
                LruCache memoryCache = new LruCache((int) maxSize);
                target = memoryCache;
            }
        }
    }

    /**
     * Kind 24 runs the multi-account sign-in; every other kind handles the single login on
     * UiStreamActivity.
     */
    @Override
    public void onLoginResult(String loginType, UserInfo playerModel, ServerInfo isLiveList, String email) {
        switch (this.kind) {
            case 24:
                this.onLoginComplete(loginType, playerModel, isLiveList, email);
                break;
            default:
                this.onOneUILoginResult(loginType, playerModel, isLiveList, email);
        }
    }

    /**
     * Kind 17 fills the EPG screen, kind 18 the gallery, and every other kind the live player's
     * EPG overlay.
     */
    @Override
    public void onListLoaded(ArrayList items) {
        switch (this.kind) {
            case 17:
                this.onItemsRetrieved(items);
                return;
            case 18:
                this.onGalleryLoaded(items);
                return;
            default:
                this.onEpgFetched(items);
        }
    }

    /**
     * Both result entry points share one handler that casts to ActivityResult, so any other result
     * type throws ClassCastException.
     */
    @Override
    public void onActivityResult(Object result) {
        this.onActivityResult((ActivityResult) result);
    }

    @Override
    public void onResult(Object result) {
        this.onActivityResult((ActivityResult) result);
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onTransferInit(TransferSource source, long startMs, long endMs, boolean released) {
    }

    @Override
    public void onLoadRetry(TransferSource source, long startMs, long endMs, int retryCount) {
    }

    @Override
    public void onLoadFinished(TransferSource source, long startMs, long endMs) {
        this.finishTracking(source, startMs, endMs);
    }

    /**
     * Reverses onScreenSelected: shows the selector, hides the main layout and refreshes the
     * preview. Kind 20 does nothing, and the default branch simply falls into the empty case at
     * its end.
     */
    public void updateScreenViews() {
        switch (this.kind) {
            default:
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) this.target;
                View view = activity.findViewById(R.id.screen_select_layout);
                view.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.main_layout).setVisibility(View.GONE);
                activity.updateScreenPreview();
            case 20:
        }
    }

    /**
     * Synchronized on this dispatcher; a null route fails the check and throws before the kind-3
     * route set is touched.
     */
    public synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNullParameter(route, "route");
        ((LinkedHashSet) this.target).remove(route);
    }
}
