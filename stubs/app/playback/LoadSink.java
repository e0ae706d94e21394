package app.playback;

import java.io.IOException;

/**
 * Stand-in for the media3 manifest loader callback (renamed): a failed load goes to reporter,
 * a finished one asks for the next load (retry counts them).
 */
public class LoadSink {
    public final Reporter reporter;
    public int loads;

    public LoadSink(Reporter reporter) {
        this.reporter = reporter;
    }

    public void retry() {
        loads++;
    }

    /** Where load errors go. */
    public interface Reporter {
        void report(IOException error);
    }
}
