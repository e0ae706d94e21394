/*
 * Adapts a list to a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows
 * channel images in square cells with optional titles, and mode 1 shows radio options with one of
 * them checked. The fields itemSize and focusFlag change meaning with the mode, so
 * onCreateViewHolder and onBindViewHolder both switch on mode to keep holder types, casts and
 * field meanings in step. Each bind attaches a new ClickDispatcher2 carrying this adapter, a
 * numeric code and the holder.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher2;
import app.models.ChannelItem;
import app.models.DayOption;
import app.player2.AppUtils;
import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

import java.util.ArrayList;
import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter {
    // 0: image grid of channels, 1: list of radio options
    public final int mode;
    /**
     * Holds ChannelItem elements in mode 0 and DayOption elements in mode 1. Bind casts each
     * element, so a wrong element type fails only when that row is bound.
     */
    public final List items;
    // Item size in mode 0, selected option value in mode 1
    public int itemSize;
    // Click listener in mode 0, TV-mode flag in mode 1
    public final Object focusFlag;

    public ImageListAdapter(Context context, List list, ItemClickListener3 itemClickListener) {
        this.mode = 0;
        this.items = list;
        this.focusFlag = itemClickListener;
        // isTvMode returns a Boolean, and Boolean.TRUE.equals counts null as false. The size
        // argument is therefore 8 only when TV mode is reported true, and 7 otherwise, including
        // null.
        Boolean tvMode = AppUtils.isTvMode(context);
        this.itemSize = AppUtils.getItemSize(context, Boolean.TRUE.equals(tvMode) ? 8 : 7);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Mode 0 uses the position as the row id, and mode 1 keeps the RecyclerView default.
        switch (this.mode) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                // Both branches set visibility because holders are recycled: a cell that hid an
                // empty name must be shown again when it is reused for a named item.
                if (((ChannelItem) this.items.get(position)).name.isEmpty()) {
                    imageHolder.titleText.setVisibility(View.GONE);
                } else {
                    imageHolder.titleText.setVisibility(View.VISIBLE);
                    imageHolder.titleText.setText(((ChannelItem) this.items.get(position)).name);
                }
                imageHolder.container.setVisibility(View.GONE);
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                ImageHelperView imageHelperView = imageHolder.imageHelper;
                imageHelperView.setScaleType(scaleType);
                // The image and its frame both get new square itemSize by itemSize layout params
                // on every bind.
                imageHelperView.setLayoutParams(new RelativeLayout.LayoutParams(this.itemSize, this.itemSize));
                View view = imageHolder.frame;
                view.setLayoutParams(new RelativeLayout.LayoutParams(this.itemSize, this.itemSize));
                try {
                    // An empty imageUrl is passed as the string "null". Any exception while
                    // building or starting the request is logged, and the cell keeps its title and
                    // size.
                    F2.E_2 request = F2.z_2.d().e(((ChannelItem) this.items.get(position)).imageUrl.isEmpty() ? "null" : ((ChannelItem) this.items.get(position)).imageUrl);
                    request.g(R.drawable.ic_logo);
                    request.c(R.drawable.ic_logo);
                    request.f(imageHelperView, null);
                } catch (Exception e) {
                    Log.e("Adapter", "Error Picasso load", e);
                }
                // A new dispatcher is attached on every bind, so a recycled holder never keeps the
                // listener of its earlier row.
                view.setOnClickListener(new ClickDispatcher2(this, 11, imageHolder));
                return;
            default:
                RadioViewHolder optionHolder = (RadioViewHolder) viewHolder;
                DayOption option = (DayOption) this.items.get(position);
                String label = option.label;
                RadioButton radioButton = optionHolder.radioButton;
                radioButton.setText(label);
                // In mode 1 itemSize holds the selected value. With itemSize 3, only an option
                // whose value is 3 is checked, and several options sharing that value would each
                // be checked.
                int selectedValue = this.itemSize;
                int value = option.value;
                radioButton.setChecked(selectedValue == value);
                // Mode 1 stores a Boolean in focusFlag, so this cast holds. Focus moves to the
                // checked row only in TV mode.
                if (Boolean.TRUE.equals((Boolean) this.focusFlag) && this.itemSize == value) {
                    radioButton.requestFocus();
                }
                radioButton.setOnClickListener(new ClickDispatcher2(this, 19, optionHolder));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // viewType is ignored, so each adapter produces a single holder type, which
                // matches the cast in onBindViewHolder for its mode.
                View view = A1.c_2.k(viewGroup, R.layout.item_image_list, viewGroup, false);
                return new ImageViewHolder(view);
            default:
                View optionView = A1.c_2.k(viewGroup, R.layout.item_radio_option, viewGroup, false);
                return new RadioViewHolder(optionView);
        }
    }

    public ImageListAdapter(Context context, ArrayList arrayList, int selectedValue) {
        this.mode = 1;
        this.items = arrayList;
        this.itemSize = selectedValue;
        this.focusFlag = AppUtils.isTvMode(context);
    }
}
