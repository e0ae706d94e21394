// Stand-in for androidx.fragment.app.FragmentActivity (AAR, not on Maven Central).
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/** The fragment-hosting activity; the app hosts no fragments, so it adds nothing to ComponentActivity. */
public class FragmentActivity extends ComponentActivity {
}
