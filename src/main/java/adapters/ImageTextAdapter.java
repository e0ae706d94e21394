/*
 * Shows a strip of ChannelItem logos with names; SectionAdapter creates one for each "logo"
 * section, over that section's entries. onCreateViewHolder inflates item_logo_strip and fills the
 * holder's two views. onBindViewHolder then uses them for the name and a 300 by 300 image request.
 */
package adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import A1.c_2;
import F2.E_2;
import F2.z_2;
import app.models.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public final class ImageTextAdapter extends RecyclerView.Adapter {
    public final List items;

    /**
     * Keeps the caller's list rather than copying it, so later changes to that list are seen on
     * the next bind.
     */
    public ImageTextAdapter(ArrayList itemList) {
        this.items = itemList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageTextViewHolder) holder).textView.setText(((ChannelItem) this.items.get(position)).name);
        // An empty URL becomes "null"; any exception while building the request is only logged,
        // and the name set just before stays.
        try {
            String str = ((ChannelItem) this.items.get(position)).imageUrl;
            if (str.isEmpty() == true) {
                str = "null";
            }
            E_2 request = z_2.d().e(str);
            request.b.c(300, 300);
            request.a();
            request.g(R.color.poster_placeholder);
            request.c(R.color.poster_placeholder);
            request.f(((ImageTextViewHolder) holder).imageView, null);
        } catch (Exception exception) {
            Log.e("Adapter", "Error Picasso load", exception);
        }
    }

    /**
     * The holder's views are filled in here because ImageTextViewHolder's constructor does not
     * look them up.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = c_2.k(parent, R.layout.item_logo_strip, parent, false);
        ImageTextViewHolder imageTextViewHolder = new ImageTextViewHolder(view);
        imageTextViewHolder.imageView = (ImageView) view.findViewById(R.id.logo_strip_image);
        imageTextViewHolder.textView = (TextView) view.findViewById(R.id.logo_strip_text);
        return imageTextViewHolder;
    }
}
