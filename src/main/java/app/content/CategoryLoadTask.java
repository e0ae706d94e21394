package app.content;

import android.content.Context;
import android.util.Log;

import app.database.StorageHelper;
import app.player2.BaseTask;

import app.callbacks.CategoryCallback;

import models.Category;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the categories for one mode off the main thread and reports "1" on success, or "0" for an
 * unknown mode or an exception.
 */
public final class CategoryLoadTask extends BaseTask {
    public final StorageHelper database;
    public final CategoryCallback callback;
    public final ArrayList<Category> categories = new ArrayList<>();
    public final int mode;

    public CategoryLoadTask(Context context, int mode, CategoryCallback callback) {
        this.callback = callback;
        this.mode = mode;
        this.database = new StorageHelper(context, 0);
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
    }

    @Override
    public final String doInBackground() {
        String s = "0";
        try {
            switch (mode) {
                case 3:
                    categories.addAll(database.getCategories("series_cat"));
                    break;
                case 2:
                    categories.addAll(database.getCategories("movie_cat"));
                    break;
                case 1:
                    categories.addAll(database.getCategories("live_cat"));
                    break;
                case 4:
                case 5:
                    // Collect each category name once, numbered by its position
                    ArrayList<Category> list = new ArrayList<>(database.getFilteredPlaylist(mode));
                    // A repeated name keeps only its first occurrence, and its id is its index in
                    // the filtered playlist, so ids can skip: names A, B, A, C give ids 0, 1, 3.
                    for (int i = 0; i < list.size(); i++) {
                        String likeRegex = String.valueOf(i);
                        Category category = list.get(i);
                        String categoryName = category.name;
                        boolean exists = false;
                        for (Category c : categories) {
                            if (c.name.equals(categoryName)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            categories.add(new Category(likeRegex, categoryName));
                        }
                    }
                    break;
                default:
                    // An unknown mode returns before any loading, so the callback gets "0" and an
                    // empty list.
                    return s;
            }
            // Reversal runs after ids are assigned, so ids stay tied to playlist position rather
            // than to display order.
            if (!categories.isEmpty() && Boolean.TRUE.equals(database.isCategoriesOrder())) {
                Collections.reverse(categories);
            }
            s = "1";
        } catch (Exception e) {
            // Entries added before the failure stay in the list and are still passed to the
            // callback with "0".
            Log.e("GetCategory", "Error fetching categories", e);
        }
        return s;
    }

    @Override
    public final void onPostExecute(Object o) {
        callback.onEnd((String) o, categories);
    }
}
