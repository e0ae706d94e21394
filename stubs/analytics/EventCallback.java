package analytics;

/**
 * Stand-in for the media3 analytics event (renamed) that reports a video input format change to
 * an analytics listener that takes it (a g0.l_2 event).
 */
public final class EventCallback implements g0.l_2 {
    public final EventTime eventTime;
    public final androidx.media3.common.Format format;
    public final engine.MediaChunk evaluation;

    public EventCallback(EventTime eventTime, androidx.media3.common.Format format, engine.MediaChunk evaluation) {
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
    }

    @Override
    public void b(Object listener) {
        if (listener instanceof FormatListener) {
            ((FormatListener) listener).onFormatChanged(eventTime, format, evaluation);
        }
    }

    /** An analytics listener that hears input format changes. */
    public interface FormatListener {
        void onFormatChanged(EventTime eventTime, androidx.media3.common.Format format, engine.MediaChunk evaluation);
    }
}
