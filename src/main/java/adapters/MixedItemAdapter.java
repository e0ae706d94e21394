/*
 * Adapts rows to a RecyclerView in one of four modes set by the constructor: titled channel
 * images, catch-up streams, local files and player settings rows. The four Object fields hold
 * different types per mode, so every cast in getItemCount, onBindViewHolder and onCreateViewHolder
 * must match the constructor that set mode, or binding fails with ClassCastException. Modes 1 and
 * 2 color each poster by position in a cycle of seven. Mode 3 shows or collapses each row through
 * isItemEnabled, which asks the Player reached through helper which commands are available.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityActionListener;
import app.database.DatabaseHelper2;
import app.listeners.CatchUpLiveListener;
import app.listeners.LocalStorageResultCallback;
import app.models.ChannelItem;
import models.LocalFileItem;
import app.models.StreamItem;
import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

import java.util.ArrayList;
import java.util.List;

public final class MixedItemAdapter extends RecyclerView.Adapter {
    // 0: titled images, 1: catch-up streams, 2: local files, 3: settings rows
    public final int mode;
    /**
     * A List in modes 0 to 2 and a String[] of row labels in mode 3; getItemCount reads its size
     * or its length accordingly.
     */
    public Object items;
    /**
     * The same list in modes 0 and 2, the Context used for string lookup in mode 1, and a String[]
     * of subtitles in mode 3.
     */
    public final Object texts;
    /**
     * A CatchUpLiveListener in mode 0, a DatabaseHelper2 in mode 1, and in mode 3 the v1.q_2
     * object used for inflation and player lookup. Mode 2 leaves it null.
     */
    public Object helper;
    /**
     * Holds the callback in modes 1 and 2, or the Drawable[] of row icons in mode 3. Mode 0 leaves
     * it null.
     */
    public Object listener;

    public MixedItemAdapter(ArrayList arrayList, CatchUpLiveListener catchUpLiveListener) {
        this.mode = 0;
        this.items = arrayList;
        this.texts = arrayList;
        this.helper = catchUpLiveListener;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((List) this.items).size();
            case 1:
                return ((List) this.items).size();
            case 2:
                return ((List) this.items).size();
            default:
                // Only mode 3 stores an array. Bind indexes labels, subtitles and icons by the
                // same position, so the Drawable[] needs at least this many entries.
                return ((String[]) this.items).length;
        }
    }

    @Override
    public long getItemId(int position) {
        // Only mode 3 uses the position as the row id.
        switch (this.mode) {
            case 3:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int posterColor;
        switch (this.mode) {
            case 0:
                TitledImageHolder titledHolder = (TitledImageHolder) viewHolder;
                String title = ((ChannelItem) ((List) this.items).get(position)).name;
                titledHolder.title.setText(title);
                try {
                    F2.E_2 request = F2.z_2.d().e(((ChannelItem) ((List) this.items).get(position)).imageUrl.isEmpty() ? "null" : ((ChannelItem) ((List) this.items).get(position)).imageUrl);
                    request.g(R.drawable.ic_logo);
                    request.c(R.drawable.ic_logo);
                    request.f(titledHolder.thumbnail, null);
                } catch (Exception e) {
                    Log.e("Adapter", "Error Picasso load", e);
                }
                // PositionClickListener gets this adapter, the position and code 1; mode 2 uses
                // code 4.
                PositionClickListener titleClickListener = new PositionClickListener(this, position, 1);
                titledHolder.container.setOnClickListener(titleClickListener);
                return;
            case 1:
                PosterHolder catchupHolder = (PosterHolder) viewHolder;
                List list = (List) this.items;
                String streamTitle = ((StreamItem) list.get(position)).title;
                // The subtitle is built from the release string resource, a space and the item's
                // url field.
                String releaseText = ((Context) this.texts).getString(R.string.release) + " " + ((StreamItem) list.get(position)).url;
                catchupHolder.titleText.setText(streamTitle);
                catchupHolder.subtitleText.setText(releaseText);
                // The footer gets a click listener and a long-press listener, both given this
                // holder, with codes 3 and 0.
                ItemClickListener itemClickListener = new ItemClickListener(this, catchupHolder, position, 3);
                View view = catchupHolder.footer;
                view.setOnClickListener(itemClickListener);
                // Cycles through seven poster background colors
                switch (position % 7) {
                    case 0:
                        posterColor = R.color.poster_color_1;
                        break;
                    case 1:
                        posterColor = R.color.poster_color_2;
                        break;
                    case 2:
                        posterColor = R.color.poster_color_3;
                        break;
                    case 3:
                        posterColor = R.color.poster_color_4;
                        break;
                    case 4:
                        posterColor = R.color.poster_color_5;
                        break;
                    case 5:
                        posterColor = R.color.poster_color_6;
                        break;
                    case 6:
                        posterColor = R.color.poster_color_7;
                        break;
                    default:
                        posterColor = R.color.poster_color_1;
                        break;
                }
                // Position 9, for example, gives 9 % 7 = 2 and so poster_color_3. The default
                // branch is reached only for a negative position.
                catchupHolder.posterView.setImageResource(posterColor);
                view.setOnLongClickListener(new LongPressListener(this, catchupHolder, 0));
                return;
            case 2:
                PosterHolder fileHolder = (PosterHolder) viewHolder;
                LocalFileItem fileItem = (LocalFileItem) ((List) this.items).get(position);
                String path = fileItem.path;
                // replace removes every occurrence of the prefix, so
                // "/storage/emulated/0/Movies/a.mp4" shows as "Movies/a.mp4". Paths without the
                // prefix are shown unchanged.
                fileHolder.subtitleText.setText(path.contains("/storage/emulated/0/") ? path.replace("/storage/emulated/0/", "") : path);
                fileHolder.titleText.setText(fileItem.title);
                // This is the same seven-color cycle as mode 1, set directly on the poster view.
                int colorIndex = position % 7;
                ImageHelperView imageHelperView = fileHolder.posterView;
                switch (colorIndex) {
                    case 0:
                        imageHelperView.setImageResource(R.color.poster_color_1);
                        break;
                    case 1:
                        imageHelperView.setImageResource(R.color.poster_color_2);
                        break;
                    case 2:
                        imageHelperView.setImageResource(R.color.poster_color_3);
                        break;
                    case 3:
                        imageHelperView.setImageResource(R.color.poster_color_4);
                        break;
                    case 4:
                        imageHelperView.setImageResource(R.color.poster_color_5);
                        break;
                    case 5:
                        imageHelperView.setImageResource(R.color.poster_color_6);
                        break;
                    case 6:
                        imageHelperView.setImageResource(R.color.poster_color_7);
                        break;
                    default:
                        imageHelperView.setImageResource(R.color.poster_color_1);
                        break;
                }
                PositionClickListener fileClickListener = new PositionClickListener(this, position, 4);
                fileHolder.footer.setOnClickListener(fileClickListener);
                return;
            default:
                v1.m_2 settingHolder = (v1.m_2) viewHolder;
                boolean isItemEnabled = isItemEnabled(position);
                View itemView = settingHolder.itemView;
                // Hidden settings collapse to zero size
                if (isItemEnabled) {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A disabled row
                    // still counts in getItemCount but takes no space at 0 by 0.
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                String mainText = ((String[]) this.items)[position];
                settingHolder.u.setText(mainText);
                String subText = ((String[]) this.texts)[position];
                TextView textView = settingHolder.v;
                // texts starts as an array of nulls, so a subtitle shows only once its entry has
                // been filled in; otherwise this text view is hidden.
                if (subText == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(subText);
                }
                Drawable drawable = ((Drawable[]) this.listener)[position];
                ImageView imageView = settingHolder.w;
                // A null icon entry hides the image view. Visibility is set in both branches
                // because holders are recycled.
                if (drawable == null) {
                    imageView.setVisibility(View.GONE);
                    return;
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(drawable);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                return new TitledImageHolder(A1.c_2.k(viewGroup, R.layout.item_list_titled_image, viewGroup, false));
            case 1:
                return new PosterHolder(A1.c_2.k(viewGroup, R.layout.item_list_item_catchups, viewGroup, false));
            case 2:
                return new PosterHolder(A1.c_2.k(viewGroup, R.layout.item_list_item_catchups, viewGroup, false));
            default:
                // Modes 1 and 2 share the catchups layout and PosterHolder. Mode 3 instead
                // inflates item_home_settings with a LayoutInflater from the helper's context and
                // passes the helper to the holder.
                v1.q_2 controlView = (v1.q_2) this.helper;
                return new v1.m_2(controlView, LayoutInflater.from(controlView.getContext()).inflate(R.layout.item_home_settings, viewGroup, false));
        }
    }

    /** Shows the rows again after the search filter changed them. */
    public void refresh() {
        // notifyDataSetChanged rebinds every row, so each settings row's size is recomputed from
        // isItemEnabled.
        notifyDataSetChanged();
    }

    // Whether the settings row at this position is available for the current player
    public boolean isItemEnabled(int position) {
        v1.q_2 controlView = (v1.q_2) this.helper;
        androidx.media3.common.Player player = controlView.w0;
        // Without a player every row is reported disabled, including those past position 1.
        if (player != null) {
            // Position 0 needs command 13, and position 1 needs both 30 and 29, checked in that
            // order. Any other position is enabled.
            if (position == 0) {
                return player.isCommandAvailable(13);
            }
            if (position != 1) {
                return true;
            }
            if (player.isCommandAvailable(30)) {
                return controlView.w0.isCommandAvailable(29);
            }
            return false;
        }
        return false;
    }

    public MixedItemAdapter(ArrayList arrayList, LocalStorageResultCallback localStorageResultCallback) {
        this.mode = 2;
        this.items = arrayList;
        this.texts = arrayList;
        this.listener = localStorageResultCallback;
    }

    public MixedItemAdapter(v1.q_2 controlView, String[] strArr, Drawable[] drawableArr) {
        this.mode = 3;
        this.helper = controlView;
        this.items = strArr;
        // Sized to the label count so that bind can index labels and subtitles by the same
        // position.
        this.texts = new String[strArr.length];
        this.listener = drawableArr;
    }

    public MixedItemAdapter(Context context, ArrayList arrayList, ActivityActionListener activityActionListener) {
        this.mode = 1;
        this.items = arrayList;
        this.listener = activityActionListener;
        this.texts = context;
        // The database helper is created once per adapter, at construction.
        this.helper = new DatabaseHelper2(context);
    }
}
