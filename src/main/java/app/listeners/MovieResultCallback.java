/*
 * Receives the results of MovieActivity's category and movie list loads, with the action code
 * choosing which: code 0 handles the category list and any other code handles a page of movies.
 * The category branch puts three fixed entries ahead of the loaded categories, selects the first
 * loaded one and calls openSelectedItem. The movie branch appends each page to the grid, either
 * building a new adapter or notifying the range that was inserted. Both branches stop early once
 * the activity is finishing, and onStart shows the matching loading indicator first.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.MovieActivity;

import java.util.ArrayList;

import app.callbacks.CategoryCallback;
import app.callbacks.MovieListCallback;
import models.Category;
import adapters.CategoryAdapter;
import adapters.CardAdapter;

public final class MovieResultCallback implements CategoryCallback, MovieListCallback {
    public final MovieActivity activity;
    public final int action;

    public MovieResultCallback(MovieActivity movieActivity, int i) {
        this.action = i;
        this.activity = movieActivity;
    }

    @Override // app.callbacks.CategoryCallback
    public final void onEnd(String str, ArrayList arrayList) {
        switch (action) {
            case 0:
                MovieActivity movieActivity1 = this.activity;
                if (movieActivity1.isFinishing()) {
                    return;
                }
                movieActivity1.loadingDialog.dismiss();
                // A status of "1" with a non-empty list counts as success. A failure or an empty
                // list only calls updateEmptyState and leaves categories as they were.
                if (str.equals("1") && !arrayList.isEmpty()) {
                    if (!movieActivity1.categories.isEmpty()) {
                        movieActivity1.categories.clear();
                    }
                    // The fixed entries with ids "01" to "03" take positions 0 to 2, so the first
                    // loaded category lands at position 3. That is why the adapter selection and
                    // selectedIndex are both 3 and categoryId comes from arrayList.get(0).
                    movieActivity1.categories.add(new Category("01", movieActivity1.getString(R.string.category_favourites)));
                    movieActivity1.categories.add(new Category("02", movieActivity1.getString(R.string.category_recently_watched)));
                    movieActivity1.categories.add(new Category("03", movieActivity1.getString(R.string.category_top_rated)));
                    movieActivity1.categories.addAll(arrayList);
                    movieActivity1.categoryId = ((Category) arrayList.get(0)).id;
                    movieActivity1.categoryAdapter = new CategoryAdapter(movieActivity1, movieActivity1.categories, new MovieCallback(movieActivity1, 3));
                    movieActivity1.categoryList.setAdapter(movieActivity1.categoryAdapter);
                    movieActivity1.categoryAdapter.setSelectedPosition(3);
                    movieActivity1.selectedIndex = 3;
                    movieActivity1.openSelectedItem();
                    EditText searchView = (EditText) movieActivity1.findViewById(R.id.edt_search);
                    searchView.setOnEditorActionListener(new KeyboardHideEditorListener(movieActivity1, 7));
                    searchView.addTextChangedListener(movieActivity1.refreshRunnable);
                    return;
                }
                movieActivity1.updateEmptyState();
                return;
            default:
                MovieActivity movieActivity2 = this.activity;
                if (movieActivity2.isFinishing()) {
                    return;
                }
                movieActivity2.progressBar.setVisibility(View.GONE);
                // Pages are applied only while categorySelected is Boolean.FALSE. A null or true
                // value drops the result and leaves pendingReload unchanged.
                if (!Boolean.FALSE.equals(movieActivity2.categorySelected)) {
                    return;
                }
                if (!str.equals("1")) {
                    movieActivity2.updateEmptyState();
                } else if (!arrayList.isEmpty()) {
                    // pageNumber advances only when a page actually brings items.
                    movieActivity2.pageNumber++;
                    movieActivity2.items.addAll(arrayList);
                    if (Boolean.FALSE.equals(movieActivity2.loaded)) {
                        movieActivity2.retryCount = movieActivity2.items.size();
                        movieActivity2.streamLoader = new CardAdapter(movieActivity2, movieActivity2.items, new MovieCallback(movieActivity2, 2));
                        movieActivity2.itemGrid.setAdapter(movieActivity2.streamLoader);
                        movieActivity2.itemGrid.scheduleLayoutAnimation();
                        movieActivity2.updateEmptyState();
                    } else {
                        // retryCount holds how many items the adapter has already shown. Example:
                        // with 20 shown and a page of 10 added, items holds 30, so 10 rows are
                        // reported inserted from position 20 and retryCount becomes 30. A
                        // difference of zero or less redraws the whole set.
                        int i = movieActivity2.items.size() - movieActivity2.retryCount;
                        if (i > 0) {
                            movieActivity2.streamLoader.notifyItemRangeInserted(movieActivity2.retryCount, i);
                        } else {
                            movieActivity2.streamLoader.notifyDataSetChanged();
                        }
                        movieActivity2.retryCount = movieActivity2.items.size();
                    }
                } else {
                    // A successful but empty page marks the end by setting categorySelected to
                    // true, so later results in this branch return early.
                    movieActivity2.categorySelected = true;
                    movieActivity2.updateEmptyState();
                }
                // Cleared after every result that passed the categorySelected check, whether it
                // failed, came back empty or added items.
                movieActivity2.pendingReload = false;
                return;
        }
    }

    @Override // app.callbacks.MovieListCallback
    public final void onStart() {
        switch (action) {
            case 0:
                this.activity.loadingDialog.show();
                return;
            default:
                MovieActivity ba = this.activity;
                // The progress bar replaces the empty view only when no items are shown yet. Later
                // pages load without it.
                if (ba.items.isEmpty()) {
                    ba.progressBar.setVisibility(View.VISIBLE);
                    ba.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
