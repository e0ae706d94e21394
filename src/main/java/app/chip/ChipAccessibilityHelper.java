/*
 * Describes a Chip to accessibility as virtual views. View 0 is always listed and view 1 only
 * under a condition, then each view's node is filled with a content description and bounds in its
 * parent.
 */
package app.chip;

import M.e_2;
import M.j_2;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.welmetro.rebuild.R;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Accessibility helper for Chip. Virtual views: 0 = chip body, 1 = close button.
 */
public final class ChipAccessibilityHelper extends U.b_2 {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        // View 1 is listed only when chip.c() is true, chip.r is non-null with X set, and chip.u
        // is non-null; view 0 is listed regardless.
        if (chip.c()
                && chip.r != null
                &&
                chip.r.X
                && chip.u != null) {
            virtualViewIds.add(1);
        }
    }

    @Override
    public final void o(int virtualViewId, j_2 nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.a;
        // Only id 1 gets a real description, bounds from Chip.a and the chip's enabled state; any
        // other id, including 0, gets an empty description and Chip.J_3 bounds.
        if (virtualViewId == 1) {
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            } else {
                // Fall back to a description formatted with the chip's text
                CharSequence text = chip.getText();
                // A null or empty text is passed to the format as an empty string, and the
                // formatted result is trimmed.
                info.setContentDescription(chip.getContext().getString(R.string.chip_text_description, !TextUtils.isEmpty(text) ? text : "")
                        .trim());
            }
            info.setBoundsInParent(Chip.a(chip));
            nodeInfo.b(e_2.e);
            info.setEnabled(chip.isEnabled());
        } else {
            info.setContentDescription("");
            info.setBoundsInParent(Chip.J_3);
        }
    }
}
