/*
 * Downloads the file at url on a worker thread and times it to give listener two rates: one for
 * the bytes up to the point where half the file had arrived, and one for the rest. Each time the
 * byte count crosses a quarter of the content length, the rate so far is posted to the UI thread
 * for the needle and the speed text. Set context, listener and url before start. Any failure
 * reports a sample of two zeros.
 */
package speedtest;

import android.content.Context;
import android.util.Log;

import com.welmetro.rebuild.activity.NetworkSpeedActivity;

import app.listeners.SpeedTextUpdater;
import app.media.CallbackDispatcher;
import app.speedtest.SpeedSample;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Measures the download speed on a worker thread: reads the test file at url (mode 1, download)
 * and hands the rates of its first and second half to the listener. At each quarter of the file
 * the needle turns to the rate so far and the screen shows it (SpeedTextUpdater mode 1).
 */
public final class SpeedTestTask {
    public Context context;
    public CallbackDispatcher listener;
    public String url;
    public int mode;

    public void start() {
        new Thread(this::measure, "SpeedTestTask").start();
    }

    private void measure() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // An unknown length (-1) or a zero length becomes 1, so the first chunk already counts
            // as past half and every chunk reports progress.
            long total = Math.max(1L, connection.getContentLengthLong());
            long begin = System.nanoTime();
            long half = 0L;
            long halfBytes = 0L;
            long read = 0L;
            byte[] buffer = new byte[16384];
            try (InputStream in = connection.getInputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    read += n;
                    if (half == 0L && read * 2 >= total) {
                        half = System.nanoTime();
                        halfBytes = read;
                    }
                    // The check uses integer quarters. With a total of 100000 bytes, reading 16384
                    // and then 32768 bytes moves read*4/total from 0 to 1, so progress fires once
                    // for each quarter crossed.
                    if (read * 4 / total > (read - n) * 4 / total || read >= total) {
                        progress(bitsPerSecond(read, System.nanoTime() - begin).doubleValue());
                    }
                }
            }
            long end = System.nanoTime();
            // A body shorter than half the length leaves half unset. All the bytes then go to the
            // first rate, and the second rate gets zero nanoseconds, which bitsPerSecond turns
            // into zero.
            if (half == 0L) {
                half = end;
                halfBytes = read;
            }
            listener.onSpeedSampled(new SpeedSample(bitsPerSecond(halfBytes, half - begin),
                    bitsPerSecond(read - halfBytes, end - half)));
        } catch (Exception e) {
            Log.e("SpeedTestTask", "speed test failed", e);
            listener.onSpeedSampled(new SpeedSample(BigDecimal.ZERO, BigDecimal.ZERO));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void progress(double rate) {
        NetworkSpeedActivity activity = (NetworkSpeedActivity) context;
        activity.runOnUiThread(() -> {
            activity.pointNeedleAt(rate);
            new SpeedTextUpdater(listener, rate, 1).run();
        });
    }

    private static BigDecimal bitsPerSecond(long bytes, long nanos) {
        // Converts to bits per second: 1000000 bytes in 500000000 ns give 16000000.
        if (nanos <= 0L) return BigDecimal.ZERO;
        return BigDecimal.valueOf(bytes * 8.0 * 1_000_000_000.0 / nanos);
    }
}
