/*
 * Loads movies or series from local storage on a background thread and hands them to a
 * caller-supplied callback. Which constructor is used decides the kind, and listType decides the
 * source: favorites, recently watched, a top-50 list or one 15-item page of a category.
 * doInBackground fills the shared results list and returns "1" or "0" as a status string.
 * onPreExecute and onPostExecute forward start and end events to the callback, which is cast by
 * kind.
 */
package app.content;

import app.callbacks.MovieListCallback;
import app.listeners.MovieResultCallback;
import app.listeners.SelectionCallback;
import app.listeners.SeriesListener;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.player2.BaseTask;

import comparators.ItemComparator;

import app.models.MovieItem;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public final class ContentFetchTask extends BaseTask {

    /**
     * Held as Object because the two constructors take different callback types; onPreExecute and
     * onPostExecute cast it back according to kind.
     */
    public final Object callback;
    // 1 = favorites, 2 = recently watched, 3 = top items, anything else = by category
    public final int listType;
    public final String categoryId;
    public final int page;
    /**
     * Filled only by doInBackground and later passed to the callback as the same list object, so
     * the callback sees whatever the background step added.
     */
    public final ArrayList results = new ArrayList();
    public final StorageHelper database;
    public final DatabaseHelper2 favorites;
    // 0 = movies, 1 = series
    public final int kind;

    /**
     * Series variant: kind 1 sends doInBackground and both lifecycle methods down their series
     * branches.
     */
    public ContentFetchTask(Context context, int page, String categoryId, int listType, SelectionCallback callback) {
        this.kind = 1;
        this.callback = callback;
        this.listType = listType;
        this.categoryId = categoryId;
        this.page = page;
        this.database = new StorageHelper(context, 0);
        this.favorites = new DatabaseHelper2(context);
    }

    /**
     * Movie variant: kind 0 selects the movie branches.
     */
    public ContentFetchTask(Context context, int page, String categoryId, int listType, MovieResultCallback callback) {
        this.kind = 0;
        this.callback = callback;
        this.listType = listType;
        this.categoryId = categoryId;
        this.page = page;
        this.database = new StorageHelper(context, 0);
        this.favorites = new DatabaseHelper2(context);
    }

    @Override
    public final String doInBackground() {
        // Only 0 selects movies; any other kind, not just 1, takes the series branch.
        switch (this.kind) {
            case 0:
                try {
                    int listType = this.listType;
                    ArrayList results = this.results;
                    DatabaseHelper2 favoriteDatabase = this.favorites;
                    StorageHelper movieDatabase = this.database;
                    if (listType != 1) {
                        if (listType == 2) {
                            // The stored movie_order flag is passed through so the recent list
                            // comes back in the user's chosen order.
                            results.addAll(favoriteDatabase.getMovieList("recent_movie", movieDatabase.getBooleanSafe("movie_order")));
                        } else if (listType != 3) {
                            if (this.categoryId != null && !this.categoryId.isEmpty()) {
                                ArrayList all = new ArrayList(movieDatabase.getMovies("category_id = ?", new String[]{categoryId}));
                                if (all.isEmpty()) {
                                    return "0";
                                }
                                // Reversing before paging means the flag changes which items land
                                // on each page, not just their order within a page.
                                if (Boolean.TRUE.equals(movieDatabase.getBooleanSafe("movie_order"))) {
                                    Collections.reverse(all);
                                }
                                // pages of 15 items, starting at page 1
                                int start = (page - 1) * 15;
                                // The end index is clamped to the list size. Example: page 2 of 20
                                // items gives start 15 and end min(30, 20) = 20, so items 15 to 19
                                // are added. A page past the end leaves the loop empty and still
                                // returns "1".
                                int end = Math.min(start + 15, all.size());
                                for (int i = start; i < end; i++) {
                                    results.add((MovieItem) all.get(i));
                                }
                                return "1";
                            }
                            return "0";
                        } else {
                            // Top items are drawn only from rows matching adult = 0, sorted with
                            // ItemComparator(14), then reversed so the order runs the other way.
                            ArrayList all2 = new ArrayList(movieDatabase.getMovies("adult = 0", null));
                            if (all2.isEmpty()) {
                                return "0";
                            }
                            Collections.sort(all2, new ItemComparator(14));
                            Collections.reverse(all2);
                            // Keeps at most the first 50 after sorting; a smaller store yields all
                            // of its items.
                            for (int i = 0; i < Math.min(50, all2.size()); i++) {
                                results.add((MovieItem) all2.get(i));
                            }
                            // Reversal happens after truncation, so the flag flips the order of
                            // the same 50 items rather than choosing different ones.
                            if (Boolean.TRUE.equals(movieDatabase.getBooleanSafe("movie_order"))) {
                                Collections.reverse(results);
                            }
                            return "1";
                        }
                    } else {
                        results.addAll(favoriteDatabase.getMovieList("fav_movie", movieDatabase.getBooleanSafe("movie_order")));
                    }
                    return "1";
                } catch (Exception e) {
                    Log.e("GetMovies", "Error fetching movies", e);
                    return "0";
                }
            default:
                try {
                    int listType2 = this.listType;
                    ArrayList results2 = this.results;
                    DatabaseHelper2 favoriteDatabase2 = this.favorites;
                    StorageHelper seriesDatabase = this.database;
                    if (listType2 != 1) {
                        if (listType2 == 2) {
                            results2.addAll(favoriteDatabase2.getSeriesList("recent_series", seriesDatabase.getBooleanSafe("series_order")));
                        } else if (listType2 != 3) {
                            if (categoryId != null && !categoryId.isEmpty()) {
                                ArrayList all3 = new ArrayList(seriesDatabase.getSeries("category_id = ?", new String[]{categoryId}));
                                if (all3.isEmpty()) {
                                    return "0";
                                }
                                if (Boolean.TRUE.equals(seriesDatabase.getBooleanSafe("series_order"))) {
                                    Collections.reverse(all3);
                                }
                                // Same 15-per-page scheme as movies, counting pages from 1.
                                int start2 = (this.page - 1) * 15;
                                int end2 = Math.min(start2 + 15, all3.size());
                                // A page beyond the last item returns "1" with nothing added,
                                // matching the movie branch's result for the same case.
                                if (start2 >= end2) {
                                    return "1";
                                }
                                // addAll copies the subList's elements into results, so later
                                // changes to all3 do not affect results.
                                results2.addAll(all3.subList(start2, end2));
                            } else {
                                return "0";
                            }
                        } else {
                            ArrayList all4 = new ArrayList(seriesDatabase.getSeries("adult = 0", null));
                            if (all4.isEmpty()) {
                                return "0";
                            }
                            // Series use ItemComparator(15) instead of the movie branch's 14, then
                            // the same reverse-and-take-50 steps.
                            Collections.sort(all4, new ItemComparator(15));
                            Collections.reverse(all4);
                            results2.addAll(all4.subList(0, Math.min(50, all4.size())));
                            if (Boolean.TRUE.equals(seriesDatabase.getBooleanSafe("series_order")) && !results2.isEmpty()) {
                                Collections.reverse(results2);
                            }
                        }
                    } else {
                        results2.addAll(favoriteDatabase2.getSeriesList("fav_series", seriesDatabase.getBooleanSafe("series_order")));
                    }
                    return "1";
                } catch (Exception e2) {
                    Log.e("GetSeries", "Error fetching series", e2);
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        ArrayList results3;
        switch (this.kind) {
            case 0:
                // The status string returned by doInBackground is passed on unchanged along with
                // the filled list.
                results3 = this.results;
                ((MovieListCallback) this.callback).onEnd((String) obj, results3);
                return;
            default:
                results3 = this.results;
                ((SeriesListener) this.callback).onEnd((String) obj, results3);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs before doInBackground, so the callback gets onStart before any loading begins.
        switch (this.kind) {
            case 0:
                ((MovieListCallback) this.callback).onStart();
                return;
            default:
                ((SeriesListener) this.callback).onStart();
                return;
        }
    }
}
