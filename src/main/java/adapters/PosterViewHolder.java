/*
 * Caches a poster image and its root view by id; MultiTypeAdapter's mode 0 sizes both to the same
 * square and puts its click handler on the root.
 */
package adapters;

import android.view.View;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public final ImageHelperView imageView;
    public final View root;

    public PosterViewHolder(View view) {
        super(view);
        this.imageView = (ImageHelperView) view.findViewById(R.id.poster_image);
        this.root = view.findViewById(R.id.poster_root);
    }
}
