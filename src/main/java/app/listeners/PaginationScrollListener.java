package app.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionTask;

import com.welmetro.rebuild.activity.FilterActivity;
import com.welmetro.rebuild.activity.FilterPlaylistActivity;
import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;
import com.welmetro.rebuild.activity.SeriesActivity;

import base.BaseActivity;

/**
 * Handles infinite-scroll pagination for multiple types of channel/movie lists.
 * Chosen strategy is determined by the "mode" field:
 * 0 -> FilterActivity
 * 1 -> FilterPlaylistActivity
 * 2 -> LiveTvActivity
 * 3 -> MovieActivity
 * 4 -> PlaylistLiveTvActivity
 * 5 -> PlaylistMovieActivity
 * any other -> SeriesActivity (default)
 */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public final int mode; // Determines which pagination logic to load
    public final BaseActivity host; // The activity that owns this scroll listener
    public int page = 0; // Keeps track of current page
    public int previousTotal = 0; // Stores previous total items in list for pagination check
    public boolean loading = true; // Prevents duplicate load requests

    public final GridLayoutManager layoutManager; // Used to get scroll position
    public final int visibleThreshold; // Threshold taken from the layout manager

    /**
     * Constructor where specific logic for each activity type is applied.
     */
    public PaginationScrollListener(BaseActivity host, GridLayoutManager layoutManager, int mode) {
        this.mode = mode;
        this.host = host;
        this.layoutManager = layoutManager;
        // Read once here; a later change on the layout manager is not seen by this listener.
        this.visibleThreshold = layoutManager.getSpanCount();
    }

    /**
     * Called automatically by RecyclerView when the user scrolls.
     * This method is the heart of the pagination logic.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();

        // Sets loading false if new data just loaded
        if (loading && (totalItemCount > previousTotal || totalItemCount == 0)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Request the next page once the previous request has finished
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // page advances before the load step is posted.
            page++;
            loadNextPage();
            // loadNextPage() only posts work to the main looper, so this flag is set before that
            // work runs and blocks another request until new items arrive.
            loading = true;
        }
    }

    /**
     * Called when the user reaches near the end of list and new data should load.
     * Uses "mode" to decide which logic to apply.
     */
    public final void loadNextPage() {
        // Depending on which activity is using this listener,
        // a different `mode` is passed while creating the listener.
        // Based on that mode value, this switch statement decides
        // which specific pagination logic to execute.
        switch (mode) {
            // Each case casts host to its own screen type, so a mode that does not match the host
            // throws ClassCastException. Cases 0, 2, 3 and default page only while their filter or
            // sort field is 0.
            case 0: { // FilterActivity
                Boolean check = Boolean.TRUE;
                FilterActivity activity = (FilterActivity) host;
                // Same as filterPosition == 0 through autoboxing; any other position ends without
                // posting.
                if (!check.equals(activity.filterPosition == 0)) {
                    return;
                }
                // Both flags must be exactly FALSE; a null in either also blocks the load.
                // FilterCallback2 sets ready back to false when a page arrives, and sets loading
                // true once an empty page ends the list.
                if (Boolean.FALSE.equals(activity.loading) && Boolean.FALSE.equals(activity.ready)) {
                    activity.ready = check;
                    // A zero delay still defers the load until the current scroll callback has
                    // returned.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(6, this), 0L);
                }
                break;
            }

            case 1:  { // FilterPlaylistActivity
                Boolean check = Boolean.FALSE;
                FilterPlaylistActivity activity = (FilterPlaylistActivity) host;
                // Same guard as case 0 but with no position check, so paging runs in every filter
                // state.
                if (check.equals(activity.loading) && check.equals(activity.ready)) {
                    activity.ready = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(7, this), 0L);
                }
                break;
            }

            case 2: { // LiveTvActivity
                Boolean check = Boolean.TRUE;
                LiveTvActivity activity = (LiveTvActivity) host;
                if (!check.equals(activity.filterType == 0)) {
                    return;
                }
                if (Boolean.FALSE.equals(activity.categorySelected) && Boolean.FALSE.equals(activity.pendingReload)) {
                    // pendingReload is raised before posting so repeated scrolls cannot queue a
                    // second load.
                    activity.pendingReload = check;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(8, this), 0L);
                }
                break;
            }

            case 3: { // MovieActivity
                Boolean check = Boolean.TRUE;
                MovieActivity activity = (MovieActivity) host;
                if (!check.equals(activity.filterType == 0)) {
                    return;
                }
                if (Boolean.FALSE.equals(activity.categorySelected) && Boolean.FALSE.equals(activity.pendingReload)) {
                    activity.pendingReload = check;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(10, this), 0L);
                }
                break;
            }

            case 4: { // PlaylistLiveTvActivity
                Boolean check = Boolean.FALSE;
                PlaylistLiveTvActivity activity = (PlaylistLiveTvActivity) host;
                // Same two-flag guard; isActive is the flag raised before posting.
                if (check.equals(activity.loadingPending) && check.equals(activity.isActive)) {
                    activity.isActive = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(18, this), 0L);
                }
                break;
            }

            case 5: { // PlaylistMovieActivity
                Boolean check = Boolean.FALSE;
                PlaylistMovieActivity activity = (PlaylistMovieActivity) host;
                if (check.equals(activity.loadingPending) && check.equals(activity.isActive)) {
                    activity.isActive = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(19, this), 0L);
                }
                break;
            }

            default: { // SeriesActivity
                Boolean check = Boolean.TRUE;
                SeriesActivity activity = (SeriesActivity) host;
                if (!check.equals(activity.sortMode == 0)) {
                    return;
                }
                if (Boolean.FALSE.equals(activity.hasPendingLoad) && Boolean.FALSE.equals(activity.isScrolling)) {
                    activity.isScrolling = check;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(21, this), 0L);
                }
                break;
            }
        }
    }
}
