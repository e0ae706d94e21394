// Stand-in for the HTTP client library's client builder.
package app.http;

/** Settings for a new HttpClient. */
public final class ClientBuilder {

    public Cache cache;
}
