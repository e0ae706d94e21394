/*
 * Holds a logo image and its caption; both start null and are set by ImageTextAdapter when it
 * creates the holder.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;

    public ImageTextViewHolder(View view) {
        super(view);
    }
}
