package analytics;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for media3's DefaultAnalyticsCollector (renamed): the player it watches (session), its
 * media period queue tracker (requestHelper), and the analytics listeners events go to.
 */
public final class SessionState {
    public androidx.media3.common.Player session;
    /** The app's media period queue tracker (app.listeners.ThemeRequestHelper). */
    public Object requestHelper;
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public EventTime createEventTime() {
        return new EventTime(SystemClock.elapsedRealtime());
    }

    /** Tells every listener the event with this media3 event id. */
    public void sendEvent(EventTime eventTime, int eventId, g0.l_2 event) {
        for (Object listener : listeners) {
            event.b(listener);
        }
    }

    /** A DRM session manager error (event 1024) for a window and period. */
    public void notifyLoadError(Integer windowIndex, C0.F_2 periodId, Exception error) {
        EventTime time = createEventTime();
        sendEvent(time, 1024, new EventCallback(time, null, null));
    }
}
