/*
 * Routes movie-screen events back into MovieActivity. A tapped item opens DetailsMovieActivity
 * with that movie's data, and refresh and confirm re-run the activity's own loads. Selection
 * either changes the category or moves the grid highlight, depending on mode.
 */
package app.listeners;

import android.content.Intent;

import adapters.ItemPositionListener;
import app.models.MovieItem;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.SortCallback;
import adapters.ItemSelectListener;

import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.MovieActivity;

public final class MovieCallback implements ItemSelectListener, SortCallback, ItemPositionListener, ConfirmCallback {

    public final int mode;
    public final MovieActivity activity;

    public MovieCallback(MovieActivity activity, int t) {
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Passes the current selectedIndex back to selectCategory, so the category already in use
        // is selected again.
        activity.selectCategory(activity.selectedIndex);
    }

    @Override
    public void onItemClick(int position) {
        MovieActivity activity = this.activity;
        Intent intent = new Intent(activity, DetailsMovieActivity.class);
        // Entries of items are cast to MovieItem here. All four extras come from the entry at
        // position, which must lie within items.
        intent.putExtra("stream_id", ((MovieItem) activity.items.get(position)).streamId);
        intent.putExtra("stream_name", ((MovieItem) activity.items.get(position)).name);
        intent.putExtra("stream_icon", ((MovieItem) activity.items.get(position)).icon);
        intent.putExtra("stream_rating", ((MovieItem) activity.items.get(position)).rating);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        activity.fetchMovies();
    }

    @Override
    public void onItemSelected(int index) {
        // default is written first, but case 2 still matches by value. Mode 2 only moves the grid
        // highlight. Other modes call selectCategory only when index differs, so picking the
        // current category again does nothing.
        switch (mode) {
            default -> {
                MovieActivity activity = this.activity;
                if (activity.selectedIndex != index) {
                    activity.selectCategory(index);
                }
            }
            case 2 -> {
                MovieActivity activity = this.activity;
                activity.gridAdapter.setSelectedPosition(index);
            }
        }
    }
}
