// Stand-in for the HTTP client library's route (the address a connection goes to).
package app.http;

/** A host and port that a connection was made to. */
public final class Route {

    public final String host;
    public final int port;

    public Route(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
