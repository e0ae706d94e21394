// Stand-in for the accessibility command interface that the code names M.u_2 (androidx.core, AAR, not on
// Maven Central).
package M;

import android.view.View;

/** An accessibility action run on a view; true if it was handled. */
public interface u_2 {
    boolean g(View view);
}
