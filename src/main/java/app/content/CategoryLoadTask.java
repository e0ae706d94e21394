package app.content;

import android.content.Context;
import android.util.Log;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.player2.BaseTask;

import app.callbacks.CategoryCallback;

import models.Category;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the categories for one mode off the main thread and reports "1" on success, or "0" for an
 * unknown mode or an exception. Mode 6 (the channel picker's constructor) loads a page of live
 * channels of one filter instead: "01" all, "02" favourites, "03" recently watched, or a
 * category id.
 */
public final class CategoryLoadTask extends BaseTask {
    public final StorageHelper database;
    public final CategoryCallback callback;
    public final ArrayList<Category> categories = new ArrayList<>();
    public final int mode;

    public final ArrayList channels = new ArrayList();
    public int page;
    public String filter;
    public int position;
    public DatabaseHelper2 favorites;

    public CategoryLoadTask(Context context, int mode, CategoryCallback callback) {
        this.callback = callback;
        this.mode = mode;
        this.database = new StorageHelper(context, 0);
    }

    /** Mode 6: one 15-channel page of the filter; position is the filter's row in the picker. */
    public CategoryLoadTask(Context context, int page, String filter, int position, CategoryCallback callback) {
        this(context, 6, callback);
        this.page = page;
        this.filter = filter;
        this.position = position;
        this.favorites = new DatabaseHelper2(context);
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
                case 6:
                    return loadChannelPage();
                case 4:
                case 5:
                    // Collect each category name once
                    ArrayList<Category> list = new ArrayList<>(database.getFilteredPlaylist(mode));
                    // A repeated name keeps only its first occurrence. Its id is the group name,
                    // which the playlist entries carry as their category.
                    for (int i = 0; i < list.size(); i++) {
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
                            categories.add(new Category(categoryName, categoryName));
                        }
                    }
                    break;
                default:
                    // An unknown mode returns before any loading, so the callback gets "0" and an
                    // empty list.
                    return s;
            }
            // Reversal runs after ids are assigned, so it changes the display order only.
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

    private String loadChannelPage() {
        Boolean oldestFirst = database.getBooleanSafe("live_order");
        ArrayList all;
        switch (filter) {
            case "01":
                all = database.getLiveStreams("adult = 0", null);
                break;
            case "02":
                all = favorites.getChannelList("fav_live", oldestFirst);
                break;
            case "03":
                all = favorites.getChannelList("recent_live", oldestFirst);
                break;
            default:
                all = database.getLiveStreams("category_id = ?", new String[]{filter});
                // The sort dialog's order, as the live TV list applies it.
                if (Boolean.TRUE.equals(oldestFirst)) {
                    Collections.reverse(all);
                }
        }
        // A page past the end is empty, which tells the picker the list is complete.
        int start = (page - 1) * 15;
        int end = Math.min(start + 15, all.size());
        if (start < end) {
            channels.addAll(all.subList(start, end));
        }
        return "1";
    }

    @Override
    public final void onPostExecute(Object o) {
        callback.onEnd((String) o, mode == 6 ? channels : categories);
    }
}
