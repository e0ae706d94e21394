/*
 * Gathers data for the UiStreamActivity home tiles in doInBackground and applies it to that
 * activity in onPostExecute. The first step reads the live, movie and series counts, decides
 * whether the netflix and shahid tiles stay visible, and collects up to 20 shuffled poster URLs.
 * The second step binds these to the three tiles, replaces the activity's items list and restarts
 * its refreshTask on the activity's handler. The fields are the only channel between the two
 * steps, so they have to be set before onPostExecute runs.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import app.media.DelayedAction;
import app.models.MovieItem;
import app.player2.AppUtils2;
import app.player2.BaseTask;
import com.welmetro.rebuild.activity.UiStreamActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class CountRefreshTask extends BaseTask {
    /**
     * Both tile flags start true, so a tile stays visible unless the stored date check passes and
     * the content lookup returns false.
     */
    public boolean showNetflix = true;
    public final UiStreamActivity activity;
    public boolean showShahid = true;
    public final ArrayList urls = new ArrayList();
    public int tvCount;
    public int movieCount;
    public int seriesCount;

    public CountRefreshTask(UiStreamActivity uiStreamActivity) {
        this.activity = uiStreamActivity;
    }

    // doInBackground
    @Override // app.player2.BaseTask
    public final String doInBackground() {
        UiStreamActivity uiStreamActivity = this.activity;
        try {
            this.tvCount = uiStreamActivity.secondarySettings.getLiveSizeAll();
            this.movieCount = uiStreamActivity.secondarySettings.getMovieSizeAll();
            this.seriesCount = uiStreamActivity.secondarySettings.getSeriesSizeAll();
            // Category content is checked only once both "date_movies" and "date_series" are
            // stored. Before that, the flags keep their true defaults.
            if (AppUtils2.hasStoredSetting(uiStreamActivity, "date_movies") && AppUtils2.hasStoredSetting(uiStreamActivity, "date_series")) {
                this.showNetflix = AppUtils2.hasCategoryContent(uiStreamActivity, "netflix");
                this.showShahid = AppUtils2.hasCategoryContent(uiStreamActivity, "shahid");
            }
            // Only non-adult movies whose poster URL starts with "http", which also covers "https", are
            // kept; null URLs are skipped.
            for (MovieItem next : uiStreamActivity.secondarySettings.getMovies("adult = 0", null)) {
                String str = next.icon;
                if (str != null && str.startsWith("http")) {
                    this.urls.add(next.icon);
                }
            }
            // Shuffling before trimming keeps a random 20 rather than the first 20. Example: 35
            // matching movies leave 20 URLs, and 12 leave all 12 in random order.
            Collections.shuffle(this.urls);
            if (this.urls.size() > 20) {
                this.urls.subList(20, this.urls.size()).clear();
            }
            // The "1" or "0" result goes to onPostExecute. An exception leaves every field at the
            // value it had reached, and onPostExecute binds those values whatever the status is.
            return "1";
        } catch (Exception e) {
            Log.e("UiStreamActivity", "Error refreshCounts", e);
            return "0";
        }
    }

    // onPostExecute
    @Override // app.player2.BaseTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        UiStreamActivity uiStreamActivity = this.activity;
        if (uiStreamActivity.isFinishing()) {
            return;
        }
        UiStreamActivity.bindTileStatus(uiStreamActivity, uiStreamActivity.tileFirst, "date_tv", this.tvCount);
        UiStreamActivity.bindTileStatus(uiStreamActivity, uiStreamActivity.tileSecond, "date_movies", this.movieCount);
        UiStreamActivity.bindTileStatus(uiStreamActivity, uiStreamActivity.tileThird, "date_series", this.seriesCount);
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden tile also gives up its layout space.
        uiStreamActivity.netflixTile.setVisibility(this.showNetflix ? 0 : 8);
        uiStreamActivity.shahidTile.setVisibility(this.showShahid ? 0 : 8);
        ArrayList arrayList = uiStreamActivity.items;
        arrayList.clear();
        arrayList.addAll(this.urls);
        Handler handler = uiStreamActivity.handler;
        DelayedAction runnable = uiStreamActivity.refreshTask;
        // Any pending refreshTask is removed before a new one is posted, so this path queues at
        // most one copy. With no URLs, nothing is posted again.
        handler.removeCallbacks(runnable);
        if (!arrayList.isEmpty()) {
            handler.post(runnable);
        }
    }
}
