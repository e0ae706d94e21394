// Stand-in for the HTTP client library's response body.
package app.http;

import app.stream.BufferedStream;

/** The body of a response, read once from its stream. */
public final class ResponseBody {

    private final BufferedStream source;
    private final long contentLength;

    public ResponseBody(BufferedStream source, long contentLength) {
        this.source = source;
        this.contentLength = contentLength;
    }

    public BufferedStream source() {
        return source;
    }

    /** The length the server announced, or -1 when unknown. */
    public long contentLength() {
        return contentLength;
    }
}
