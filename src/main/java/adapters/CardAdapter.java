/*
 * Feeds a RecyclerView with fixed-size poster cards, either for MovieItem rows (the
 * ItemSelectListener constructor, mode 0) or for SeriesItem2 rows (the PositionCallback
 * constructor, mode 1). Each constructor works out three things once: the card size, whether names
 * are shown (from shared preferences) and a colour resource from the theme page. Every bind then
 * reuses those values. onCreateViewHolder and onBindViewHolder must agree on mode: mode 0 creates
 * and expects PosterCardViewHolder, mode 1 ChannelHolder, and both inflate the same card layout. A
 * bind sets the name, the rating row and the card size, starts an image request and attaches a
 * click handler.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.theme.ThemeEngine;

import com.welmetro.rebuild.ui.widget.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import A1.c_2;
import F2.E_2;
import F2.z_2;
import app.listeners.ClickDispatcher2;
import app.models.MovieItem;
import models.SeriesItem2;
import app.player2.AppUtils;

import java.util.List;

public final class CardAdapter extends RecyclerView.Adapter {
    /**
     * 0 or 1, fixed by which constructor ran; every switch below branches on it, and any value
     * other than 0 takes the mode-1 path.
     */
    public final int mode;
    /**
     * Raw list holding MovieItem in mode 0 and SeriesItem2 in mode 1; elements are cast on every
     * bind, so a wrong element type fails with ClassCastException there.
     */
    public final List items;
    /**
     * Colour resource id passed to both image-request calls that take one; picked from the theme
     * page in the constructor.
     */
    public final int themeColorRes;
    public final int cardWidth;
    public final int cardHeight;
    /**
     * Typed as Object because it holds either an ItemSelectListener or a PositionCallback,
     * depending on the constructor.
     */
    public final Object listener;
    /**
     * Result of AppUtils.isWideScreen; decides 8 versus 7 columns and whether image requests use
     * the card size or a fixed 200 by 300.
     */
    public final Boolean isWide;

    /**
     * Read from the "ui_card_title" preference, true when unset; controls whether the name text is
     * shown.
     */
    public final Boolean showCardTitle;

    /**
     * Mode-0 constructor for MovieItem lists.
     */
    public CardAdapter(Context context, List itemList, ItemSelectListener listener) {
        this.mode = 0;
        this.items = itemList;
        this.listener = listener;
        this.isWide = AppUtils.isWideScreen(context);
        new Crypto(context);
        Context context2 = context;
        SharedPreferences sharedPreferences = context2.getSharedPreferences("com.mix5tv.app_app_settings", 0);
        sharedPreferences.edit();
        // Read once here, so a later change to the preference only shows in adapters created
        // afterwards.
        this.showCardTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        // Width of one column when the screen is split into 8 columns on wide screens and 7
        // otherwise.
        this.cardWidth = AppUtils.getColumnWidth(context, (Boolean.TRUE.equals(isWide) ? 8 : 7));
        // Height is 1.15 times the width, truncated by the int cast: a width of 120 gives 138.
        this.cardHeight = (int) (this.cardWidth * 1.15);
        int themeColor;
        // Theme pages 1, 2 and 3 map to their own colours and any other page value falls to the
        // default colour. Any exception from ThemeEngine gives the placeholder colour instead.
        try {
            int themePage = new ThemeEngine(context).getThemePage();
            if (themePage != 1) {
                if (themePage != 2) {
                    if (themePage != 3) {
                        themeColor = R.color.theme_default_color;
                    } else {
                        themeColor = R.color.theme_page3_color;
                    }
                } else {
                    themeColor = R.color.theme_page2_color;
                }
            } else {
                themeColor = R.color.theme_page1_color;
            }
        } catch (Exception e) {
            themeColor = R.color.poster_placeholder;
        }
        this.themeColorRes = themeColor;
    }


    /**
     * Mode-1 constructor for SeriesItem2 lists; apart from the mode and listener type it repeats
     * the mode-0 setup step for step, so a change to sizing or theme colour must be made in both.
     */
    public CardAdapter(Context context, List itemList, PositionCallback listener) {
        this.mode = 1;
        this.items = itemList;
        this.listener = listener;
        this.isWide = AppUtils.isWideScreen(context);
        new Crypto(context);
        Context context2 = context;
        SharedPreferences sharedPreferences = context2.getSharedPreferences("com.mix5tv.app_app_settings", 0);
        sharedPreferences.edit();
        this.showCardTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        this.cardWidth = AppUtils.getColumnWidth(context, (Boolean.TRUE.equals(isWide) ? 8 : 7));
        this.cardHeight = (int) (this.cardWidth * 1.15);
        int themeColor;
        try {
            int themePage = new ThemeEngine(context).getThemePage();
            if (themePage != 1) {
                if (themePage != 2) {
                    if (themePage != 3) {
                        themeColor = R.color.theme_default_color;
                    } else {
                        themeColor = R.color.theme_page3_color;
                    }
                } else {
                    themeColor = R.color.theme_page2_color;
                }
            } else {
                themeColor = R.color.theme_page1_color;
            }
        } catch (Exception e) {
            themeColor = R.color.poster_placeholder;
        }
        this.themeColorRes = themeColor;
    }

    /**
     * Both modes report the list size, so an empty list shows no cards.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * The position itself serves as the id in both modes, so ids follow positions rather than
     * items.
     */
    @Override
    public final long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                PosterCardViewHolder posterCardViewHolder = (PosterCardViewHolder) holder;
                int themeColor = themeColorRes;
                Boolean isWidth = isWide;
                boolean widthEquals = Boolean.TRUE.equals(showCardTitle);
                // 0 and 8 are View.VISIBLE and View.GONE, so a hidden name takes no space.
                int visibility = widthEquals ? 0 : 8;
                // In this holder subtitleView carries the item name and titleView the rating.
                TextView tv = posterCardViewHolder.subtitleView;
                tv.setVisibility(visibility);
                tv.setText(((MovieItem) items.get(position)).name);
                // The rating row is hidden only when the rating is exactly "0"; an empty rating
                // still shows the row with empty text, and a null rating throws here since nothing
                // catches it.
                if (!((MovieItem) items.get(position)).rating.isEmpty() && ((MovieItem) items.get(position)).rating.equals("0")) {
                    posterCardViewHolder.infoLayout.setVisibility(View.GONE);
                } else {
                    String str = ((MovieItem) items.get(position)).rating;
                    posterCardViewHolder.infoLayout.setVisibility(View.VISIBLE);
                    posterCardViewHolder.titleView.setText(str);
                }
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                ImageHelperView imageHelperView = posterCardViewHolder.posterView;
                imageHelperView.setScaleType(scaleType);
                // The image and the card root both get the same computed width and height, so
                // every card has the same size whatever the image.
                RelativeLayout.LayoutParams posterViewLayoutParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
                imageHelperView.setLayoutParams(posterViewLayoutParams);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
                View v = posterCardViewHolder.root;
                v.setLayoutParams(layoutParams);

                try {
                    String str2 = ((MovieItem) items.get(position)).icon;
                    // An empty URL is replaced by the text "null" before the request is built.
                    if (str2.isEmpty() == true) {
                        str2 = "null";
                    }
                    E_2 oRequestCreator = z_2.d().e(str2);
                    // Non-wide screens ask for a fixed 200 by 300 size; wide screens ask for the
                    // card size itself, e.g. 120 by 138.
                    int wd = 200;
                    if (Boolean.TRUE.equals(isWidth)) {
                        wd = cardWidth;
                    }
                    int ht = 300;
                    if (Boolean.TRUE.equals(isWidth)) {
                        ht = cardHeight;
                    }
                    oRequestCreator.b.c(wd, ht);
                    oRequestCreator.a();
                    oRequestCreator.g(themeColor);
                    oRequestCreator.c(themeColor);
                    oRequestCreator.f(imageHelperView, null);
                } catch (Exception e) {
                    Log.e("Adapter", "Error Picasso load", e);
                }
                // Clicks on the card root go to ClickDispatcher2 along with this adapter and the
                // holder.
                v.setOnClickListener(new ClickDispatcher2(this, 16, posterCardViewHolder));
                return;
            default:
                // Mode 1 follows the same steps with SeriesItem2 data: name, rating row, size,
                // cover image and click handler.
                ChannelHolder channelHolder = (ChannelHolder) holder;
                int themeColor2 = themeColorRes;
                Boolean isWidth2 = isWide;
                boolean widthEquals2 = Boolean.TRUE.equals(showCardTitle);
                int visibility2 = widthEquals2 ? 0 : 8;
                TextView tv2 = channelHolder.subtitleText;
                tv2.setVisibility(visibility2);
                tv2.setText(((SeriesItem2) items.get(position)).name);
                if (!((SeriesItem2) items.get(position)).rating.isEmpty() && ((SeriesItem2) items.get(position)).rating.equals("0")) {
                    channelHolder.container.setVisibility(View.GONE);
                } else {
                    String str3 = ((SeriesItem2) items.get(position)).rating;
                    channelHolder.container.setVisibility(View.VISIBLE);
                    channelHolder.titleText.setText(str3);
                }
                ImageView.ScaleType scaleType2 = ImageView.ScaleType.CENTER_CROP;
                ImageHelperView imageHelperView2 = channelHolder.thumbnail;
                imageHelperView2.setScaleType(scaleType2);
                RelativeLayout.LayoutParams posterViewLayoutParams2 = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
                imageHelperView2.setLayoutParams(posterViewLayoutParams2);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
                // badge is the view that gets the card size and, below, the click handler.
                View v2 = channelHolder.badge;
                v2.setLayoutParams(layoutParams2);

                try {
                    // Uses the series cover field where mode 0 uses the movie icon.
                    String str4 = ((SeriesItem2) items.get(position)).cover;
                    if (str4.isEmpty() == true) {
                        str4 = "null";
                    }
                    E_2 oRequestCreator2 = z_2.d().e(str4);
                    int wd2 = 200;
                    if (Boolean.TRUE.equals(isWidth2)) {
                        wd2 = cardWidth;
                    }
                    int ht2 = 300;
                    if (Boolean.TRUE.equals(isWidth2)) {
                        ht2 = cardHeight;
                    }
                    oRequestCreator2.b.c(wd2, ht2);
                    oRequestCreator2.a();
                    oRequestCreator2.g(themeColor2);
                    oRequestCreator2.c(themeColor2);
                    oRequestCreator2.f(imageHelperView2, null);
                } catch (Exception e2) {
                    Log.e("Adapter", "Error Picasso load", e2);
                }
                v2.setOnClickListener(new ClickDispatcher2(this, 22, channelHolder));
                return;
        }
    }

    /**
     * Both modes inflate item_channel_card; only the holder class differs, and it must match the
     * cast in onBindViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View view = c_2.k(parent, R.layout.item_channel_card, parent, false);
                return new PosterCardViewHolder(view);
            default:
                View view2 = c_2.k(parent, R.layout.item_channel_card, parent, false);
                return new ChannelHolder(view2);
        }
    }
}
