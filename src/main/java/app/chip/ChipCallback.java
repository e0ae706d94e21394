/*
 * Reacts to font loading for one of two kinds of target chosen by mode. In mode 0 the target must
 * be a Chip, whose text is set again and relaid out when a typeface arrives. In any other mode it
 * must be an i_2, whose d flag is set and whose f_2 from e is refreshed with v and invalidated. A
 * target of the wrong type for its mode fails at the cast.
 */
package app.chip;

import R1.f_2;
import W1.h;
import W1.i_2;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

/**
 * Font callback shared by two owners: mode 0 refreshes a chip's text once its font
 * is ready, any other mode marks a text helper dirty and refreshes its drawable.
 */
public final class ChipCallback extends G1.a_2 {
    public final int mode;
    public final Object target;

    public ChipCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void P(int errorCode) {
        // Mode 0 ignores the failure; every other mode handles it like a successful non-fallback
        // load.
        switch (mode) {
            case 0:
                break;
            default: {
                i_2 self = (i_2) target;
                self.d = true;
                h delegate = (h) self.e.get();
                if (delegate != null) {
                    f_2 cd = (f_2) delegate;
                    cd.v();
                    cd.invalidateSelf();
                }
                break;
            }
        }
    }

    @Override
    public final void Q(final Typeface typeface, final boolean fallback) {
        switch (mode) {
            case 0:
                final Chip chip = (Chip) target;
                final f_2 drawable = chip.r;
                // When drawable.Q0 is set the text is taken from drawable.R, otherwise the chip's
                // current text is set again.
                chip.setText(
                        drawable.Q0 ? drawable.R : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default: {
                if (!fallback) {
                    i_2 self = (i_2) target;
                    self.d = true;
                    h delegate = (h) self.e.get();
                    if (delegate != null) {
                        f_2 cd = (f_2) delegate;
                        cd.v();
                        cd.invalidateSelf();
                    }
                }
                break;
            }
        }
    }

}
