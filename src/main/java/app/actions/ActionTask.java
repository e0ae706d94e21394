/*
 * Runs one of many short actions on a target object, with the action chosen by the integer kind
 * fixed at construction, so one Runnable class can serve many screens. Each kind from 0 to 28 has
 * its own branch, and any other value takes the SettingUIActivity branch. A branch casts target to
 * the type its kind expects, sometimes reaching the screen through a wrapper's host, activity or
 * target field. It then does one job: recreate an activity, release a player, enqueue a download
 * request, start a speed test, trigger a paginated load, restore a saved playback position, or
 * finish a settings save with a toast. The task keeps no state between runs beyond its two final
 * fields.
 */
package app.actions;

import app.media.CallbackDispatcher;

import dispatch.CallDispatcher;

import app.listeners.PaginationScrollListener;
import app.listeners.FilterCallback2;
import app.listeners.ThemeRequestHelper;
import app.listeners.PlayerEventForwarder;
import app.listeners.EpgLoader;

import player.PlayerController;

import platform.PlatformHolder;

import speedtest.SpeedTestTask;

import app.common.LoadResult;

import app.state.AppState;

import app.ui.dialog.DialogHelper;

import app.content.CategoryLoadTask;

import app.models.ChannelItem2;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.DatabaseHelper2;

import httpcalls.PendingCall;
import httpcalls.ExecutedCall;

import headers.HeadersBuilder;

import app.http.HttpClient;
import httpclient.RequestUrl;

import kotlin.jvm.internal.Intrinsics;

import lifecycle.CompletionHandler;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.DownloadService;
import com.welmetro.rebuild.activity.FilterActivity;
import com.welmetro.rebuild.activity.FilterPlaylistActivity;
import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.NetworkSpeedActivity;
import com.welmetro.rebuild.activity.OpenVPNActivity;
import com.welmetro.rebuild.activity.PlayerEpisodesActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerMovieActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;
import com.welmetro.rebuild.activity.RadioActivity;
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.SettingAutomationActivity;
import com.welmetro.rebuild.activity.SettingFormatActivity;
import com.welmetro.rebuild.activity.SettingGeneralActivity;
import com.welmetro.rebuild.activity.SettingMultiScreenActivity;
import com.welmetro.rebuild.activity.SettingPlayerActivity;
import com.welmetro.rebuild.activity.SettingTimeFormatActivity;
import com.welmetro.rebuild.activity.SettingUIActivity;

import java.lang.reflect.Method;
import java.net.CookieManager;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionTask implements Runnable {

    /**
     * Selects the branch of run(). Values 0 to 28 each have a case, and any other value, negative
     * ones included, falls to the SettingUIActivity branch.
     */
    public final int kind;
    /**
     * The object each branch casts and works on. Its required type depends on kind, and a mismatch
     * raises ClassCastException when run() casts it. Several kinds expect a
     * PaginationScrollListener, PlayerEventForwarder or CallbackDispatcher here and reach the
     * screen through that object's host, activity or target field.
     */
    public final Object target;

    /**
     * Stores the pair without checks; nothing verifies that o has the type kind expects until
     * run() executes.
     */
    public ActionTask(int kind, Object o) {
        this.kind = kind;
        this.target = o;
    }

    /**
     * Fixes kind at 12, the OpenVPNActivity branch; the text argument is not stored in any field.
     */
    public ActionTask(OpenVPNActivity activity, String text) {
        this.kind = 12;
        this.target = activity;
    }

    @Override
    public final void run() {
        // Every branch ends with return, so no case falls through into the next one.
        switch (kind) {
            case 0: // recreate the activity
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, and no recreate of any kind is attempted.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                Class resolvedClass = ActivityRecreateHelper.resolvedClass;
                // From API 28 on, the platform recreate is used directly; the reflective path
                // below is tried only on lower levels.
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // on API 26 and 27 the relaunch goes through the reflected method
                boolean needsRecreateMethod = sdkInt == 26 || sdkInt == 27;
                Method method = ActivityRecreateHelper.recreateMethod;
                // On API 26 or 27 the reflected method must be present, while other pre-28 levels
                // do not need it; in every case threadField or threadClass must be non-null. For
                // example, on API 27 with recreateMethod null the condition is false and control
                // drops to the plain recreate at the end, while on API 25 with threadField set the
                // try is entered.
                if ((!needsRecreateMethod || method != null)
                        && (ActivityRecreateHelper.threadField != null || ActivityRecreateHelper.threadClass != null)) {
                    try {
                        // Reads the token and instance fields from the activity by reflection. If
                        // either is null, the platform recreate is used instead of the wrapped
                        // relaunch.
                        Object tokenObj = ActivityRecreateHelper.tokenField.get(activity);
                        if (tokenObj == null) {
                            activity.recreate();
                            return;
                        }
                        Object instanceObj = ActivityRecreateHelper.instanceField.get(activity);
                        if (instanceObj == null) {
                            activity.recreate();
                            return;
                        }
                        Application application = activity.getApplication();
                        // The callbacks object is registered with the application before anything
                        // is posted, so it already receives lifecycle callbacks when the relaunch
                        // happens.
                        ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks(activity);
                        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
                        Handler mainHandler = ActivityRecreateHelper.mainHandler;
                        // This handler, carrying the token, is queued on the main handler before
                        // the relaunch. It therefore runs ahead of the second handler posted in
                        // the finally block, because messages on one Looper run in posting order.
                        mainHandler.post(new CompletionHandler(activityLifecycleCallbacks, 1, tokenObj));
                        try {
                            // Only API 26 and 27 call the reflected method with nine arguments.
                            // Other levels below 28 still call activity.recreate(), but wrapped by
                            // the lifecycle callbacks and the two posted handlers.
                            if (sdkInt != 26 && sdkInt != 27) {
                                activity.recreate();
                            } else {
                                method.invoke(instanceObj, tokenObj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                            }
                        } finally {
                            // Posted in finally, so the handler carrying the application and
                            // callbacks is queued even when the relaunch throws.
                            mainHandler.post(new CompletionHandler(application, 2, activityLifecycleCallbacks));
                        }
                        return;
                    } catch (Throwable th) {
                        // fall back to a plain recreate below
                    }
                }
                // Reached when the reflective preconditions fail or when any step inside the try
                // throws, including the relaunch itself.
                activity.recreate();
                return;
            case 1: // PlayerController
                PlayerController controller = (PlayerController) this.target;
                // Only releases the controller; there is no finishing or null check, so a null
                // target throws here.
                controller.release();
                return;
            case 2: // BrandBrowseActivity
                // reading the static field makes sure the class is initialized
                int firstIndex = BrandBrowseActivity.FIRST_INDEX;
                BrandBrowseActivity brandBrowseActivity = (BrandBrowseActivity) this.target;
                if (!brandBrowseActivity.isFinishing()) {
                    brandBrowseActivity.loadData();
                }
                return;

            case 3: // DetailsMovieActivity
                ((DetailsMovieActivity) this.target).updateSeekProgress();
                return;
            case 4: // DownloadService
                // Clears the running flag and installs a new HttpClient before the request is
                // built, so each run sends its call through a fresh client.
                DownloadService downloadService = (DownloadService) this.target;
                downloadService.running = Boolean.FALSE;
                downloadService.client = new HttpClient();
                LoadResult builder = new LoadResult(5);
                // The request always targets the first entry of DownloadService.URLS; if that
                // collection is empty, get(0) throws.
                builder.url((String) DownloadService.URLS.get(0));
                ((HeadersBuilder) builder.headers).set("Accept-Encoding", "identity");
                builder.method("GET", null);

                Map map = (Map) builder.tags;
                // The tag map is replaced with a new LinkedHashMap only when the existing one is
                // empty, so a non-empty map from the builder is kept and added to.
                if (map.isEmpty()) {
                    builder.tags = new LinkedHashMap();
                }
                Map tags = (Map) builder.tags;
                Object tag = Object.class.cast("c_tag");
                Intrinsics.checkNotNull(tag);
                // The tag string is stored under the key Object.class; the cast before it only
                // confirms the string is an Object.
                tags.put(Object.class, tag);
                ThemeRequestHelper request = builder.build();
                HttpClient client = downloadService.client;
                Objects.requireNonNull(client);
                // The new call is stored on the service as its call before it is enqueued.
                ExecutedCall executedCall = new ExecutedCall(client, request);
                downloadService.call = executedCall;
                CallbackDispatcher callback = new CallbackDispatcher(16, downloadService);

                AtomicBoolean atomicBoolean = executedCall.executed; // Ensure executed once
                // compareAndSet lets only one caller flip executed from false to true, and a
                // second enqueue of the same call object throws IllegalStateException. Each run
                // builds a new ExecutedCall, so this check only trips if the same object is
                // reused.
                if (!atomicBoolean.compareAndSet(false, true)) {
                    throw new IllegalStateException("Already Executed".toString());
                }
                executedCall.platform = PlatformHolder.INSTANCE.platform();
                // Calling getClass() here and on the dispatcher below acts only as a null check,
                // throwing NullPointerException before anything is queued.
                executedCall.eventListener.getClass();

                CallDispatcher dispatcher = client.dispatcher;
                PendingCall asyncCall = new PendingCall(executedCall, callback);
                dispatcher.getClass();
                // Adding to the deque and searching it happen under the dispatcher's monitor, so
                // both steps are atomic with respect to other code that synchronizes on the
                // dispatcher.
                synchronized (dispatcher) {
                    ((ArrayDeque) dispatcher.readyAsyncCalls).add(asyncCall);
                    String host = ((RequestUrl) request.url).host;
                    // share the per-host counter of a running or queued call to the same host
                    PendingCall sameHostCall = null;
                    // Running calls are searched before ready ones, and the first call whose host
                    // string is equal wins. Because asyncCall is already in the ready deque, the
                    // second search can match the call itself when no other call for that host is
                    // queued ahead, which leaves its own counter in place.
                    Iterator it = ((ArrayDeque) dispatcher.runningAsyncCalls).iterator();
                    while (it.hasNext()) {
                        PendingCall next = (PendingCall) it.next();
                        if (Intrinsics.areEqual(((RequestUrl) next.executedCall.request.url).host, host)) {
                            sameHostCall = next;
                            break;
                        }
                    }
                    if (sameHostCall == null) {
                        Iterator it2 = ((ArrayDeque) dispatcher.readyAsyncCalls).iterator();
                        while (it2.hasNext()) {
                            PendingCall next2 = (PendingCall) it2.next();
                            if (Intrinsics.areEqual(((RequestUrl) next2.executedCall.request.url).host, host)) {
                                sameHostCall = next2;
                                break;
                            }
                        }
                    }
                    if (sameHostCall != null) {
                        // Sharing one counter object makes calls to the same host count against a
                        // single per-host total; with no match, the call keeps its own counter.
                        asyncCall.callsPerHost = sameHostCall.callsPerHost;
                    }
                }
                // promoteCalls is called only after the monitor is released and the call is in the
                // ready deque.
                dispatcher.promoteCalls();
                return;

            case 5: // FilterActivity
                int defaultFilterType = FilterActivity.DEFAULT_FILTER_TYPE;
                FilterActivity filterActivity = (FilterActivity) this.target;
                filterActivity.getClass();
                // The getClass() call above is only a null check on the activity. The category
                // load is then started with the activity, the value 1 and a FilterCallback2 of
                // kind 0 that refers back to the same activity.
                new CategoryLoadTask(filterActivity, 1, new FilterCallback2(filterActivity, 0)).execute();
                return;

            case 6: // PaginationScrollListener
                // Kinds 6, 7, 8, 10, 18, 19 and 21 share one pattern. The target is a
                // PaginationScrollListener whose host is cast to the screen, a flag on that screen
                // is set to TRUE, and then its load method runs, so the load always starts with
                // the flag already set.
                FilterActivity filterActivity1 = (FilterActivity) ((PaginationScrollListener) this.target).host;
                filterActivity1.loaded = Boolean.TRUE;
                filterActivity1.loadFilters();
                return;

            case 7: // PaginationScrollListener
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) ((PaginationScrollListener) this.target).host;
                filterPlaylistActivity.loaded = Boolean.TRUE;
                filterPlaylistActivity.loadPlaylists();
                return;
            case 8: //LiveTvActivity
                // The host must be a LiveTvActivity here; a listener built for another screen but
                // given kind 8 fails this cast.
                LiveTvActivity liveTvActivity = (LiveTvActivity) ((PaginationScrollListener) this.target).host;
                liveTvActivity.loaded = Boolean.TRUE;
                liveTvActivity.fetchChannels();
                return;
            case 9: // LocalStorageActivity
                int defaultPosition = LocalStorageActivity.defaultPosition;
                Activity activity2 = (LocalStorageActivity) this.target;
                // Only isFinishing is checked before the preview dialog is shown, and the activity
                // is passed to it through the Activity type.
                if (!activity2.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity2);
                }
                return;

            case 10: // MovieActivity
                MovieActivity movieActivity = (MovieActivity) ((PaginationScrollListener) this.target).host;
                movieActivity.loaded = Boolean.TRUE;
                movieActivity.fetchMovies();
                return;

            case 11: // NetworkSpeedActivity
                int speedDelay = NetworkSpeedActivity.SPEED_DELAY;
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.target;
                if (!networkSpeedActivity.isFinishing()) {
                    // Connectivity is checked before any view changes. When the device is offline
                    // the screen stays as it was, only an error toast appears and no test is
                    // started.
                    if (!AppUtils2.isConnected(networkSpeedActivity)) {
                        Toasty.makeText(networkSpeedActivity, Boolean.TRUE, networkSpeedActivity.getString(R.string.err_internet_connection), 0);
                    } else {
                        Boolean enabled = AppState.ENABLED;
                        // The start view is hidden while the progress and speed views are shown.
                        networkSpeedActivity.startView.setVisibility(View.GONE);
                        networkSpeedActivity.progressView.setVisibility(View.VISIBLE);
                        networkSpeedActivity.speedView.setVisibility(View.VISIBLE);
                        // The task is set up field by field, with context, listener, url and mode
                        // all assigned before start() is called.
                        SpeedTestTask speedTestTask = new SpeedTestTask();
                        speedTestTask.context = networkSpeedActivity;
                        // Test results are routed through a CallbackDispatcher of kind 21 that
                        // targets this activity.
                        speedTestTask.listener = new CallbackDispatcher(21, networkSpeedActivity);
                        // The download address is passed through AppUtils.serverUrl before it is
                        // handed to the task.
                        speedTestTask.url = AppUtils.serverUrl("https://speedtest.example/uploads/1Mo.dat");
                        speedTestTask.mode = 1;
                        speedTestTask.start();
                    }
                }
                return;

            case 12: // OpenVPNActivity
                int openVpnDefault = OpenVPNActivity.DEFAULT_VALUE;
                OpenVPNActivity openVpnActivity = (OpenVPNActivity) this.target;
                // This is only a null check; the OpenVPNActivity branch does nothing else with the
                // activity.
                Objects.requireNonNull(openVpnActivity);
                return;

            case 13: // PlayerEpisodesActivity
                CookieManager episodesCookieManager = PlayerEpisodesActivity.cookieManager;
                ((PlayerEpisodesActivity) this.target).resumePlayback();
                return;

            case 14: // PlayerEventForwarder
                // Kinds 14 to 17 reach the player activity through the PlayerEventForwarder's
                // activity field and return early when that activity is finishing.
                PlayerEpisodesActivity activity3 = (PlayerEpisodesActivity) ((PlayerEventForwarder) this.target).activity;
                if (activity3.isFinishing()) {
                    return;
                }
                // The saved position is looked up under the epi_seek key with the selected
                // episode's id and title, and the result is passed to restoreSeek.
                DatabaseHelper2 database = activity3.database;
                ArrayList episodes = AppState.EPISODE_LIST;
                // AppState.selectedEpisodeIndex must be a valid index into AppState.EPISODE_LIST, or get
                // throws. The list is read twice, at the same index, for the stream id and the
                // name.
                activity3.restoreSeek(
                        database.getSavedSeek("epi_seek", ((ChannelItem2) episodes.get(AppState.selectedEpisodeIndex)).id,
                                ((ChannelItem2) episodes.get(AppState.selectedEpisodeIndex)).title));
                return;

            case 15: // PlayerEventForwarder
                PlayerLiveActivity activity4 = (PlayerLiveActivity) ((PlayerEventForwarder) this.target).activity;
                if (activity4.isFinishing()) {
                    return;
                }
                CookieManager liveCookieManager = PlayerLiveActivity.cookieManager;
                // Restarts the live stream only after the finishing check has passed.
                activity4.restartStream();
                return;
            case 16: // PlayerEventForwarder
                PlayerMovieActivity playerMovieActivity2 = (PlayerMovieActivity) ((PlayerEventForwarder) this.target).activity;
                if (playerMovieActivity2.isFinishing()) {
                    return;
                }
                // Looks up the saved position under movie_seek using the activity's movieId and
                // movieTitle, then seeks the player to it.
                playerMovieActivity2.seekTo(playerMovieActivity2.database.getSavedSeek("movie_seek", playerMovieActivity2.movieId, playerMovieActivity2.movieTitle));
                return;

            case 17: // PlayerEventForwarder
                PlayerSingleURLActivity activity5 = (PlayerSingleURLActivity) ((PlayerEventForwarder) this.target).activity;
                if (activity5.isFinishing()) {
                    return;
                }
                CookieManager singleUrlCookieManager = PlayerSingleURLActivity.COOKIE_MANAGER;
                activity5.startPlayback();
                return;

            case 18: // PaginationScrollListener
                PlaylistLiveTvActivity playlistLiveTvActivity = (PlaylistLiveTvActivity) ((PaginationScrollListener) this.target).host;
                // The playlist screens for kinds 18 and 19 set refreshPending, not loaded, before
                // their load call.
                playlistLiveTvActivity.refreshPending = Boolean.TRUE;
                playlistLiveTvActivity.loadChannels();
                return;
            case 19: // PaginationScrollListener
                PlaylistMovieActivity playlistMovieActivity = (PlaylistMovieActivity) ((PaginationScrollListener) this.target).host;
                playlistMovieActivity.refreshPending = Boolean.TRUE;
                playlistMovieActivity.loadMovies();
                return;

            case 20: // RadioActivity
                CookieManager radioCookieManager = RadioActivity.cookieManager;
                RadioActivity radioActivity = (RadioActivity) this.target;
                Objects.requireNonNull(radioActivity);
                // requireNonNull throws NullPointerException for a null target before the
                // EpgLoader is created and executed.
                new EpgLoader(radioActivity).execute();
                return;

            case 21: // PaginationScrollListener
                SeriesActivity seriesActivity = (SeriesActivity) ((PaginationScrollListener) this.target).host;
                // SeriesActivity sets loadFailed to TRUE before loadEpisodes, unlike the other
                // pagination kinds, which set loaded or refreshPending.
                seriesActivity.loadFailed = Boolean.TRUE;
                seriesActivity.loadEpisodes();
                return;

            case 22: // SettingAutomationActivity
                int automationDefault = SettingAutomationActivity.DEFAULT_VALUE;
                SettingAutomationActivity automationActivity = (SettingAutomationActivity) this.target;
                // Kinds 22 to 25, 27, 28 and the default branch share this finishing step:
                // modalWin is shown, progressBar is hidden and a settings_saved toast appears.
                // Each activity resolves these views and the string through its own findViewById
                // and getString.
                automationActivity.findViewById(R.id.modalWin).setVisibility(View.VISIBLE);
                automationActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toasty.makeText(automationActivity, Boolean.TRUE, automationActivity.getString(R.string.settings_saved), 1);
                return;

            case 23: // SettingFormatActivity
                int formatDefault = SettingFormatActivity.DEFAULT_VALUE;
                SettingFormatActivity formatActivity = (SettingFormatActivity) this.target;
                formatActivity.findViewById(R.id.modalWin).setVisibility(View.VISIBLE);
                formatActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toasty.makeText(formatActivity, Boolean.TRUE, formatActivity.getString(R.string.settings_saved), 1);
                return;

            case 24: // SettingGeneralActivity
                int generalDefault = SettingGeneralActivity.DEFAULT_VALUE;
                SettingGeneralActivity generalActivity = (SettingGeneralActivity) this.target;
                generalActivity.findViewById(R.id.modalWin).setVisibility(View.VISIBLE);
                generalActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toasty.makeText(generalActivity, Boolean.TRUE, generalActivity.getString(R.string.settings_saved), 1);
                return;

            case 25: // SettingMultiScreenActivity
                int multiScreenDefault = SettingMultiScreenActivity.DEFAULT_VALUE;
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) this.target;
                multiScreenActivity.findViewById(R.id.modalWin).setVisibility(View.VISIBLE);
                multiScreenActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toasty.makeText(multiScreenActivity, Boolean.TRUE, multiScreenActivity.getString(R.string.settings_saved), 1);
                return;

            case 26: // CallbackDispatcher
                // Here the target is a CallbackDispatcher, and its target field holds the
                // multi-screen activity.
                SettingMultiScreenActivity multiScreenActivity2 = (SettingMultiScreenActivity) ((CallbackDispatcher) this.target).target;
                // Uses the screen_save_content and screen_save_progress views and the
                // screens_saved string in place of modalWin, progressBar and settings_saved, then
                // refreshes the screen preview after the toast.
                multiScreenActivity2.findViewById(R.id.screen_save_content).setVisibility(View.VISIBLE);
                multiScreenActivity2.findViewById(R.id.screen_save_progress).setVisibility(View.GONE);
                Toasty.makeText(multiScreenActivity2, Boolean.TRUE, multiScreenActivity2.getString(R.string.screens_saved), 1);
                multiScreenActivity2.updateScreenPreview();
                return;
            case 27: // SettingPlayerActivity
                int playerLaunchFlag = SettingPlayerActivity.LAUNCH_FLAG_VALUE;
                SettingPlayerActivity playerActivity = (SettingPlayerActivity) this.target;
                playerActivity.findViewById(R.id.modalWin).setVisibility(View.VISIBLE);
                playerActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toasty.makeText(playerActivity, Boolean.TRUE, playerActivity.getString(R.string.settings_saved), 1);
                return;

            case 28: // SettingTimeFormatActivity
                int timeFormatLaunchFlag = SettingTimeFormatActivity.LAUNCH_FLAG_VALUE;
                SettingTimeFormatActivity timeFormatActivity = (SettingTimeFormatActivity) this.target;
                timeFormatActivity.findViewById(R.id.modalWin).setVisibility(View.VISIBLE);
                timeFormatActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toasty.makeText(timeFormatActivity, Boolean.TRUE, timeFormatActivity.getString(R.string.settings_saved), 1);
                return;

            default: // SettingUIActivity
                int uiLaunchFlag = SettingUIActivity.LAUNCH_FLAG_VALUE;
                // Any kind outside 0 to 28 lands here, so the target must be a SettingUIActivity
                // or this cast throws ClassCastException.
                SettingUIActivity uiActivity = (SettingUIActivity) this.target;
                uiActivity.findViewById(R.id.modalWin).setVisibility(View.VISIBLE);
                uiActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toasty.makeText(uiActivity, Boolean.TRUE, uiActivity.getString(R.string.settings_saved), 1);
                return;
        }
    }
}
