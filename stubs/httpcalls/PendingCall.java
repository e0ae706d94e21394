// Stand-in for the HTTP client library's queued asynchronous call.
package httpcalls;

import app.http.Response;
import app.media.CallbackDispatcher;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A call waiting in, or run by, the client's dispatcher. When run, the response goes to the
 * callback's onDownloadResponse, a failure to its onError.
 */
public final class PendingCall implements Runnable {

    public final ExecutedCall executedCall;
    public final CallbackDispatcher callback;
    /** Calls running to this call's host; calls to one host share the counter. */
    public AtomicInteger callsPerHost = new AtomicInteger();

    public PendingCall(ExecutedCall executedCall, CallbackDispatcher callback) {
        this.executedCall = executedCall;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Response response;
            try {
                response = executedCall.execute();
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onDownloadResponse(response);
        } finally {
            executedCall.client.dispatcher.finished(this);
        }
    }
}
