// Stand-in for the activity library's fully-drawn reporter that the code names androidx.activity.p_2 (AAR,
// not on Maven Central).
package androidx.activity;

/** Reports once that the activity has drawn its full content. */
public class p_2 {

    private final Runnable report;
    private boolean reported;

    public p_2(Runnable report) {
        this.report = report;
    }

    /** The posted report: runs the report the first time only. */
    public static void a(p_2 reporter) {
        synchronized (reporter) {
            if (reporter.reported) return;
            reporter.reported = true;
        }
        reporter.report.run();
    }
}
