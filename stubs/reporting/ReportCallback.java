package reporting;

/** Stand-in for the media3 analytics event (renamed) that reports an audio input format change. */
public final class ReportCallback implements g0.l_2 {
    public final analytics.EventCallback event;

    public ReportCallback(analytics.EventTime eventTime, androidx.media3.common.Format format, engine.MediaChunk evaluation) {
        event = new analytics.EventCallback(eventTime, format, evaluation);
    }

    @Override
    public void b(Object listener) {
        event.b(listener);
    }
}
