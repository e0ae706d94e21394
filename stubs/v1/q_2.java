// Stand-in for the player control view that the code names v1.q_2 (media3-ui, AAR, not on Maven Central).
package v1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

/** The player's control view: w0 is the player it controls; MultiTypeAdapter's option rows inflate with its context. */
public class q_2 extends FrameLayout {

    public Player w0;

    public q_2(Context context) {
        super(context);
    }

    public q_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
