/*
 * Handles clicks on StreamPhoneActivity controls, with the action number given at construction
 * mapping each control to its behavior. Most actions make a single call on the activity: switching
 * sections, hiding the banner, selecting a tab, finishing, or starting the downloads or
 * notifications screen. Actions 2 to 4 act on the featured item and do nothing when there is none.
 * Action 4 toggles the item's favorite state in the series or movie store, and the default action
 * builds and opens the category filter panel.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.player2.Section;
import app.player2.TrackEntry;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;

import app.models.MovieItem;
import models.SeriesItem2;

public final class StreamPhoneClickListener implements View.OnClickListener {
    public final int action;
    public final StreamPhoneActivity activity;

    public StreamPhoneClickListener(StreamPhoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // selectedSection is cleared first, so switchSection sees null instead of the
                // section picked earlier.
                activity.selectedSection = null;
                activity.switchSection("home");
                break;
            case 1:
                int date =StreamPhoneActivity.DEFAULT_PAGE;
                activity.hideBanner();
                break;
            case 2:
                if (activity.featuredItem != null) {
                    activity.openDetails(activity.featuredItem);
                }
                break;
            case 3:
                if (activity.featuredItem != null) {
                    activity.openItem(activity.featuredItem);
                }
                break;
            case 4:
                if (activity.featuredItem != null) {
                    TrackEntry track = activity.featuredItem;
                    String title = track.title;
                    String poster = track.poster;
                    String backdrop = track.backdrop;
                    String id = track.id;
                    boolean isSeries = track.isSeries;

                    // Series and movies use separate stores: removal goes by id, and adding builds
                    // an item from title, id, backdrop and poster under "fav_series" or
                    // "fav_movie"; for example a movie that is already a favorite is removed
                    // through removeMovieFavorite(id).
                    boolean favorite = activity.isFavorite(track);
                    if (isSeries) {
                        if (favorite) {
                            activity.favorites.removeSeriesFavorite(id);
                        } else {
                            activity.favorites.addSeriesFavorite("fav_series", new SeriesItem2(title, id, backdrop, poster), 0);
                        }
                    } else if (favorite) {
                        activity.favorites.removeMovieFavorite(id);
                    } else {
                        activity.favorites.addMovieFavorite("fav_movie", new MovieItem(title, id, backdrop, poster), 0);
                    }
                    // The flag is set and the icon refreshed after both adding and removing.
                    activity.returningFromDetails = true;
                    activity.updateFavoriteIcon();
                }
                break;
            case 5:
                // Tapping the first tab while it is already selected also scrolls the content list
                // back to the top.
                if (activity.currentTab == 0) activity.contentList.scrollToPosition(0);
                activity.selectTab(0);
                break;
            case 6:
                date = StreamPhoneActivity.DEFAULT_PAGE;
                activity.selectTab(1);
                break;
            case 7:
                date = StreamPhoneActivity.DEFAULT_PAGE;
                activity.selectTab(2);
                break;
            case 8:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                activity.selectTab(3);
                break;
            case 9:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                activity.finish();
                break;
            case 10:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 11:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 12:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                activity.switchSection("series");
                break;
            case 13:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                activity.switchSection("movies");
                break;
            case 14:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                // Does the same as action 6 and selects tab 1.
                activity.selectTab(1);
                break;
            // Any action above 14 lands here. The category list is rebuilt each time: first an
            // "all" option with a null section, then one option per catalog section in order. The
            // filter overlay is then shown, and its panel animates from transparent at 92% scale
            // to full over 220 ms.
            default:
                date =StreamPhoneActivity.DEFAULT_PAGE;
                LinearLayout layout = activity.findViewById(R.id.containerCategoryList);
                layout.removeAllViews();
                activity.addCategoryOption(layout, activity.getString(R.string.all), null);
                for (Section section : activity.catalog.sections) {
                    activity.addCategoryOption(layout, section.title, section);
                }
                activity.findViewById(R.id.rlFilter).setVisibility(View.VISIBLE);
                View panel = activity.findViewById(R.id.flFilterPopup);
                panel.setAlpha(0f);
                panel.setScaleX(0.92f);
                panel.setScaleY(0.92f);
                panel.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(220).start();
                break;
        }
    }
}
