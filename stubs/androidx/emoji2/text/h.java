// Stand-in for the emoji set-up callback that the code names androidx.emoji2.text.h (AAR, not on Maven Central).
package androidx.emoji2.text;

/** Told when the emoji data has loaded (a); a failed load tells it nothing. */
public abstract class h {

    public void a() {
    }
}
