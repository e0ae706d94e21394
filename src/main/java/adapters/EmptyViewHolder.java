package adapters;

import android.view.View;

import A1.n0_2;

/**
 * Holder with no bound fields. SectionAdapter uses it for sections of an unknown kind.
 */
public final class EmptyViewHolder extends n0_2 {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
