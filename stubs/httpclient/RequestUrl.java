// Stand-in for the HTTP client library's URL class (inlined by the app's decompiled code): a parsed URL.
package httpclient;

import java.net.URI;

/** A request URL with its host, which the dispatcher compares to share per-host counts. */
public final class RequestUrl {

    public final String url;
    public final String host;

    public RequestUrl(String url) {
        this.url = url;
        this.host = URI.create(url).getHost();
        if (host == null) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was " + url);
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
