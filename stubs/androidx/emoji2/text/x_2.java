// Stand-in for the emoji table that the code names androidx.emoji2.text.x_2 (AAR, not on Maven Central).
package androidx.emoji2.text;

import java.util.HashMap;

/** A table of emoji entries, made with room for the given number. */
public class x_2 extends HashMap<Object, Object> {

    public x_2(int capacity) {
        super(capacity);
    }
}
