/*
 * Holds the container, title and icon of one settings tile. The fields start null and
 * MixedListAdapter fills them after inflating the layout.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView titleText;
    public ImageView iconView;

    public SettingHolder(View v) {
        super(v);
    }

}
