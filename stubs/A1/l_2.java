// Stand-in for RecyclerView's default item animator, which the code names A1.l_2 (AAR, not on Maven Central).
package A1;

import androidx.recyclerview.widget.RecyclerView;

/** The default item animator; this RecyclerView shows item changes at once. */
public class l_2 extends RecyclerView.ItemAnimator {
}
