/*
 * Handler callback with two roles, chosen by kind. For kind 0 it keeps a DownloadService's
 * notification, id 1002, up to date. Message 0 shows the current item's name and an n/total
 * counter, message 1 sets the progress from the message object, and message 2 shows the completed
 * state and resets the count. Any other kind treats target as a ListenerRegistry and sends each
 * pending entry's collected state to its key through the registry's notifier. That walk stops
 * early when another message 1 is already queued.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import gestures.LevelChangeAdapter;
import app.events.ListenerEntry;
import app.events.ListenerRegistry;
import app.flags.Snapshot;
import app.models.DownloadItem;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DownloadService;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DownloadServiceHandler implements Handler.Callback {
    public final int kind;
    public final Object target;
    public DownloadServiceHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                DownloadService downloadService = (DownloadService) this.target;
                // Messages 0 and 1 read the head of activeDownloads; one that arrives after its
                // download has left the list (a short download ends before they are handled) is
                // dropped.
                if (msg.what != 2 && DownloadService.activeDownloads.isEmpty()) return false;
                switch (msg.what) {
                    case 0:
                        downloadService.notificationView.setTextViewText(R.id.title_noti, ((DownloadItem) DownloadService.activeDownloads.get(0)).name);
                        // The counter is downloadCount minus the items still queued after the
                        // current one. For example, with downloadCount 5 and a queue of 3, it
                        // shows 5 - (3 - 1) = 3, giving "3/5".
                        downloadService.notificationView.setTextViewText(R.id.status, (downloadService.downloadCount - (DownloadService.downloadQueue.size() - 1)) + "/" + downloadService.downloadCount + " " + downloadService.getString(R.string.progress));
                        downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                        break;
                    case 1:
                        // msg.obj must be non-null and its text must be an integer, or this
                        // throws. The value is also stored on the head item, so the list keeps the
                        // latest progress, and the bar is drawn against a maximum of 100.
                        int parseInt = Integer.parseInt(msg.obj.toString());
                        ((DownloadItem) DownloadService.activeDownloads.get(0)).progress = parseInt;
                        downloadService.notificationView.setProgressBar(R.id.progress, 100, parseInt, false);
                        downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                        break;
                    case 2:
                        try {
                            // Blocks the handler's thread for half a second before showing the
                            // final state. If interrupted, the flag is restored and the completed
                            // view is still shown.
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            Log.e("Thread", "Thread was interrupted", e);
                        }
                        downloadService.notificationView.setProgressBar(R.id.progress, 100, 100, false);
                        downloadService.notificationView.setTextViewText(R.id.status, downloadService.downloadCount + "/" + downloadService.downloadCount + " " + downloadService.getString(R.string.completed));
                        downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                        // Resetting to zero makes the next batch count from the start.
                        downloadService.downloadCount = 0;
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            default:
                final ListenerRegistry registry = (ListenerRegistry) this.target;
                // The set is copy-on-write, so entries added or removed while dispatching do not
                // disturb this loop.
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) registry.entries) {
                    // Deliver the collected state once per entry and start a fresh collection
                    if (!entry.removed && entry.pending) {
                        Snapshot snapshot = entry.state.snapshot();
                        entry.state = new LevelChangeAdapter();
                        entry.pending = false;
                        Object key = entry.key;
                        registry.notifier.dispatch(key, snapshot);
                    }
                    // A queued message 1 ends the walk. Entries not yet reached keep pending set
                    // and their state, so a later pass can deliver them.
                    if (registry.looperHandler.handler.hasMessages(1)) {
                        break;
                    }
                }
                // Returning true marks the message as handled, so the Handler's own handleMessage
                // is skipped.
                return true;
        }
    }
}
