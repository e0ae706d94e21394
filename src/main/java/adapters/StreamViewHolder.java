/*
 * Holds the container, image, title and subtitle views of a stream row. The constructor looks up
 * none of them, so all four stay null until assigned.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

public final class StreamViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageHelperView imageHelper;
    public TextView subtitleText;
    public TextView titleText;

    public StreamViewHolder(View view) {
        super(view);
    }
}
