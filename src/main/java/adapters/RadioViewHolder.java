/*
 * Caches the single radio button of an option row, found by id once when the holder is created.
 */
package adapters;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class RadioViewHolder extends RecyclerView.ViewHolder {
    public final RadioButton radioButton;

    public RadioViewHolder(View view) {
        super(view);
        this.radioButton = (RadioButton) view.findViewById(R.id.radio_option);
    }
}
