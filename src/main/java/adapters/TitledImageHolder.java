/*
 * Holds the title, thumbnail and container views of one MixedItemAdapter mode 0 row, found by id
 * once when the holder is built. The adapter sets the text and image and attaches its click
 * listener to the container.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class TitledImageHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final TextView title;
    public final ImageView thumbnail;

    public TitledImageHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.tv_title);
        this.thumbnail = (ImageView) view.findViewById(R.id.imv_thumbnail);
        this.container = (RelativeLayout) view.findViewById(R.id.row_container);
    }
}
