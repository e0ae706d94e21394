// Stand-in for the I/O library's buffered source, used by the HTTP client stand-in.
package app.stream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A buffered byte source over an input stream. */
public final class BufferedStream implements java.io.Closeable {

    private final InputStream in;

    public BufferedStream(InputStream in) {
        this.in = in instanceof BufferedInputStream ? in : new BufferedInputStream(in);
    }

    public InputStream inputStream() {
        return in;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
