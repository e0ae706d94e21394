// Stand-in for the whole-process lifecycle owner that the code names androidx.lifecycle.C_2 (lifecycle-process,
// AAR, not on Maven Central).
package androidx.lifecycle;

/**
 * The app's lifecycle as a whole: n counts started activities, o resumed ones; p and q say that ON_PAUSE
 * and ON_STOP were sent for the last ones; s is the lifecycle they drive.
 */
public class C_2 implements LifecycleOwner {

    public int n;
    public int o;
    public boolean p = true;
    public boolean q = true;
    public final LifecycleRegistry s = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return s;
    }
}
