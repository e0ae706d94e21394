// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, AAR, not on Maven Central): the
// Lifecycle (from the served lifecycle-common jar) of an owner that reports its own events.
package androidx.lifecycle;

import java.util.ArrayList;

/** Keeps the owner's current state and tells LifecycleEventObservers each event it is handed. */
public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /** Moves to the event's target state and tells the observers. */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
