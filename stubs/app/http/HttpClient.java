// Stand-in for the HTTP client library's client (its Kotlin internals are inlined in the app's code).
package app.http;

import dispatch.CallDispatcher;

/** An HTTP client: its dispatcher runs the queued asynchronous calls. */
public final class HttpClient {

    public final CallDispatcher dispatcher = new CallDispatcher();
    public final Cache cache;

    public HttpClient() {
        this(new ClientBuilder());
    }

    public HttpClient(ClientBuilder builder) {
        this.cache = builder.cache;
    }
}
