// Stand-in for the HTTP client library's response.
package app.http;

/** A received response: status code and body. */
public final class Response {

    public final int code;
    public final ResponseBody body;

    public Response(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }
}
