// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AAR, not on Maven Central).
package androidx.recyclerview.widget;

/** The list's default item animator; this stand-in's lists change without animation. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
