/*
 * Caches a channel row's name, logo, favourite icon and container, each looked up once by id when
 * the holder is built so binding code can reuse them without searching the view tree again. A
 * missing id leaves the matching field null.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView logoView;
    public final ImageView favoriteView;
    public final LinearLayout container;

    public ChannelViewHolder2(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.channel_name);
        this.logoView = (ImageView) view.findViewById(R.id.channel_logo);
        this.favoriteView = (ImageView) view.findViewById(R.id.channel_favorite);
        this.container = (LinearLayout) view.findViewById(R.id.channel_container);
    }
}
