// Stand-in for the HTTP client library's dispatcher (its Kotlin internals are inlined in the app's code).
package dispatch;

import httpcalls.PendingCall;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs queued asynchronous calls: the caller adds to readyAsyncCalls under this object's lock and
 * calls promoteCalls, which starts calls while fewer than 64 run, at most 5 to one host.
 */
public final class CallDispatcher {

    public final ArrayDeque<PendingCall> readyAsyncCalls = new ArrayDeque<>();
    public final ArrayDeque<PendingCall> runningAsyncCalls = new ArrayDeque<>();
    private ExecutorService executor;

    public void promoteCalls() {
        ArrayDeque<PendingCall> start = new ArrayDeque<>();
        synchronized (this) {
            Iterator<PendingCall> it = readyAsyncCalls.iterator();
            while (it.hasNext() && runningAsyncCalls.size() < 64) {
                PendingCall call = it.next();
                if (call.callsPerHost.get() >= 5) {
                    continue;
                }
                it.remove();
                call.callsPerHost.incrementAndGet();
                runningAsyncCalls.add(call);
                start.add(call);
            }
        }
        for (PendingCall call : start) {
            executor().execute(call);
        }
    }

    /** Called by a call when it has run: frees its slot and starts what waits. */
    public void finished(PendingCall call) {
        synchronized (this) {
            call.callsPerHost.decrementAndGet();
            runningAsyncCalls.remove(call);
        }
        promoteCalls();
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
                Thread t = new Thread(r, "http-dispatcher");
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }
}
