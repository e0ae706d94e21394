// Stand-in for the emoji data loader interface that the code names androidx.emoji2.text.i_2 (AAR, not on
// Maven Central).
package androidx.emoji2.text;

/** Loads the emoji data and hands it (or the failure) to the callback. */
public interface i_2 {
    void a(k_2 callback);
}
