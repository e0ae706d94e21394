/*
 * Loads one page of catalog or playlist data in doInBackground and hands it to the screen that
 * asked for it. The int kind picks one of four flows: 0 and 1 build a brand catalog for
 * BrandBrowseActivity or StreamPhoneActivity and then redraw that activity, while 2 and 3 page
 * live channels or movies from StorageHelper into a list given to a callback. onPreExecute
 * prepares the UI, doInBackground fills result or target and returns a status string, and
 * onPostExecute applies it. The fields change meaning per kind: for 0 and 1 target is the
 * activity, view a ProgressBar and result the LoadResult, and for 2 and 3 target is the output
 * list, view the callback and result the StorageHelper.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;
import app.callbacks.ChannelListCallback;
import app.callbacks.MovieListCallback;
import app.database.StorageHelper;
import app.models.ChannelItem;
import app.models.MovieItem;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.player2.BaseTask;
import app.player2.Section;
import app.player2.TrackEntry;
import app.common.LoadResult;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PlaylistLoadTask extends BaseTask {
    /**
     * Every callback switches on this value; the activity constructor takes it as an argument, and
     * the two callback constructors fix it to 2 or 3.
     */
    public final int kind;

    public final String category;
    /**
     * A one-based page number for kinds 2 and 3. For kinds 0 and 1 it is compared with the
     * activity's request counter, so there it serves as a request token rather than a page.
     */
    public final int page;
    public final Object target;
    public final Object view;

    /**
     * Not final because kinds 0 and 1 write the built LoadResult here in doInBackground, while
     * kinds 2 and 3 get their StorageHelper here at construction and read it back later.
     */
    public Object result;

    /**
     * For kinds 0 and 1 result stays null until doInBackground assigns it, so onPostExecute
     * depends on doInBackground having run first.
     */
    public PlaylistLoadTask(BaseActivity activity, ProgressBar progressBar, String str, int pageNumber, int taskKind) {
        this.kind = taskKind;
        this.target = activity;
        this.view = progressBar;
        this.category = str;
        this.page = pageNumber;
    }

    @Override
    public final String doInBackground() {
        switch (this.kind) {
            case 0: {
                try {
                    BrandBrowseActivity brandBrowseActivity = (BrandBrowseActivity) this.target;
                    // On success the LoadResult built for the activity's brand and this category
                    // becomes result; onPostExecute casts result to LoadResult in either case.
                    this.result = AppUtils2.buildBrandCatalog(brandBrowseActivity, brandBrowseActivity.brand, this.category);
                    return "1";
                } catch (Exception e) {
                    Log.e("BrandBrowseActivity", "Error loadPage", e);
                    // On failure a LoadResult(2) takes the catalog's place, so onPostExecute still
                    // has a LoadResult to read, and the status is "0".
                    this.result = new LoadResult(2);
                    return "0";
                }
            }
            case 1: {
                try {
                    StreamPhoneActivity streamPhoneActivity = (StreamPhoneActivity) this.target;
                    this.result = AppUtils2.buildBrandCatalog(streamPhoneActivity, streamPhoneActivity.brand, this.category);
                } catch (Exception e) {
                    Log.e("StreamPhoneActivity", "Error loadData", e);
                    this.result = new LoadResult(2);
                }
                // Kind 1 returns "1" after both paths; its onPostExecute branch does not read the
                // status and uses result, which is a LoadResult(2) after a failure.
                return "1";
            }
            case 2: {
                // For kind 2, result holds the StorageHelper created by the channel constructor.
                // The status stays "0" unless every step in the try block finishes.
                StorageHelper db = (StorageHelper) this.result;
                String str = "0";
                
                try {
                    // Filtering and reversing work on this new ArrayList, not on the list object
                    // getLivePlaylist returned.
                    ArrayList<ChannelItem> rawChannels = new ArrayList<>(db.getLivePlaylist());
                    
                    // Keep only the channels of the requested category
                    ArrayList<ChannelItem> categoryItems = new ArrayList<>();
                    for (ChannelItem item : rawChannels) {
                        // Exact match on the category id. An item whose categoryId is null throws
                        // here, and the catch leaves the status at "0".
                        if (item.categoryId.equals(category)) {
                            categoryItems.add(item);
                        }
                    }

                    // Boolean.TRUE.equals treats null the same as false, so only an explicit true
                    // reverses. The reversal comes before paging, so page 1 then holds the last
                    // ten matches in stored order.
                    if (Boolean.TRUE.equals(db.getBooleanSafe("live_order"))) {
                        Collections.reverse(categoryItems);
                    }

                    // 10 items per page
                    int startIndex = (page - 1) * 10;
                    // Example: page 3 with 25 matches gives start 20 and end min(30, 25) = 25, so
                    // items 20 to 24 are added. A page past the end gives start >= end and adds
                    // nothing. Page 0 gives start -10; get(-10) throws, and the catch returns "0".
                    int endIndex = Math.min(startIndex + 10, categoryItems.size());
                    for (int i = startIndex; i < endIndex; i++) {
                        ((ArrayList<ChannelItem>) target).add(categoryItems.get(i));
                    }
                    // Reached only when every step above finished, so "1" tells the callback that
                    // target holds the page.
                    str = "1";
                } catch (Exception e) {
                    Log.e("GetChannelPlaylist", "Error fetching Channels Playlist", e);
                }
                return str;
            }
            default: {
                String status = "0";
                // For kind 3 this is the StorageHelper made by the movie constructor.
                StorageHelper storageHelper = (StorageHelper) this.result;
                
                try {
                    ArrayList<MovieItem> rawMovies = new ArrayList<>(storageHelper.getMoviesPlaylist());
                    // An empty stored playlist returns "0" before any filtering, so the callback
                    // gets a failure status together with an empty list.
                    if (rawMovies.isEmpty()) {
                        return status;
                    }

                    // Keep only the movies of the requested category
                    for (MovieItem movieItem : rawMovies) {
                        // Null entries are skipped. Matches go straight into target, so target
                        // holds every match in the category until the page is cut out below.
                        if (movieItem != null && movieItem.categoryId.equals(category)) {
                            ((ArrayList<MovieItem>) target).add(movieItem);
                        }
                    }

                    Boolean reverseOrder = storageHelper.getBooleanSafe("movie_order");
                    // Same reversal rule as for channels, applied to the whole filtered list
                    // before paging.
                    if (Boolean.TRUE.equals(reverseOrder)) {
                        Collections.reverse((ArrayList<MovieItem>) target);
                    }

                    // 10 items per page
                    int startIndex = (page - 1) * 10;
                    // Same ten-item window as for channels; for example, page 2 with 14 matches
                    // keeps items 10 to 13.
                    int endIndex = Math.min(startIndex + 10, ((ArrayList<MovieItem>) target).size());
                    ArrayList<MovieItem> paginatedList = new ArrayList<>();
                    for (int i = startIndex; i < endIndex; i++) {
                        // target is both the source and the output, so the page is first built in
                        // a separate list; target can then be cleared and refilled with just that
                        // page.
                        paginatedList.add(((ArrayList<MovieItem>) target).get(i));
                    }
                    ((ArrayList<MovieItem>) target).clear();
                    ((ArrayList<MovieItem>) target).addAll(paginatedList);
                    status = "1";
                } catch (Exception e) {
                    Log.e("GetMoviesPlaylist", "Error fetching movies playlist", e);
                }
                return status;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Kind 0 always shows the spinner and hides the empty view. Kind 1 shows the spinner only
        // when the current catalog has no items. Kinds 2 and 3 only notify their callback.
        switch (this.kind) {
            case 0: {
                ((ProgressBar) this.view).setVisibility(View.VISIBLE);
                ((BrandBrowseActivity) this.target).findViewById(R.id.empty_view).setVisibility(View.GONE);
                return;
            }
            case 1: {
                StreamPhoneActivity streamPhoneActivity = (StreamPhoneActivity) this.target;
                // Reads the catalog left by the previous load, so catalog must already be set. A
                // reload over existing content keeps the spinner hidden.
                if (((ArrayList) streamPhoneActivity.catalog.allItems).isEmpty()) {
                    ((ProgressBar) this.view).setVisibility(View.VISIBLE);
                }
                streamPhoneActivity.findViewById(R.id.empty_view).setVisibility(View.GONE);
                return;
            }
            case 2: {
                ((ChannelListCallback) this.view).onStart();
                return;
            }
            default: {
                ((MovieListCallback) this.view).onStart();
                return;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                BrandBrowseActivity brandBrowseActivity = (BrandBrowseActivity) this.target;
                if (!brandBrowseActivity.isFinishing()) {
                    // Only a task whose page equals the activity's current requestCounter updates
                    // the screen. Any other result is dropped, and the spinner is left as it is.
                    if (this.page == brandBrowseActivity.requestCounter) {
                        ((ProgressBar) this.view).setVisibility(View.GONE);
                        ArrayList contentItems = brandBrowseActivity.contentItems;
                        // The activity's lists are cleared and refilled in place rather than
                        // replaced: sections go to contentItems, bannerItems to pendingItems and
                        // allItems to allItems. Code holding these list references therefore sees
                        // the new content.
                        contentItems.clear();
                        contentItems.addAll((ArrayList) ((LoadResult) this.result).sections);
                        ArrayList pendingItems = brandBrowseActivity.pendingItems;
                        pendingItems.clear();
                        pendingItems.addAll((ArrayList) ((LoadResult) this.result).bannerItems);
                        ArrayList sections = brandBrowseActivity.allItems;
                        sections.clear();
                        sections.addAll((ArrayList) ((LoadResult) this.result).allItems);
                        // On the home category, an entry counts as a series when isSong is true
                        // and as a movie otherwise. A row is hidden only when the list is
                        // non-empty and has no entry of that type. Example: three entries, all
                        // with isSong true, hide movies_row and keep series_row; an empty list
                        // keeps both rows visible.
                        if ("home".equals(this.category)) {
                            boolean homeHasMovies = false;
                            boolean homeHasSeries = false;
                            Iterator it = ((ArrayList) ((LoadResult) this.result).allItems).iterator();
                            while (it.hasNext()) {
                                TrackEntry section = (TrackEntry) it.next();
                                if (section.isSong) {
                                    homeHasSeries = true;
                                } else {
                                    homeHasMovies = true;
                                }
                            }
                            brandBrowseActivity.findViewById(R.id.movies_row).setVisibility((!homeHasMovies && !((ArrayList) ((LoadResult) this.result).allItems).isEmpty()) ? View.GONE : View.VISIBLE);
                            brandBrowseActivity.findViewById(R.id.series_row).setVisibility((!homeHasSeries && !((ArrayList) ((LoadResult) this.result).allItems).isEmpty()) ? View.GONE : View.VISIBLE);
                        }
                        brandBrowseActivity.listAdapter.notifyDataSetChanged();
                        // A savedIndex of -1 means there is no position to restore. It is reset to
                        // -1 after use, so a later load scrolls to the top unless a position is
                        // saved again.
                        boolean hasSavedPosition = brandBrowseActivity.savedIndex >= 0;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) brandBrowseActivity.recyclerView.getLayoutManager();
                        if (hasSavedPosition && linearLayoutManager != null) {
                            linearLayoutManager.scrollToPositionWithOffset(brandBrowseActivity.savedIndex, brandBrowseActivity.savedOffset);
                        } else {
                            brandBrowseActivity.recyclerView.scrollToPosition(0);
                            // Scrolling to the top also makes the overlay drawable fully
                            // transparent.
                            brandBrowseActivity.overlayDrawable.setAlpha(0);
                        }
                        brandBrowseActivity.savedIndex = -1;
                        // Emptiness is judged on contentItems, which holds the sections, not on
                        // allItems.
                        boolean isEmpty = contentItems.isEmpty();
                        brandBrowseActivity.detailsView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                        if (isEmpty) {
                            String brandTitle = AppUtils2.getBrandTitle(brandBrowseActivity, brandBrowseActivity.brand);
                            // On home the title is only the brand title. In the series section it
                            // is the brand title, a dash and the series string, and in any other
                            // section the movies string takes that place.
                            String fullTitle = "home".equals(brandBrowseActivity.section) ? brandTitle : brandTitle + " - " + brandBrowseActivity.getString("series".equals(brandBrowseActivity.section) ? R.string.series : R.string.movies);
                            ((TextView) brandBrowseActivity.findViewById(R.id.no_data_title)).setText(brandBrowseActivity.getString(R.string.no_data_title, fullTitle));
                            ((TextView) brandBrowseActivity.findViewById(R.id.no_data_message)).setText(brandBrowseActivity.getString(R.string.no_data_message, brandTitle));
                            View emptyView = brandBrowseActivity.findViewById(R.id.empty_view);
                            emptyView.setVisibility(View.VISIBLE);
                            AppUtils2.animateFadeInZoom(emptyView, 0L);
                            return;
                        } else if (hasSavedPosition) {
                            // With a restored position the details panel is left unchanged, and
                            // only auto scrolling is scheduled.
                            brandBrowseActivity.scheduleAutoScroll();
                            return;
                        } else {
                            brandBrowseActivity.selectedIndex = 0;
                            // Selects and binds the first banner entry. pendingItems must hold at
                            // least one TrackEntry whenever contentItems is non-empty, or get(0)
                            // throws.
                            BrandBrowseActivity.bindDetails(brandBrowseActivity, (TrackEntry) pendingItems.get(0));
                            AppUtils2.animateViewsIn(0L, brandBrowseActivity.detailsView.findViewById(R.id.details_title), brandBrowseActivity.detailsView.findViewById(R.id.btn_play));
                            brandBrowseActivity.recyclerView.setAlpha(0.0f);
                            // The list fades in from fully transparent over 400 ms, after the
                            // title and play button animations have been started.
                            brandBrowseActivity.recyclerView.animate().alpha(1.0f).setDuration((long) 400).start();
                            brandBrowseActivity.scheduleAutoScroll();
                            // On TV devices the play icon in the details panel takes focus.
                            if (AppUtils.isTvDevice(brandBrowseActivity)) {
                                brandBrowseActivity.detailsView.findViewById(R.id.btn_play_icon).requestFocus();
                                return;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                StreamPhoneActivity streamPhoneActivity = (StreamPhoneActivity) this.target;
                if (!streamPhoneActivity.isFinishing()) {
                    // Same stale-result check as kind 0, compared against loadCounter.
                    if (this.page == streamPhoneActivity.loadCounter) {
                        ((ProgressBar) this.view).setVisibility(View.GONE);
                        // The LoadResult object itself becomes the catalog, rather than being
                        // copied into existing lists.
                        streamPhoneActivity.catalog = (LoadResult) this.result;
                        if ("home".equals(this.category)) {
                            // Both tab flags are reset and recomputed only for the home category;
                            // for other categories they keep their earlier values. Example: if
                            // every entry has isSong true, only the series tab is enabled.
                            streamPhoneActivity.movieTabEnabled = false;
                            streamPhoneActivity.seriesTabEnabled = false;
                            Iterator it2 = ((ArrayList) streamPhoneActivity.catalog.allItems).iterator();
                            while (it2.hasNext()) {
                                TrackEntry entry = (TrackEntry) it2.next();
                                if (entry.isSong) {
                                    streamPhoneActivity.seriesTabEnabled = true;
                                } else {
                                    streamPhoneActivity.movieTabEnabled = true;
                                }
                            }
                        }
                        // The previously selected section is looked up by title among the new
                        // sections. The last match wins, and if nothing matches, selectedSection
                        // becomes null.
                        if (streamPhoneActivity.selectedSection != null) {
                            Section sectionMatch = null;
                            Iterator it3 = ((ArrayList) streamPhoneActivity.catalog.sections).iterator();
                            while (it3.hasNext()) {
                                Section sectionItem = (Section) it3.next();
                                if (sectionItem.title.equals(streamPhoneActivity.selectedSection.title)) {
                                    sectionMatch = sectionItem;
                                }
                            }
                            streamPhoneActivity.selectedSection = sectionMatch;
                        }
                        if (((ArrayList) streamPhoneActivity.catalog.allItems).isEmpty()) {
                            String brandTitle = AppUtils2.getBrandTitle(streamPhoneActivity, streamPhoneActivity.brand);
                            ((TextView) streamPhoneActivity.findViewById(R.id.no_data_title)).setText(streamPhoneActivity.getString(R.string.no_data_title, brandTitle));
                            ((TextView) streamPhoneActivity.findViewById(R.id.no_data_message)).setText(streamPhoneActivity.getString(R.string.no_data_message, brandTitle));
                            streamPhoneActivity.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        }
                        // Tab 0 refreshes the content directly; any other tab goes through
                        // selectTab.
                        int tab = streamPhoneActivity.currentTab;
                        if (tab == 0) {
                            streamPhoneActivity.updateContent();
                        } else {
                            streamPhoneActivity.selectTab(tab);
                        }
                        streamPhoneActivity.refreshHeader();
                        // Runs after updateContent or selectTab and after refreshHeader, so with
                        // an empty catalog the category label and the list end up hidden once
                        // those calls return.
                        if (((ArrayList) streamPhoneActivity.catalog.allItems).isEmpty()) {
                            streamPhoneActivity.findViewById(R.id.tvEmptyCategory).setVisibility(View.GONE);
                            streamPhoneActivity.contentList.setVisibility(View.GONE);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2: {
                ((ChannelListCallback) this.view).onEnd(str, (ArrayList) this.target);
                return;
            }
            default: {
                ((MovieListCallback) this.view).onEnd(str, (ArrayList) this.target);
                return;
            }
        }
    }

    /**
     * Builds a movie-page task (kind 3) that fills a new list and reads from a new StorageHelper
     * for this context.
     */
    public PlaylistLoadTask(Context context, int pageNumber, String str, MovieListCallback listener) {
        this.kind = 3;
        this.target = new ArrayList<>();
        this.view = listener;
        this.category = str;
        this.page = pageNumber;
        this.result = new StorageHelper(context, 0);
    }

    /**
     * Channel counterpart of the movie constructor (kind 2), reporting through a
     * ChannelListCallback.
     */
    public PlaylistLoadTask(Context context, int pageNumber, String str, ChannelListCallback callback) {
        this.kind = 2;
        this.target = new ArrayList<>();
        this.view = callback;
        this.category = str;
        this.page = pageNumber;
        this.result = new StorageHelper(context, 0);
    }
}
