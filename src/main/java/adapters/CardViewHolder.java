/*
 * Holds a card's title, subtitle, poster and container views; the constructor leaves all four
 * null, so whoever creates it must assign them before use.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageHelperView posterView;
    public LinearLayout container;

    public CardViewHolder(View view) {
        super(view);
    }
}
