/*
 * Forwards download progress to DownloadService. On the main thread it posts messages straight to
 * the service handler; on other threads it posts them to a DownloadHandler that is created on
 * first use. onProgress sends a start message once, then sends at most one progress update per 100
 * ms unless the download is complete, and sends a finish message when it is. The same timing
 * fields also back the M_2 methods, which treat owner as a Q_2 rather than a DownloadService.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.handler.DownloadHandler;

import com.welmetro.rebuild.activity.DownloadService;

import d0.Q_2;
import g0.x_2;
import m0.M_2;

// Reports download progress to the service; also serves as a standalone media clock.
public final class DownloadProgressHandler implements M_2 {

    /**
     * Cast to DownloadService by the progress methods and to Q_2 by the playback methods;
     * setPlaybackParameters replaces it.
     */
    public Object owner;
    /**
     * Created on first use by ensureHandler; it is typed Object, so every use casts it to
     * DownloadHandler.
     */
    public Object handler;

    public long lastPositionUs;
    public long lastUpdateTime;
    public boolean started;

    /**
     * Double-checked creation: the first check avoids locking once the handler exists, and the
     * check inside the class lock keeps two threads from both creating one.
     */
    public void ensureHandler() {
        if (handler != null) {
            return;
        }
        synchronized (DownloadProgressHandler.class) {
            if (handler == null) {
                handler = new DownloadHandler(this, Looper.getMainLooper(), 8);
            }
        }
    }

    public void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded) {
        // The start notification goes out once per instance, because started is set afterwards and
        // nothing in this class clears it.
        if (!started) {
            // On the main thread, message 0 goes straight to the service handler; on other
            // threads, message 1 carries the byte count through DownloadHandler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Message message = ((DownloadService) owner).serviceHandler.obtainMessage();
                message.what = 0;
                ((DownloadService) owner).serviceHandler.sendMessage(message);
            } else {
                ensureHandler();
                Message message = ((DownloadHandler) handler).obtainMessage();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", bytesDownloaded);
                message.setData(bundle);
                ((DownloadHandler) handler).sendMessage(message);
            }
            started = true;
        }

        // When all three values are -1, they are forwarded as they are, skipping both the throttle
        // and the completion message.
        if (contentLength == -1L && bytesDownloaded == -1L && percentDownloaded == -1F) {
            sendProgress(-1L, -1L, -1F, -1F);
            return;
        }

        long currentTime = System.currentTimeMillis();
        long timeElapsed = currentTime - lastUpdateTime;

        // Throttle: an update is sent when at least 100 ms have passed or the download looks
        // complete. For calls at t, t+40 and t+120 ms below full progress, only the first and
        // third are sent. The first call always passes because lastUpdateTime starts at 0.
        if (timeElapsed >= 100 || contentLength == bytesDownloaded || percentDownloaded >= 1F) {
            // A zero interval is raised to 1 ms so that the long division for speed cannot throw
            // ArithmeticException.
            if (timeElapsed == 0) {
                timeElapsed++;
            }
            // Speed is the change in contentLength since the last send, divided by the elapsed
            // milliseconds; for example, a change of 50000 over 125 ms gives 400.
            sendProgress(contentLength, bytesDownloaded, percentDownloaded, (contentLength - lastPositionUs) / timeElapsed);
            lastUpdateTime = System.currentTimeMillis();
            lastPositionUs = contentLength;
        }

        // Completion message 3 is sent only from a background thread; on the main thread, only the
        // percent message reaches the service.
        if ((contentLength == bytesDownloaded || percentDownloaded >= 1F) && (Looper.myLooper() != Looper.getMainLooper())) {
            ensureHandler();
            Message message = ((DownloadHandler) handler).obtainMessage();
            message.what = 3;
            ((DownloadHandler) handler).sendMessage(message);
        }
    }

    public void sendProgress(long contentLength, long downloadedBytes, float downloadedPercent, float downloadSpeed) {
        // On the main thread only the percent goes to the service; elsewhere all four values
        // travel in a Bundle with message 2.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updatePercentMessage(downloadedPercent);
        } else {
            ensureHandler();
            Message message = ((DownloadHandler) handler).obtainMessage();
            message.what = 2;
            Bundle bundle = new Bundle();
            bundle.putLong("numBytes", contentLength);
            bundle.putLong("totalBytes", downloadedBytes);
            bundle.putFloat("percent", downloadedPercent);
            bundle.putFloat("speed", downloadSpeed);
            message.setData(bundle);
            ((DownloadHandler) handler).sendMessage(message);
        }
    }

    public void updatePercentMessage(float downloadedPercent) {
        Boolean isBoolean = false;
        // Sent only when isRunning equals false; comparing from the Boolean side means a null
        // isRunning does not throw.
        if (isBoolean.equals(((DownloadService) owner).isRunning)) {
            Message message = ((DownloadService) owner).serviceHandler.obtainMessage();
            message.what = 1;
            // Converts the fraction to a whole percent, truncated: 0.456 becomes "45".
            int percentString = (int) (downloadedPercent * 100);
            message.obj = "" + percentString;
            ((DownloadService) owner).serviceHandler.sendMessage(message);
        }
    }

    /**
     * Stores currentTimeMs as the base position and, if timing has started, restarts the
     * elapsed-time reference from now.
     */
    public void resetTiming(long currentTimeMs) {
        lastUpdateTime = currentTimeMs;
        if (started) {
            lastPositionUs = SystemClock.elapsedRealtime();
        }
    }

    public void startTiming() {
        if (!started) {
            lastPositionUs = SystemClock.elapsedRealtime();
            started = true;
        }
    }

    @Override
    public Q_2 getPlaybackParameters() {
        return (Q_2) owner;
    }

    @Override
    public long getPositionUs() {
        // The position is the base value plus, while started, the time since lastPositionUs; that
        // time goes through x_2.R when the owner's a equals 1, and is scaled by its c otherwise.
        long result = lastUpdateTime;
        if (started) {
            long timeSinceLastPositionUs = SystemClock.elapsedRealtime() - lastPositionUs;
            result += (((Q_2) owner).a == 1F ? x_2.R(timeSinceLastPositionUs) : timeSinceLastPositionUs * ((Q_2) owner).c);
        }
        return result;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    @Override
    public void setPlaybackParameters(Q_2 playbackParameters) {
        // The position under the old parameters is saved first, so the new owner's values apply
        // only to time after this call.
        if (started) {
            resetTiming(getPositionUs());
        }
        owner = playbackParameters;
    }
}
