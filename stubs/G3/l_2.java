// Stand-in for the class that the code names G3.l_2 (an obfuscated library class, not on Maven Central):
// the emoji loader's callback, with a null-safe equality helper beside it.
package G3;

import java.util.Objects;

/** Receives the emoji data (N) or the failure (M) from androidx.emoji2.text.q_2. */
public abstract class l_2 {

    public abstract void N(Object metadataRepo);

    public abstract void M(Throwable error);

    /** Whether a and b are equal, both null counting as equal. */
    public static boolean t(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
