/*
 * Reacts to a view being attached to or detached from its window, with the action chosen by kind
 * and target cast to the type that kind expects. Kind 0 starts an ObjectAnimator on attach and
 * cancels it on detach. Kind 1 requests one update on the first attach. Kind 2 adds a
 * touch-exploration listener for an AccessibleView on attach and removes one on detach. Kind 3
 * (CascadingPopup) and every higher kind (SimplePopup) act only on detach, removing the popup's
 * global layout listener and then this listener.
 */
package app.player2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import app.accessibility.TouchExplorationAdapter;
import app.compat.ViewHelper;
import app.ui.popup.CascadingPopup;
import app.ui.popup.SimplePopup;
import app.view.AccessibleView;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public AttachStateListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ObjectAnimator animator = (ObjectAnimator) target;
                if (!animator.isStarted()) {
                    animator.start();
                }
                return;
            case 1:
                View view2 = (View) target;
                // Removing itself first makes this a one-time hook: later attaches of the same
                // view trigger no further update.
                view2.removeOnAttachStateChangeListener(this);
                ViewHelper.requestUpdate(view2);
                return;
            case 2:
                AccessibleView owner = (AccessibleView) target;
                // Registration is skipped when either the touch listener or the accessibility
                // manager is missing, or when the view is no longer attached by the time this
                // runs.
                if (owner.touchListener == null || owner.accessibilityManager == null || !owner.isAttachedToWindow()) {
                    return;
                }
                owner.accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationAdapter(owner.touchListener));
                return;
            default:
                return;
        }
    }

    private void attachAction(View view) {
    }

    private void layoutAction(View view) {

    }

    private void detachAction(View view) {

    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ObjectAnimator) target).cancel();
                break;
            case 1:
                break;
            case 2:
                AccessibleView owner = (AccessibleView) target;
                if (owner.touchListener != null && owner.accessibilityManager != null) {
                    owner.accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationAdapter(owner.touchListener));
                }
                break;
            case 3:
                CascadingPopup cp = (CascadingPopup) target;
                if (cp.treeObserver != null) {
                    // A ViewTreeObserver that is no longer alive can't take listener changes, so
                    // the view's current observer is fetched and stored before the layout listener
                    // is removed.
                    if (!cp.treeObserver.isAlive()) {
                        cp.treeObserver = view.getViewTreeObserver();
                    }
                    cp.treeObserver.removeGlobalOnLayoutListener(cp.layoutListener);
                }
                // Unregistering here means the popup's cleanup runs on the first detach only.
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                // Any kind other than 0 to 3 reaches this branch, so target must be a SimplePopup.
                SimplePopup popup = (SimplePopup) target;
                ViewTreeObserver viewTreeObserver = popup.treeObserver;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
