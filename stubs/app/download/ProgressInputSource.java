// Stand-in for the I/O library's forwarding source, as the download code uses it: counts the bytes read.
package app.download;

import app.listeners.DownloadProgressHandler;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Passes bytes through and reports the running total and percentage to the listener. */
public final class ProgressInputSource extends FilterInputStream {

    private final DownloadProgressHandler listener;
    private final long contentLength;
    private long read;

    public ProgressInputSource(InputStream in, DownloadProgressHandler listener, long contentLength) {
        super(in);
        this.listener = listener;
        this.contentLength = contentLength;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            report(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        int n = super.read(buf, off, len);
        if (n > 0) {
            report(n);
        }
        return n;
    }

    private void report(int n) {
        read += n;
        float percent = contentLength > 0 ? read * 100f / contentLength : 0f;
        listener.onProgress(contentLength, read, percent);
    }
}
