package controls;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The player controls' layout state: the root and its primary, secondary, leading and trailing
 * parts, whether the controls are compact, the two arrow animators and the hide timeout.
 */
public final class CarouselHolder {

    public static final long HIDE_TIMEOUT_MS = 5000L;

    public final ViewGroup root;
    public View primary, secondary, leading, trailing;
    public boolean compact;
    public Animator leftAnimator, rightAnimator;
    public final Runnable hideTask;

    public CarouselHolder(ViewGroup root, Runnable hideTask) {
        this.root = root;
        this.hideTask = hideTask;
    }

    /** A view's width with its horizontal margins; 0 for no view. */
    public static int widthOf(View view) {
        if (view == null) return 0;
        int width = view.getWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            width += ((ViewGroup.MarginLayoutParams) lp).leftMargin + ((ViewGroup.MarginLayoutParams) lp).rightMargin;
        }
        return width;
    }

    /** Restarts the wait after which the controls hide. */
    public void resetTimeout() {
        root.removeCallbacks(hideTask);
        root.postDelayed(hideTask, HIDE_TIMEOUT_MS);
    }
}
