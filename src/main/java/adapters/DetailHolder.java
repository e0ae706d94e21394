/*
 * Caches the four text views and the clickable action row of one detail item. InfoAdapter in mode
 * 0 fills the title and the time range, shows one of metaText or descriptionText, and sets the
 * row's click listener.
 */
package adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class DetailHolder extends RecyclerView.ViewHolder {

    public final TextView titleText, subtitleText, metaText, descriptionText;
    public final RelativeLayout actionRow;

    public DetailHolder(View v) {
        super(v);
        titleText = v.findViewById(R.id.device_name);
        subtitleText = v.findViewById(R.id.ip_address);
        metaText = v.findViewById(R.id.dialog_message);
        descriptionText = v.findViewById(R.id.status_text);
        actionRow = v.findViewById(R.id.action_bar);
    }

}
