/*
 * Adapts a list to a RecyclerView in one of five row layouts; the constructor overload fixes mode,
 * and every callback switches on it. Each bind fills the text and, in modes 0 to 2, an image
 * request, and attaches a click listener carrying this adapter. It then colors the row: the row
 * equal to selectedPosition gets txt_title and, in TV mode, focus, while every other row gets
 * txt_body. selectedPosition is the only non-final field, and a negative value highlights no row.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityActionListener;
import app.listeners.ClickDispatcher2;
import app.listeners.ItemActionListener;
import app.models.ChannelItem;
import app.models.ChannelItem2;
import app.models.DateFilter;
import app.player2.AppUtils;
import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

import java.util.ArrayList;
import java.util.List;

public final class ListItemAdapter extends RecyclerView.Adapter {
    // Selects which list layout and binding this adapter uses
    public final int mode;
    public final Context context;
    /**
     * The element type depends on mode: ChannelItem in modes 0 and 1, ChannelItem2 in mode 2, and
     * DateFilter in modes 3 and 4.
     */
    public final List items;
    public final Object listener;
    public int selectedPosition;
    public final Boolean focusFlag;

    /**
     * The variant value is never read. Only its parameter type picks the overload, so int gives
     * mode 0, byte gives mode 2 and char gives mode 4.
     */
    public ListItemAdapter(Context context, ArrayList arrayList, ActivityActionListener activityActionListener, int variant) {
        this.mode = 0;
        this.selectedPosition = 0;
        this.items = arrayList;
        this.context = context;
        this.listener = activityActionListener;
        this.focusFlag = AppUtils.isTvMode(context);
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Modes 3 and 4 use the position as the row id, and the other modes keep the RecyclerView
        // default.
        switch (this.mode) {
            case 3:
                return position;
            case 4:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView textView;
        ClickDispatcher2 clickListener;
        View view;
        TextView numberView;
        TextView titleView;
        Context context;
        int selected;
        int colorRes;
        switch (this.mode) {
            case 0:
                ImageTextHolder imageTextHolder = (ImageTextHolder) viewHolder;
                try {
                    // The request gets the item URL, or the string "null" when it is empty, along
                    // with the arguments 300 and 300. It uses the poster_placeholder color where
                    // ImageListAdapter passes ic_logo, and failures are only logged.
                    F2.E_2 request = F2.z_2.d().e(((ChannelItem) this.items.get(position)).imageUrl.isEmpty() ? "null" : ((ChannelItem) this.items.get(position)).imageUrl);
                    request.b.c(300, 300);
                    request.a();
                    request.g(R.color.poster_placeholder);
                    request.c(R.color.poster_placeholder);
                    request.f(imageTextHolder.thumbnail, null);
                } catch (Exception e) {
                    Log.e("Adapter", "Error Picasso load", e);
                }
                textView = imageTextHolder.title;
                textView.setText(((ChannelItem) this.items.get(position)).name);
                clickListener = new ClickDispatcher2(this, 12, imageTextHolder);
                view = imageTextHolder.container;
                view.setOnClickListener(clickListener);
                selected = this.selectedPosition;
                context = this.context;
                View overlay = imageTextHolder.overlay;
                // With selectedPosition 2, only the third row gets txt_title and a visible
                // overlay; with -1, every row takes this first branch. Both branches set color and
                // overlay because holders are recycled.
                if (selected <= -1 || selected != position) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.txt_body));
                    overlay.setVisibility(View.GONE);
                    return;
                } else {
                    // focusFlag may be null, which Boolean.TRUE.equals treats as not TV mode.
                    if (Boolean.TRUE.equals(this.focusFlag)) {
                        view.requestFocus();
                    }
                    colorRes = R.color.txt_title;
                    textView.setTextColor(ContextCompat.getColor(context, colorRes));
                    overlay.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                // Mode 1 casts to StreamViewHolder, whose view fields were assigned in
                // onCreateViewHolder.
                StreamViewHolder numberedHolder = (StreamViewHolder) viewHolder;
                try {
                    F2.E_2 request = F2.z_2.d().e(((ChannelItem) this.items.get(position)).imageUrl.isEmpty() ? "null" : ((ChannelItem) this.items.get(position)).imageUrl);
                    request.b.c(300, 300);
                    request.a();
                    request.c = true;
                    request.g(R.color.poster_placeholder);
                    request.c(R.color.poster_placeholder);
                    request.f(numberedHolder.imageHelper, null);
                } catch (Exception e) {
                    Log.e("Adapter", "Error Picasso load", e);
                }
                numberView = numberedHolder.titleText;
                // Rows are numbered from one: position 0 shows "1" and position 9 shows "10".
                numberView.setText(String.valueOf(position + 1));
                titleView = numberedHolder.subtitleText;
                titleView.setText(((ChannelItem) this.items.get(position)).name);
                // This listener receives the position directly along with code 0, whereas modes 0,
                // 3 and 4 pass only the holder to ClickDispatcher2.
                ItemClickListener itemClickListener = new ItemClickListener(this, position, numberedHolder, 0);
                view = numberedHolder.container;
                view.setOnClickListener(itemClickListener);
                selected = this.selectedPosition;
                context = this.context;
                // colorRes starts as txt_body and becomes txt_title only on the selected row, and
                // it then colors the title. The number view is colored inside each branch.
                colorRes = R.color.txt_body;
                if (selected > -1) {
                    if (selected == position) {
                        if (Boolean.TRUE.equals(this.focusFlag)) {
                            view.requestFocus();
                        }
                        numberView.setTextColor(ContextCompat.getColor(context, R.color.txt_title));
                        colorRes = R.color.txt_title;
                    } else {
                        numberView.setTextColor(ContextCompat.getColor(context, R.color.txt_body));
                    }
                } else {
                    numberView.setTextColor(ContextCompat.getColor(context, R.color.txt_body));
                }
                titleView.setTextColor(ContextCompat.getColor(context, colorRes));
                return;
            case 2:
                CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
                try {
                    F2.E_2 request = F2.z_2.d().e(((ChannelItem2) this.items.get(position)).imageUrl.isEmpty() ? "null" : ((ChannelItem2) this.items.get(position)).imageUrl);
                    request.b.c(300, 300);
                    request.a();
                    request.c = true;
                    request.g(R.color.poster_placeholder);
                    request.c(R.color.poster_placeholder);
                    request.f(cardViewHolder.posterView, null);
                } catch (Exception e) {
                    Log.e("Adapter", "Error Picasso load", e);
                }
                numberView = cardViewHolder.titleView;
                numberView.setText(String.valueOf(position + 1));
                titleView = cardViewHolder.subtitleView;
                // Mode 2 reads ChannelItem2.title, whereas modes 0 and 1 read ChannelItem.name.
                titleView.setText(((ChannelItem2) this.items.get(position)).title);
                ItemClickListener cardClickListener = new ItemClickListener(this, position, cardViewHolder, 1);
                cardViewHolder.container.setOnClickListener(cardClickListener);
                selected = this.selectedPosition;
                context = this.context;
                if (selected <= -1) {
                    numberView.setTextColor(ContextCompat.getColor(context, R.color.txt_body));
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.txt_body));
                    return;
                }
                if (selected == position) {
                    if (Boolean.TRUE.equals(this.focusFlag)) {
                        // In this mode focus goes to the title text rather than to the row
                        // container, as it does in the other modes.
                        titleView.requestFocus();
                    }
                    numberView.setTextColor(ContextCompat.getColor(context, R.color.txt_title));
                    colorRes = R.color.txt_title;
                    titleView.setTextColor(ContextCompat.getColor(context, colorRes));
                    return;
                }
                numberView.setTextColor(ContextCompat.getColor(context, R.color.txt_body));
                titleView.setTextColor(ContextCompat.getColor(context, R.color.txt_body));
                return;
            case 3:
                LabelViewHolder titleItemHolder = (LabelViewHolder) viewHolder;
                textView = titleItemHolder.titleView;
                textView.setText(((DateFilter) this.items.get(position)).name);
                // Mode 3 uses dispatcher code 20 and mode 4 uses code 23. Both color the label by
                // the same selection rule as mode 0, without an overlay.
                clickListener = new ClickDispatcher2(this, 20, titleItemHolder);
                view = titleItemHolder.container;
                view.setOnClickListener(clickListener);
                selected = this.selectedPosition;
                colorRes = R.color.txt_body;
                if (selected > -1 && selected == position) {
                    if (Boolean.TRUE.equals(this.focusFlag)) {
                        view.requestFocus();
                    }
                    colorRes = R.color.txt_title;
                }
                context = this.context;
                textView.setTextColor(ContextCompat.getColor(context, colorRes));
                return;
            default:
                FooterHolder footerHolder = (FooterHolder) viewHolder;
                textView = footerHolder.titleText;
                // toUpperCase() without a locale uses the device's default locale.
                textView.setText(((DateFilter) this.items.get(position)).name.toUpperCase());
                clickListener = new ClickDispatcher2(this, 23, footerHolder);
                view = footerHolder.actionRow;
                view.setOnClickListener(clickListener);
                selected = this.selectedPosition;
                colorRes = R.color.txt_body;
                if (selected > -1 && selected == position) {
                    if (Boolean.TRUE.equals(this.focusFlag)) {
                        view.requestFocus();
                    }
                    colorRes = R.color.txt_title;
                }
                context = this.context;
                textView.setTextColor(ContextCompat.getColor(context, colorRes));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                return new ImageTextHolder(A1.c_2.k(viewGroup, R.layout.item_list_image_text, viewGroup, false));
            case 1:
                // Modes 1 and 2 look up their views here and assign them onto the new holder. Bind
                // reads those same fields, so both places must agree on which view goes in which
                // field.
                View numberedView = A1.c_2.k(viewGroup, R.layout.item_list_stream_list, viewGroup, false);
                StreamViewHolder numberedHolder = new StreamViewHolder(numberedView);
                // The field titleText holds stream_row_title, which bind fills with the row
                // number, while subtitleText receives the item name.
                numberedHolder.titleText = (TextView) numberedView.findViewById(R.id.stream_row_title);
                numberedHolder.imageHelper = (ImageHelperView) numberedView.findViewById(R.id.stream_row_image);
                numberedHolder.subtitleText = (TextView) numberedView.findViewById(R.id.stream_row_subtitle);
                numberedHolder.container = (LinearLayout) numberedView.findViewById(R.id.stream_row_container);
                return numberedHolder;
            case 2:
                View cardView = A1.c_2.k(viewGroup, R.layout.item_card_list, viewGroup, false);
                CardViewHolder cardViewHolder = new CardViewHolder(cardView);
                cardViewHolder.posterView = (ImageHelperView) cardView.findViewById(R.id.poster);
                // titleView is the tv_number view and receives the row number in bind.
                cardViewHolder.titleView = (TextView) cardView.findViewById(R.id.tv_number);
                cardViewHolder.subtitleView = (TextView) cardView.findViewById(R.id.card_subtitle);
                cardViewHolder.container = (LinearLayout) cardView.findViewById(R.id.card_container);
                return cardViewHolder;
            case 3:
                return new LabelViewHolder(A1.c_2.k(viewGroup, R.layout.item_list_title, viewGroup, false));
            default:
                // Only mode 4 reaches this branch, since modes 0 to 3 each have their own case.
                return new FooterHolder(A1.c_2.k(viewGroup, R.layout.item_list_title_footer, viewGroup, false));
        }
    }

    /**
     * Mode 2 starts with the first row selected, as modes 0, 1 and 3 do.
     */
    public ListItemAdapter(Context context, ArrayList arrayList, ActivityActionListener activityActionListener, byte variant) {
        this.mode = 2;
        this.selectedPosition = 0;
        this.items = arrayList;
        this.context = context;
        this.listener = activityActionListener;
        this.focusFlag = AppUtils.isTvMode(context);
    }

    public ListItemAdapter(Context context, ArrayList arrayList, ActivityActionListener activityActionListener, char variant) {
        this.mode = 4;
        // The initial 1 remains only for an empty list, where no row is bound. With five items,
        // the step below moves it to 4.
        this.selectedPosition = 1;
        this.items = arrayList;
        this.context = context;
        this.listener = activityActionListener;
        this.focusFlag = AppUtils.isTvMode(context);
        // Preselect the last entry when there is one
        if (arrayList.isEmpty()) {
            return;
        }
        this.selectedPosition = arrayList.size() - 1;
    }

    /**
     * Mode 3 accepts any List and takes an ItemActionListener, unlike the ActivityActionListener
     * the other constructors take.
     */
    public ListItemAdapter(Context context, List list, ItemActionListener itemActionListener) {
        this.mode = 3;
        this.selectedPosition = 0;
        this.items = list;
        this.context = context;
        this.listener = itemActionListener;
        this.focusFlag = AppUtils.isTvMode(context);
    }

    /**
     * Mode 1 is the overload with no variant argument.
     */
    public ListItemAdapter(Context context, ArrayList arrayList, ActivityActionListener activityActionListener) {
        this.mode = 1;
        this.selectedPosition = 0;
        this.context = context;
        this.items = arrayList;
        this.listener = activityActionListener;
        this.focusFlag = AppUtils.isTvMode(context);
    }
}
