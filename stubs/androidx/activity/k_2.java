// Stand-in for the activity library's one-shot task holder that the code names androidx.activity.k_2 (AAR,
// not on Maven Central).
package androidx.activity;

/** Holds a task (o) that is to run once, on the next frame. */
public class k_2 {

    public Runnable o;
}
