package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * ViewOutlineProvider that takes the outline from the chip's drawable, or hides it when there is none.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View unusedView, Outline outline) {
        // Zero alpha stops a chip without chip.r from casting a shadow.
        if (chip.r != null) {
            chip.r.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
