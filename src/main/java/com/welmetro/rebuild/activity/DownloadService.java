/*
 * Each ACTION_START intent appends one entry to the five static, index-aligned lists, raises
 * downloadCount and keeps the service in the foreground with the shared notification. A worker
 * thread running ActionTask kind 4 is started only when none is alive or the last one set
 * finished. The main-thread handler built in onCreate, backed by DownloadServiceHandler, is how
 * work reaches the notification. onCreate must run before onStartCommand, because it creates the
 * notification builder that startForeground uses.
 */
package com.welmetro.rebuild.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import adapters.Crypto;

import app.actions.ActionTask;
import app.http.HttpClient;
import app.listeners.DownloadServiceHandler;
import app.models.DownloadItem;

import httpcalls.ExecutedCall;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

/**
 * Downloads films one after another (ActionTask kind 4 fetches the head of the queue,
 * CallbackDispatcher writes it encrypted and starts the next) and shows the progress in a
 * notification. Started with ACTION_START and the extras "stream_id", "name", "url", "poster",
 * "dir" and "file_name".
 */
public class DownloadService extends Service {

    /**
     * Only intents with this action enqueue a download; any other intent adds nothing but still
     * returns START_NOT_STICKY.
     */
    public static final String ACTION_START = "com.welmetro.rebuild.action.START_DOWNLOAD";

    // The queue is five index-aligned lists; callers read some of them under a second name.
    public static final ArrayList items = new ArrayList();
    public static final ArrayList activeDownloads = items;
    public static final ArrayList urls = new ArrayList();
    public static final ArrayList URLS = urls;
    public static final ArrayList fileNames = new ArrayList();
    public static final ArrayList dirs = new ArrayList();
    public static final ArrayList queue = new ArrayList();
    public static final ArrayList downloadQueue = queue;

    /**
     * finished is compared with Boolean.TRUE.equals in onStartCommand, so a null value also counts
     * as not finished.
     */
    public Boolean running = Boolean.FALSE;
    public Boolean finished = Boolean.FALSE;
    /** TRUE while progress reports are held back. */
    public Boolean isRunning = Boolean.FALSE;
    public HttpClient client;
    public ExecutedCall call;
    public Crypto downloadWriter;
    public Thread thread;
    // handler and serviceHandler name the one main-thread handler of the notification.
    public Handler serviceHandler;
    public Handler handler;
    public RemoteViews notificationView;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public int downloadCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadWriter = new Crypto(this);
        // The handler runs its callback on the main looper, so messages sent from the download
        // thread are handled on the UI thread.
        serviceHandler = new Handler(Looper.getMainLooper(), new DownloadServiceHandler(0, this));
        handler = serviceHandler;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_download);
        // Notification channels exist from API 26; older versions use the builder without a
        // channel. Low importance lets progress updates appear without sound.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("download_service",
                    getString(R.string.screens_downloads), NotificationManager.IMPORTANCE_LOW));
            notificationBuilder = new Notification.Builder(this, "download_service");
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        // Ongoing keeps the notification from being swiped away while downloads run.
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setCustomContentView(notificationView)
                .setOngoing(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            String dir = intent.getStringExtra("dir");
            String fileName = intent.getStringExtra("file_name");
            // The target path is dir + "/" + fileName; a missing extra is joined as the text
            // "null", so dir "/films" with no file name gives "/films/null".
            items.add(new DownloadItem(intent.getStringExtra("stream_id"), intent.getStringExtra("name"),
                    intent.getStringExtra("url"), intent.getStringExtra("poster"), dir + "/" + fileName));
            urls.add(intent.getStringExtra("url"));
            fileNames.add(fileName);
            dirs.add(dir);
            queue.add(fileName);
            downloadCount++;
            // startForeground with id 1002 is called on each accepted start, so the one
            // notification is reused for every queued item.
            startForeground(1002, notificationBuilder.build());
            // A new worker starts only when none exists, the last one has ended, or finished is
            // TRUE; otherwise the new entries wait in the shared lists.
            if (thread == null || !thread.isAlive() || Boolean.TRUE.equals(finished)) {
                // finished is cleared before the thread starts, so a second intent arriving while
                // this worker lives does not start another one.
                finished = Boolean.FALSE;
                thread = new Thread(new ActionTask(4, this));
                thread.start();
            }
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated to redeliver the
        // start intents.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is driven only through start intents.
        return null;
    }
}
