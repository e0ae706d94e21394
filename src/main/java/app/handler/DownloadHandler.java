package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.listeners.DownloadProgressHandler;

import com.welmetro.rebuild.activity.DownloadService;

/**
 * Brings a download's progress from the worker thread to the main thread: message 1 (started)
 * shows the service's notification, 2 the new percentage and 3 (finished) a full bar.
 */
public final class DownloadHandler extends Handler {
    public final DownloadProgressHandler owner;
    public final int kind;

    public DownloadHandler(DownloadProgressHandler owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Handler serviceHandler = ((DownloadService) owner.owner).serviceHandler;
                Message start = serviceHandler.obtainMessage();
                start.what = 0;
                serviceHandler.sendMessage(start);
                break;
            }
            case 2:
                owner.updatePercentMessage(msg.getData().getFloat("percent"));
                break;
            case 3:
                owner.updatePercentMessage(1F);
                break;
            default:
                break;
        }
    }
}
