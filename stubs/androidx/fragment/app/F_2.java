// Stand-in for the FragmentManager that the code names androidx.fragment.app.F_2 (AAR, not on Maven
// Central): only its back-stack handling, which ClickDispatcher's default branch calls.
package androidx.fragment.app;

import androidx.activity.OnBackPressedDispatcher;

/** A back press pops the back stack while h_2.a says it has entries, else goes on to the dispatcher. */
public class F_2 {

    /** The back-stack callback: a is true while the stack has entries. */
    public final Callback h_2 = new Callback();
    /** Where a back press goes when the stack is empty. */
    public final Forward g;

    public F_2(OnBackPressedDispatcher dispatcher) {
        this.g = new Forward(dispatcher);
    }

    /** Runs pending transactions; the app queues none, so nothing ran. */
    public boolean y(boolean allowStateLoss) {
        return false;
    }

    /** Pops the top back-stack entry; the app adds no fragments, so the stack is empty. */
    public boolean M() {
        return false;
    }

    /** The back-stack callback's state. */
    public static final class Callback {
        public boolean a;
    }

    /** Hands a back press on to the activity's dispatcher. */
    public static final class Forward {
        private final OnBackPressedDispatcher dispatcher;

        Forward(OnBackPressedDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public void c() {
            dispatcher.onBackPressed();
        }
    }
}
