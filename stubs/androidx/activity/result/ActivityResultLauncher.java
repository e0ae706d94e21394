// Stand-in for androidx.activity.result.ActivityResultLauncher (AAR, not on Maven Central).
package androidx.activity.result;

/** Starts the request that registerForActivityResult set up. */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
