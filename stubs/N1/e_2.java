// Stand-in for the side sheet's settling tracker that the code names N1.e_2 (material components, AAR, not on
// Maven Central).
package N1;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Moves the sheet e to state b; c says a settling step is posted. */
public class e_2 {

    public final SideSheetBehavior e;
    public int b;
    public boolean c;

    public e_2(SideSheetBehavior behavior) {
        this.e = behavior;
    }

    /** Continues towards the state: this sheet has no drag animation, so it takes the state at once. */
    public void a(int state) {
        b = state;
        e.r(state);
    }
}
