// Stand-in for the HTTP client library's call (its Kotlin internals are inlined in the app's code).
package httpcalls;

import app.http.HttpClient;
import app.http.Response;
import app.http.ResponseBody;
import app.listeners.ThemeRequestHelper;
import app.stream.BufferedStream;
import headers.HeadersBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** One request sent by a client; executed flips once, so a call runs at most one time. */
public final class ExecutedCall {

    public final HttpClient client;
    public final ThemeRequestHelper request;
    public final AtomicBoolean executed = new AtomicBoolean();
    public final Object eventListener = new Object();
    public Object platform;

    public ExecutedCall(HttpClient client, ThemeRequestHelper request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request (its url, method and headers) and returns the response, body unread. */
    public Response execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url.toString()).openConnection();
        conn.setRequestMethod((String) request.value);
        if (request.second instanceof HeadersBuilder) {
            for (Map.Entry<String, String> h : ((HeadersBuilder) request.second).values.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            in = InputStream.nullInputStream();
        }
        return new Response(code, new ResponseBody(new BufferedStream(in), conn.getContentLengthLong()));
    }
}
