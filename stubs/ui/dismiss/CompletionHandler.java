// Stand-in for the swipe-dismiss settle step that the code names ui.dismiss.CompletionHandler (material
// components, AAR, not on Maven Central).
package ui.dismiss;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** Runs each frame after a swipe is released until the view has settled, then hides it if dismissed. */
public final class CompletionHandler implements Runnable {

    private final SwipeDismissBehavior behavior;
    private final View view;
    private final boolean dismiss;

    public CompletionHandler(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (behavior.a != null && behavior.a.f()) {
            view.postOnAnimation(this);
        } else if (dismiss) {
            view.setVisibility(View.GONE);
        }
    }
}
