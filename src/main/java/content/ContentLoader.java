/*
 * Loads one series' details in the background and puts them on DetailsSeriesActivity.
 * doInBackground fetches one get_series_info answer and parses it into the info object, the season
 * filters (always led by "All") and the episode items. onPostExecute then writes the header texts,
 * replaces the activity's two lists, calls applySeasonFilter and builds the horizontal season
 * picker. The status string is never read, so a failed load still runs onPostExecute with whatever
 * was parsed.
 */
package content;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ListItemAdapter;
import app.listeners.ItemActionListener;

import app.api.ApiCredentials;
import app.database.StorageHelper;
import app.media.CallbackDispatcher;
import app.models.ChannelItem2;
import app.models.DateFilter;
import app.player2.AppUtils;
import app.player2.BaseTask;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DetailsSeriesActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one series' details off the UI thread (player_api.php get_series_info), as
 * ContentLoadTask does for a film: the header, the seasons and the episodes of the
 * DetailsSeriesActivity that the dispatcher holds. Reports "1", or "0" on a failed answer.
 */
public final class ContentLoader extends BaseTask {
    public final DetailsSeriesActivity activity;
    public final CallbackDispatcher dispatcher;
    public final ApiCredentials request;
    public final StorageHelper settings;
    public final ArrayList<DateFilter> seasons = new ArrayList<>();
    public final ArrayList<ChannelItem2> episodes = new ArrayList<>();
    public JSONObject info;

    public ContentLoader(DetailsSeriesActivity activity, CallbackDispatcher dispatcher, ApiCredentials request) {
        this.activity = activity;
        this.dispatcher = dispatcher;
        this.request = request;
        this.settings = new StorageHelper(activity, 1);
    }

    @Override
    public void onPreExecute() {
        // Checked first so the dialog is not shown a second time if it is already up.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public String doInBackground() {
        try {
            // The request runs on the background thread. An answer that is not a JSON object
            // throws here, so nothing is parsed and the task returns "0".
            JSONObject root = new JSONObject(AppUtils.getResponse(settings.buildUrl("player_api.php"), request));
            info = root.optJSONObject("info");
            // "0" stands for all seasons, as applySeasonFilter reads it.
            seasons.add(new DateFilter("All", "0"));
            JSONArray seasonList = root.optJSONArray("seasons");
            // With no "seasons" array only the "All" entry is added; a missing name or number
            // becomes "".
            for (int i = 0; seasonList != null && i < seasonList.length(); i++) {
                JSONObject season = seasonList.getJSONObject(i);
                seasons.add(new DateFilter(season.optString("name"), season.optString("season_number")));
            }
            JSONObject byseason = root.optJSONObject("episodes");
            if (byseason != null) {
                // Each key of "episodes" names a season, and every episode under that key gets the
                // key as its season.
                for (Iterator<String> keys = byseason.keys(); keys.hasNext(); ) {
                    String seasonNumber = keys.next();
                    // A key whose value is not an array throws, and the whole load then reports
                    // "0".
                    JSONArray list = byseason.getJSONArray(seasonNumber);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject episode = list.getJSONObject(i);
                        JSONObject about = episode.optJSONObject("info");
                        // An episode without an "info" object still gets an item, with "" for its
                        // image, rating, duration and plot.
                        if (about == null) about = new JSONObject();
                        episodes.add(new ChannelItem2(episode.optString("id"), episode.optString("title"),
                                seasonNumber, about.optString("movie_image"), about.optString("rating"),
                                about.optString("duration"), about.optString("plot"),
                                episode.optString("container_extension", "mp4")));
                    }
                }
            }
            return "1";
        } catch (Exception e) {
            Log.e("ContentLoader", "get_series_info", e);
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        DetailsSeriesActivity a = activity;
        // A closing screen is left untouched.
        if (a.isFinishing()) return;
        a.hideAds();
        // Loading has finished: the trailer button (SeriesClickListener2) waits for this.
        a.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        if (info != null) {
            // Falls back to the name the activity already has, and the title view shows the
            // result.
            a.categoryName = info.optString("name", a.seriesName);
            a.titleView.setText(a.categoryName);
            a.ratingView.setText(info.optString("rating"));
            a.yearView.setText(info.optString("releaseDate"));
            a.genreView.setText(info.optString("genre"));
            a.plotView.setText(info.optString("plot"));
            a.searchText = info.optString("youtube_trailer");
        }
        // Both lists are cleared before they are filled, so a repeated load replaces the entries
        // instead of appending to them.
        a.allEpisodes.clear();
        a.allEpisodes.addAll(seasons);
        a.fetchedEpisodes.clear();
        a.fetchedEpisodes.addAll(episodes);
        // Runs only after both lists are set, because the filter works on the freshly loaded data.
        a.applySeasonFilter();
        // The seasons to pick from; a pick filters the episodes (ListItemAdapter mode 3).
        RecyclerView seasonList = a.findViewById(R.id.rv_seasons);
        seasonList.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the same season list the filter uses.
        seasonList.setAdapter(new ListItemAdapter(a, a.allEpisodes, new ItemActionListener(a)));
    }
}
