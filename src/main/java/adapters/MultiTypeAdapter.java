/*
 * Serves two unrelated lists chosen by constructor: mode 0 shows square ChannelItem posters sized
 * from the screen column width, mode 1 shows text options with one marked as selected. Fields are
 * typed Object and reused per mode, so every read casts them according to mode, and a holder from
 * one mode cannot be bound in the other. In mode 1 selectedIndex marks the chosen row and starts
 * at 0; in mode 0 it instead holds the poster side length in pixels.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import A1.c_2;
import F2.E_2;
import F2.z_2;
import app.callbacks.ActivityActionListener;
import app.listeners.ClickDispatcher2;
import app.models.ChannelItem;
import app.player2.AppUtils;
import v1.n_2;
import v1.q_2;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the poster constructor, 1 for the options constructor; any non-zero value takes the
     * options path.
     */
    public final int mode;
    /**
     * ArrayList of ChannelItem in mode 0, String array of option labels in mode 1.
     */
    public final Object data;
    /**
     * Mode 1: index of the highlighted option, 0 unless changed elsewhere. Mode 0: the poster side
     * length from the constructor.
     */
    public int selectedIndex;
    /**
     * Mode 0: Boolean wide-screen flag. Mode 1: the q_2 instance whose context inflates rows.
     */
    public final Object host;
    /**
     * Mode 0: the ActivityActionListener. Mode 1: the float array passed as textSizes.
     */
    public final Object extra;

    public MultiTypeAdapter(Context context, ArrayList items, ActivityActionListener listener) {
        this.mode = 0;
        this.data = items;
        this.extra = listener;
        // The poster side is one column of 8 on wide screens and of 6 otherwise, used for both
        // width and height.
        this.selectedIndex = AppUtils.getColumnWidth(context, (AppUtils.isWideScreen(context) ? 8 : 6));
        this.host = Boolean.valueOf(AppUtils.isWideScreen(context));
    }

    public MultiTypeAdapter(q_2 host, String[] items, float[] textSizes) {
        this.mode = 1;
        this.host = host;
        this.data = items;
        this.extra = textSizes;
    }

    /**
     * Mode 0 counts the list, mode 1 the array length.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((List) this.data).size();
            default:
                return ((String[]) this.data).length;
        }
    }

    /**
     * Mode 0 uses the position as id; mode 1 falls back to RecyclerView's default, which returns
     * NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
                Boolean bool = (Boolean) host;
                List list = (List) data;
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                ImageHelperView imageHelperView = posterViewHolder.imageView;
                imageHelperView.setScaleType(scaleType);
                // Both the image and the root are made square, selectedIndex by selectedIndex.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(selectedIndex, selectedIndex);
                imageHelperView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(selectedIndex, selectedIndex);
                View view = posterViewHolder.root;
                view.setLayoutParams(layoutParams2);

                try {
                    String str2 = ((ChannelItem) list.get(position)).imageUrl;
                    if (str2.isEmpty() == true) {
                        str2 = "null";
                    }
                    E_2 request = z_2.d().e(str2);
                    // Non-wide screens request 300 by 300; wide screens request the poster side
                    // for both dimensions.
                    int wd = 300;
                    if (Boolean.TRUE.equals(bool)) {
                        wd = selectedIndex;
                    }
                    int ht = 300;
                    if (Boolean.TRUE.equals(bool)) {
                        ht = selectedIndex;
                    }
                    request.b.c(wd, ht);
                    request.a();
                    request.c = true;
                    request.g(R.color.poster_placeholder);
                    request.c(R.color.poster_placeholder);
                    request.f(imageHelperView, null);
                } catch (Exception e) {
                    Log.e("Adapter", "Error Picasso load", e);
                }
                view.setOnClickListener(new ClickDispatcher2(this, 18, posterViewHolder));
                return;
            default:
                n_2 optionViewHolder = (n_2) holder;
                // Guards the label lookup so a position past the array leaves the old text.
                if (position < ((String[]) data).length) {
                    optionViewHolder.u.setText(((String[]) data)[position]);
                }
                // Only the row at selectedIndex is selected and shows v; other rows hide v with
                // INVISIBLE, which keeps its space so every row keeps the same layout.
                if (position == selectedIndex) {
                    optionViewHolder.itemView.setSelected(true);
                    optionViewHolder.v.setVisibility(View.VISIBLE);
                } else {
                    optionViewHolder.itemView.setSelected(false);
                    optionViewHolder.v.setVisibility(View.INVISIBLE);
                }
                // Each row's click handler captures its position at bind time.
                optionViewHolder.itemView.setOnClickListener(new ClickCallback(this, position, 5));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View inflate = c_2.k(parent, R.layout.item_poster, parent, false);
                return new PosterViewHolder(inflate);
            default:
                // Mode 1 inflates item_option_row with the host's context rather than the
                // parent's.
                View inflate2 = LayoutInflater.from(((q_2) host).getContext()).inflate(R.layout.item_option_row, parent, false);
                return new n_2(inflate2);
        }
    }
}
