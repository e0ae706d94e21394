/*
 * Caches a label row's title text and its container layout, found by id once at construction so
 * later binds can set the text without another lookup.
 */
package adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RelativeLayout container;

    public LabelViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.label_title);
        this.container = (RelativeLayout) view.findViewById(R.id.label_container);
    }
}
