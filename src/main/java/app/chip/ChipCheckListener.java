package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * Forwards checked-state changes to the chip's own listener, if one is set.
 */
public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckListener(Chip chip) {
        // Checked on every call, so a listener set or cleared on the chip later takes effect
        // without re-registering.
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (chip.v != null) {
            chip.v.onCheckedChanged(button, isChecked);
        }
    }
}
