/*
 * Packs many small deferred jobs into one Runnable: the constructor stores three untyped slots
 * plus a kind number, and run() switches on that kind to cast the slots and perform one job.
 * Callers build an instance and hand it to a handler or executor; JsBridge, for example, posts
 * kind 0 to the main looper to evaluate JavaScript in its WebView. The slots are only read when
 * the task runs, so the objects passed must still be usable then. A slot of the wrong type for its
 * kind fails with ClassCastException.
 */
package app.player;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.window.SurfaceSyncGroup;

import androidx.emoji2.text.q_2;
import androidx.nemosofts.material.Toasty;

import analytics.EventCallback;
import analytics.EventTime;
import analytics.SessionState;
import analytics.SurfaceHelper;

import audio.OutputHolder;

import channels.ChannelHolder;
import channels.ChannelRequest;
import channels.ChannelState;
import channels.Segment;
import channels.TrackMap;
import channels.TrackRegistry;
import channels.Tracker;

import kotlin.jvm.internal.Intrinsics;

import com.welmetro.rebuild.activity.GetActivity;
import com.welmetro.rebuild.activity.LauncherActivity;

import C0.F_2;

import app.content.RemoteFetchTask;

import dialog.DialogBuilder;
import dialog.DialogParams;

import engine.MediaChunk;
import engine.PlayerLoader;
import engine.SessionHolder;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import app.player2.AppUtils2;

import identity.MediaIdentity;


import app.listeners.LauncherDialogListener;
import listeners.SyncListener;
import app.listeners.ThemeRequestHelper;

import app.media.OrientationHelper;
import app.media.TaggedHolder;

import mediasession.CommandResult;
import mediasession.ControllerCallback;
import mediasession.ControllerInfo;
import mediasession.MediaKeyHandler;
import mediasession.MediaSessionImpl;
import mediasession.MediaSessionStub;
import mediasession.RemoteCallback;
import mediasession.SessionCommand;

import renderer.PeriodHolder;

import reporting.ReportCallback;

import retry.RetryListener;
import retry.RetryState;

import androidx.media3.common.Format;
import androidx.media3.common.Player;

import com.welmetro.rebuild.R;

import support.FontHelper;
import support.YouTubeUtils;

import surface.SurfaceSyncHolder;

import sync.SyncFactory;
import sync.SyncFlags;

import util.Logger;
import util.Util;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    // The kind of task this Runnable represents
    public final int taskKind;

    // These are loosely typed; meaning depends on taskKind
    public final Object source;
    public final Object value;
    public final Object extra;

    /**
     * Note the argument order: source, value, extra, then the kind last. JsBridge passes (webView,
     * function, quoted args, 0).
     */
    public TaskRunnable(Object source, Object value, Object extra, int taskKind) {
        this.taskKind = taskKind;
        this.source = source;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Kinds 0 to 15 have their own cases; any other number falls through to the channel update
        // in default.
        switch (taskKind) {
            case 0: {
                WebView this_invoke = (WebView) source;
                String function = (String) value;
                List<String> stringArgs = (List<String>) extra;

                Intrinsics.checkNotNullParameter(this_invoke, "$this_invoke");
                Intrinsics.checkNotNullParameter(function, "$function");
                Intrinsics.checkNotNullParameter(stringArgs, "$stringArgs");
                // Builds a javascript: URL from the function name and the already formatted
                // arguments. For example, function seekTo with arguments 12.5 and true gives
                // javascript:seekTo(12.5,true); string arguments arrive already quoted and escaped
                // by JsBridge.
                String jsCall = "javascript:" + function +
                        "(" +
                        String.join(",", stringArgs) +
                        ")";

                // Runs on whatever thread executes this task; JsBridge posts it to the main
                // looper, where WebView calls belong.
                this_invoke.loadUrl(jsCall);
                break;
            }
            case 1: {
                GetActivity activity = (GetActivity) source;
                String url = (String) value;
                String json = (String) extra;

                int i = GetActivity.REQUEST_CODE;
                // Without a validated network only a toast is shown and nothing is fetched.
                // Otherwise the JSON and a TaggedHolder around the URL (tag 6) go to
                // RemoteFetchTask.
                if (!AppUtils2.hasValidatedNetwork(activity)) {
                    Toasty.makeText(activity, true,
                            activity.getString(R.string.err_internet_connection),
                            0);
                } else {
                    Boolean app = Boolean.FALSE;
                    new RemoteFetchTask(
                            activity,
                            app,
                            json,
                            new TaggedHolder(activity, url, 6, false)
                    ).execute();
                }
                break;
            }
            case 2: {
                LauncherActivity activity = (LauncherActivity) source;
                String title = (String) value;
                String message = (String) extra;

                int j = LauncherActivity.DEFAULT_LAUNCH_TYPE;
                DialogBuilder builder1 = new DialogBuilder(activity, R.style.LauncherDialogTheme);
                builder1.setTitle(title);
                DialogParams params = builder1.params;
                params.message = message;
                params.cancelable = false;
                // Retry is offered only when the title is exactly the internet-connection error
                // text. The close-app button is added in every case.
                if (title.equals(activity.getString(R.string.err_internet_connection))) {
                    params.positiveButtonText = activity.getString(R.string.button_retry);
                    params.positiveButtonListener = new LauncherDialogListener(activity, 0);
                }

                params.negativeButtonText = activity.getString(R.string.button_close_app);
                params.negativeButtonListener = new LauncherDialogListener(activity, 1);
                builder1.create().show();
                break;
            }
            case 3: {
                TaggedHolder holder = (TaggedHolder) source;
                int sdkInt = Util.SDK_INT;
                m0.A_2 player = ((PlayerHolder) (PeriodHolder) holder.secondary).player;
                // Stores the new Format on the player's O field before the event is built, then
                // sends event 1017 carrying that format and the chunk. Case 10 does the same with
                // P, 1009 and ReportCallback.
                Format target = player.O = (Format) value;
                SessionState state = player.sessionState;
                EventTime eventTime = state.createEventTime();
                MediaChunk chunk = (MediaChunk) extra;
                state.sendEvent(eventTime, 1017, new EventCallback(eventTime, target, chunk));
                break;
            }
            case 4:
                ImageView imageView = (ImageView) value;
                // The size is read when the task runs, not when it was created; before the view is
                // laid out both values are 0.
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                Bitmap bitmap = (Bitmap) source;
                ImageView posterView = (ImageView) extra;
                AppUtils2.showPosterImage(bitmap, imageView, posterView, width, height);
                break;
            case 5: {
                androidx.emoji2.text.l_2 task = (androidx.emoji2.text.l_2) source;
                final YouTubeUtils callback = (YouTubeUtils) value;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;

                task.getClass();
                try {
                    final OrientationHelper frag = FontHelper.findProvider(task.n);
                    // A missing provider is thrown into the catch below, so it ends the same way
                    // as any other failure.
                    if (frag == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    q_2 emojiCompat = (q_2) ((androidx.emoji2.text.i_2) frag.loader);
                    // The executor is assigned while holding the lock on emojiCompat.q, before the
                    // k_2 built from the callback and executor is passed to the loader.
                    synchronized (emojiCompat.q) {
                        emojiCompat.s = executor;
                    }
                    final androidx.emoji2.text.k_2 distributor = new androidx.emoji2.text.k_2(callback, executor);
                    ((androidx.emoji2.text.i_2) frag.loader).a(distributor);
                } catch (Throwable t) {
                    // On any failure the callback gets the Throwable and the executor is shut
                    // down, so it accepts no further tasks.
                    callback.reportError(t);
                    executor.shutdown();
                }
                break;
            }
            case 6: {
                ListenableFuture src = (ListenableFuture) source;
                final SettableFuture first = (SettableFuture) value;
                final Function out = (Function) extra;
                Object in;
                // Completes first with out applied to src's result. If src was cancelled, first is
                // cancelled; each failure is copied into first instead of being thrown.
                try {
                    in = FontHelper.awaitResult(src);
                } catch (CancellationException e) {
                    first.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // ExecutionException is unwrapped to its cause; the wrapper itself is stored
                    // only when the cause is null.
                    Throwable t = e.getCause();
                    if (t == null) {
                        first.setException(e);
                    } else {
                        first.setException(t);
                    }
                    return;
                } catch (RuntimeException e) {
                    first.setException(e);
                    return;
                } catch (Error e) {
                    first.setException(e);
                    return;
                }
                try {
                    // An exception from the function also lands in first, so a failing function
                    // fails first rather than the executing thread.
                    first.set(out.apply(in));
                } catch (Throwable t) {
                    first.setException(t);
                }
                break;
            }
            case 7: {
                SettableFuture first = (SettableFuture) source;
                Runnable second = (Runnable) value;
                Object third = extra;
                try {
                    // A cancelled future skips the work entirely. Otherwise second runs and first
                    // completes with third, or with the exception second throws.
                    if (!first.isCancelled()) {
                        second.run();
                        first.set(third);
                    }
                } catch (Throwable t) {
                    first.setException(t);
                }
                break;
            }
            case 8: {
                PlayerLoader loader = (PlayerLoader) source;
                d0.m0_2 parent = (d0.m0_2) value;
                java.util.List<Object> formats = parent.groups;

                // The getClass() calls throw NullPointerException early if the loader, the session
                // or the helper is null.
                loader.getClass();
                SessionState state = loader.sessionState;
                Player session = state.session;
                session.getClass();
                ThemeRequestHelper fan = (ThemeRequestHelper) state.requestHelper;
                fan.getClass();

                // The group list is copied into an immutable list. With an empty list, fourth and
                // target keep their previous values.
                fan.first = ImmutableList.copyOf(formats);
                if (!formats.isEmpty()) {
                    fan.fourth = (F_2) formats.get(0);
                    F_2 best = (F_2) extra;
                    best.getClass();
                    fan.target = best;
                }
                // The best entry is searched only once: after third is set, later runs reuse it.
                if (fan.third == null) {
                    fan.third = ThemeRequestHelper.findBestEntry(
                            session,
                            (ImmutableList) fan.first,
                            (F_2) fan.fourth,
                            (d0.d0_2) fan.value);
                }
                // Selection is refreshed from the session's current timeline on every run, whether
                // or not the lists changed.
                fan.updateSelection(session.getCurrentTimeline());
                break;
            }
            // Unpacks value as a Pair of an Integer and an F_2, and reports them with the
            // exception in extra through notifyLoadError.
            case 9: {
                ((SessionState) ((SessionHolder) source).holder.listener).notifyLoadError(
                        (Integer) ((Pair<?, ?>) value).first,
                        (F_2) ((Pair<?, ?>) value).second,
                        (Exception) extra);
                break;
            }
            case 10: {
                OutputHolder holder = (OutputHolder) source;
                int sdkInt = Util.SDK_INT;
                m0.A_2 player = ((PlayerHolder) holder.wrapper).player;
                Format target = player.P = (Format) value;
                SessionState state = player.sessionState;
                EventTime eventTime = state.createEventTime();
                MediaChunk chunk = (MediaChunk) extra;
                state.sendEvent(eventTime, 1009, new ReportCallback(eventTime, target, chunk));
                break;
            }
            case 11: {
                RetryState state = (RetryState) source;
                RetryListener listener = (RetryListener) value;
                Exception e = (Exception) extra;
                // Reports the attempt number and format kept in the retry state, together with the
                // exception.
                listener.onFailure(state.attempt, state.format, e);
                break;
            }
            case 12: {
                ((Runnable) value).run();
                // The runnable in value runs before the command in extra is unregistered from the
                // callbacks.
                SessionCommand command = (SessionCommand) extra;
                ((MediaSessionImpl) source).holder.callbacks.unregister(command);
                break;
            }
            case 13: {
                MediaKeyHandler handler = (MediaKeyHandler) source;
                MediaSessionImpl session = handler.session;
                SessionCommand command = (SessionCommand) value;
                // A command the session can handle replays the key event with false as the second
                // argument. Otherwise a CommandResult with code 7 is sent back through the stub.
                // Either way pending is cleared afterwards.
                if (session.canHandle(command)) {
                    session.handleKeyEvent((KeyEvent) extra, false);
                } else {
                    MediaIdentity identity = command.identity;
                    identity.getClass();
                    MediaSessionStub stub = session.stub;
                    stub.getClass();
                    stub.sendCommand(1, new CommandResult(stub, 7), identity, true);
                }
                handler.pending = null;
                break;
            }
            case 14: {
                MediaSessionImpl session = (MediaSessionImpl) source;
                // Nothing runs once the session has been released, so the callback never receives
                // a released session's controller info.
                if (!session.isReleased()) {
                    ControllerInfo info = session.controllerInfo;
                    ((ControllerCallback) value).execute(info, (RemoteCallback) extra);
                }
                break;
            }
            case 15: {
                SurfaceSyncHolder finisher = (SurfaceSyncHolder) source;
                SurfaceView surfaceView = (SurfaceView) value;
                Runnable windowReady = (Runnable) extra;
                finisher.getClass();
                AttachedSurfaceControl rootControl = surfaceView.getRootSurfaceControl();
                // getRootSurfaceControl returns null when the view is not attached to a window; in
                // that case no sync group is made and windowReady never runs.
                if (rootControl != null) {
                    SurfaceSyncGroup syncGroup = SyncFactory.create();
                    finisher.syncGroup = syncGroup;
                    Logger.logResult(
                            syncGroup.add(rootControl, new SyncListener(1)));
                    // windowReady runs after the root control joins the new group, which is kept
                    // on finisher, and before SurfaceHelper.attach.
                    windowReady.run();
                    SurfaceHelper.attach(rootControl, SyncFlags.defaults());
                }
                break;
            }
            default: {
                ChannelRequest channelRequest = (ChannelRequest) source;
                // Renames the channel first. When the tracker has a segment, the segment is
                // recorded in the registry under the tracker's id and the state is marked dirty;
                // refresh runs in both cases.
                ChannelHolder channel = (ChannelHolder) channelRequest.holder.owner;
                channel.name = (String) value;
                Tracker tracker = (Tracker) extra;
                Segment segment = tracker.getSegment();
                ChannelState state = channel.state;
                if (segment != null) {
                    TrackRegistry registry = state.registry;
                    int i = tracker.getId();
                    TrackMap trackMap = registry.map;
                    Integer num = Integer.valueOf(i);
                    trackMap.entries.put(num, segment);
                    state.dirty = true;
                }
                state.refresh();
                break;
            }
        }
    }
}
