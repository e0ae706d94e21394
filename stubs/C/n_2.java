// Stand-in for the posted step that the code names C.n_2 (material components, AAR, not on Maven Central).
package C;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Kind 4: puts the side sheet (target) in the state value, once its view is laid out. */
public final class n_2 implements Runnable {

    private final int value;
    private final int kind;
    private final Object target;

    public n_2(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) ((SideSheetBehavior) target).r(value);
    }
}
