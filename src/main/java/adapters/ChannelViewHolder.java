/*
 * Holds the title, icon and background container views of one channel row, found once by id in the
 * constructor so that binding code reads these fields instead of searching the view tree again.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmetro.rebuild.R;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView titleText;

    public ChannelViewHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.item_title);
        this.icon = (ImageView) view.findViewById(R.id.icon_option);
        this.container = (RelativeLayout) view.findViewById(R.id.lay_select_bg);
    }
}
