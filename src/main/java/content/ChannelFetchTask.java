/*
 * Loads one list of live channels through BaseTask's cycle: onPreExecute tells the callback
 * loading has started, doInBackground fills the results list and returns a status string, and
 * onPostExecute hands that status and the list back to the callback. The "live_order" setting is
 * read once per run; the favourites and recent lists get it as an argument, while a category page
 * is reversed here when it is set.
 */
package content;

import android.content.Context;
import android.util.Log;

import app.callbacks.ChannelListCallback;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.player2.BaseTask;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads one page of live channels off the UI thread, as ContentFetchTask does for films: list
 * type 1 the favourites, 2 the recently watched, 3 the first 50 channels without adult content,
 * any other a 15-channel page of the category. Reports "1" with the channels, or "0".
 */
public final class ChannelFetchTask extends BaseTask {
    public final ChannelListCallback callback;
    public final int page;
    public final String categoryId;
    public final int listType;
    public final StorageHelper database;
    public final DatabaseHelper2 favorites;
    /**
     * Filled on the background thread and read in onPostExecute; it is never cleared, so each run
     * needs its own task.
     */
    public final ArrayList results = new ArrayList();

    public ChannelFetchTask(Context context, int page, String categoryId, int listType, ChannelListCallback callback) {
        this.callback = callback;
        this.page = page;
        this.categoryId = categoryId;
        this.listType = listType;
        this.database = new StorageHelper(context, 0);
        this.favorites = new DatabaseHelper2(context);
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            // Boolean.TRUE.equals below treats a null setting as false.
            Boolean oldestFirst = database.getBooleanSafe("live_order");
            switch (listType) {
                case 1:
                    results.addAll(favorites.getChannelList("fav_live", oldestFirst));
                    return "1";
                case 2:
                    results.addAll(favorites.getChannelList("recent_live", oldestFirst));
                    return "1";
                case 3: {
                    ArrayList all = database.getLiveStreams("adult = 0", null);
                    results.addAll(all.subList(0, Math.min(50, all.size())));
                    // Fewer than 50 matching channels are all copied; an empty table query reports
                    // "0".
                    return all.isEmpty() ? "0" : "1";
                }
                default: {
                    if (categoryId == null || categoryId.isEmpty()) {
                        return "0";
                    }
                    // Copied into a new list so that the reverse below changes only this copy.
                    ArrayList all = new ArrayList(database.getLiveStreams("category_id = ?", new String[]{categoryId}));
                    if (all.isEmpty()) {
                        return "0";
                    }
                    if (Boolean.TRUE.equals(oldestFirst)) {
                        Collections.reverse(all);
                    }
                    // A page past the end gives an empty result with "1", which ends the paging.
                    int start = (page - 1) * 15;
                    // With 40 channels, page 2 gives 15..30 and page 3 gives 30..40. A page below
                    // 1 makes start negative, so subList throws and the catch reports "0".
                    int end = Math.min(start + 15, all.size());
                    if (start < end) {
                        results.addAll(all.subList(start, end));
                    }
                    return "1";
                }
            }
        } catch (Exception e) {
            Log.e("GetChannels", "Error fetching channels", e);
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // The list goes to the callback together with the status, and is empty whenever the status
        // is "0".
        callback.onEnd((String) result, results);
    }
}
