package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

/**
 * A menu entry of the select-player screen: its icon, title and the row that takes clicks.
 */
public final class PlayerOptionHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView icon;
    public final TextView titleText;

    public PlayerOptionHolder(View v) {
        super(v);
        container = v.findViewById(R.id.lay_select_bg);
        icon = v.findViewById(R.id.icon_option);
        titleText = v.findViewById(R.id.item_title);
    }
}
