package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import A1.n0_2;

/**
 * Logo-strip cell. ImageTextAdapter assigns both views right after construction.
 */
public final class ImageTextViewHolder extends n0_2 {
    public ImageView imageView;
    public TextView textView;

    public ImageTextViewHolder(View view) {
        super(view);
    }
}
