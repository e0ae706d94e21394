// Stand-in for androidx.nemosofts.material.Toasty (AAR, not on Maven Central): shows a message as a Toast.
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Short messages for the user. */
public final class Toasty {

    private Toasty() {
    }

    /** Shows text for the duration (Toast.LENGTH_SHORT or LENGTH_LONG); styled picks the library's look. */
    public static void makeText(Context context, Boolean styled, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** Click on a Toasty dialog's button: closes the dialog. */
    public static void a(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
