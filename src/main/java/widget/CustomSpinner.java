package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** A spinner whose drop-down the layout observer opens once the spinner is laid out. */
public class CustomSpinner extends Spinner {

    /** The spinner's drop-down. */
    public final class DropDown {
        private boolean showing;

        public boolean isShowing() {
            return showing;
        }

        /** Opens the drop-down in the spinner's text direction and alignment. */
        public void show(int textDirection, int textAlignment) {
            showing = true;
            setTextDirection(textDirection);
            setTextAlignment(textAlignment);
            CustomSpinner.super.performClick();
        }
    }

    public final DropDown popup = new DropDown();

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDown getInternalPopup() {
        return popup;
    }
}
