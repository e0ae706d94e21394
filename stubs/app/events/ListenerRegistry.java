// Stand-in for the media library's listener set (an AAR, not on Maven Central).
package app.events;

import android.os.Handler;

import app.flags.Snapshot;

import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners that get their collected events delivered on the looper's handler. */
public final class ListenerRegistry {

    /** Delivers one listener's collected events. */
    public interface Notifier {
        void dispatch(Object listener, Snapshot events);
    }

    /** The handler of the looper the events are delivered on. */
    public static final class LooperHandler {
        public final Handler handler;

        public LooperHandler(Handler handler) {
            this.handler = handler;
        }
    }

    public final CopyOnWriteArraySet<ListenerEntry> entries = new CopyOnWriteArraySet<>();
    public final Notifier notifier;
    public final LooperHandler looperHandler;

    public ListenerRegistry(Handler handler, Notifier notifier) {
        this.looperHandler = new LooperHandler(handler);
        this.notifier = notifier;
    }
}
