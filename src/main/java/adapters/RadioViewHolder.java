package adapters;

import android.view.View;
import android.widget.RadioButton;

import A1.n0_2;

/**
 * Row holding one radio button, which is looked up once when the holder is built.
 */
public final class RadioViewHolder extends n0_2 {
    public final RadioButton radioButton;

    public RadioViewHolder(View view) {
        super(view);
        this.radioButton = (RadioButton) view.findViewById(2131362546);
    }
}
