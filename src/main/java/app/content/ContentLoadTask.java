/*
 * Runs one of three background jobs, chosen by the constructor used: a live-channel search (mode
 * 0), a movie search (mode 1), or loading one movie's details from the server's player_api.php for
 * a DetailsMovieActivity (mode 2). onPreExecute, doInBackground and onPostExecute each switch on
 * mode, so the Object-typed listener, query and extra fields hold a different type per mode and
 * are cast back at each use. The searches read from StorageHelper, keep at most 20 hits in results
 * and pass them with "1" or "0" to the search callback. The details job parses JSON into a
 * DownloadRunner in results and a DownloadInfo in extra, then either fills the activity's views or
 * retries.
 */
package app.content;

import app.media.CallbackDispatcher;

import image.ImageLoader;
import image.ImageRequest;

import app.listeners.BlurImageCallback;
import app.listeners.ClickListener2;
import app.listeners.DataLoadTask;
import app.listeners.SearchActivityCallbacks;

import app.models.ChannelItem;
import app.items.DownloadInfo;
import app.items.DownloadRunner;
import app.models.MovieItem;

import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.player2.BaseTask;

import app.database.StorageHelper;

import app.api.ApiCredentials;

import app.network.RequestParams;

import app.callbacks.ChannelListCallback;
import app.callbacks.MovieListCallback;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DetailsMovieActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class ContentLoadTask extends BaseTask {

    /**
     * A StorageHelper in every mode, built with 0 for the searches and 1 for the details load, and
     * cast back at each use.
     */
    public final Object database;
    /**
     * The SearchActivityCallbacks in modes 0 and 1, used as a ChannelListCallback or
     * MovieListCallback; in mode 2 a CallbackDispatcher whose target is the DetailsMovieActivity
     * being filled.
     */
    public final Object listener;
    /**
     * Search hits, at most 20, in modes 0 and 1; in mode 2 it holds either nothing or one
     * DownloadRunner built from the "info" object.
     */
    public final ArrayList results = new ArrayList<>();
    /**
     * The search text in modes 0 and 1; the request parameters sent to the server in mode 2.
     */
    public final Object query;
    // 0: channel search, 1: movie search, 2: movie details
    public final int mode;
    /**
     * In the searches, a Boolean: TRUE searches the in-memory playlist instead of running a LIKE
     * query. In mode 2, the list that receives the DownloadInfo parsed from "movie_data".
     */
    public final Serializable extra;

    public ContentLoadTask(Context context, Boolean extra, String query,
                           SearchActivityCallbacks listener) {
        this.mode = 0;
        this.listener = listener;
        this.extra = extra;
        this.query = query;
        this.database = new StorageHelper(context, 0);
    }

    /**
     * The byte parameter only tells this movie-search constructor apart from the channel-search
     * one, whose other parameters are the same.
     */
    public ContentLoadTask(Context context, Boolean extra, String query,
                           SearchActivityCallbacks listener, byte b) {
        this.mode = 1;
        this.listener = listener;
        this.extra = extra;
        this.query = query;
        this.database = new StorageHelper(context, 0);
    }

    /**
     * Mode 2 starts with an empty DownloadInfo list, so onPostExecute can test it for emptiness
     * even when no "movie_data" was returned.
     */
    public ContentLoadTask(Context context, CallbackDispatcher listener, RequestParams params) {
        this.mode = 2;
        this.extra = new ArrayList<DownloadInfo>();
        this.listener = listener;
        this.query = params;
        this.database = new StorageHelper(context, 1);
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 1:
                ((MovieListCallback) listener).onStart();
                break;
            case 0:
                ((ChannelListCallback) listener).onStart();
                break;
            default:
                CallbackDispatcher d = (CallbackDispatcher) listener;
                DetailsMovieActivity e = (DetailsMovieActivity) d.target;
                // A shimmer placeholder replaces the player area only when shimmer details are on
                // and the activity has no stream UI extra; otherwise the details stay visible
                // behind a loading dialog.
                if (Boolean.TRUE.equals(e.itemListener.isShimmerDetails()) &&
                        !AppUtils2.hasStreamUiExtra(e)) {
                    e.detailsContainer.setVisibility(View.GONE);
                    e.playerContainer.setVisibility(View.VISIBLE);
                    // Clearing the container first means a later run adds one placeholder, not a
                    // second one on top of the first.
                    e.playerContainer.removeAllViews();
                    LayoutInflater i = (LayoutInflater) e.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View inflatedView = i.inflate(R.layout.shimmer_series_details, null);
                    e.playerContainer.addView(inflatedView);
                } else {
                    e.detailsContainer.setVisibility(View.VISIBLE);
                    // The isShowing check keeps a dialog that is already up from being shown
                    // again.
                    if (!e.loadingDialog.isShowing()) e.loadingDialog.show();
                }
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final String doInBackground() {
        // r stays "0" unless a branch sets it, so any exception caught below reports failure.
        String r = "0";
        try {
            switch (mode) {
                case 1:
                    ArrayList<MovieItem> list2 = new ArrayList<>();
                    if (Boolean.TRUE.equals((Boolean) extra)) {
                        list2.addAll(((StorageHelper) database).getMoviesPlaylist());
                    } else {
                        // A blank query yields an empty list without touching the database;
                        // otherwise the query is escaped so its % and _ match literally in the
                        // LIKE on name_lc.
                        list2.addAll(StorageHelper.isEmptyValue((String) query) ? new ArrayList<MovieItem>()
                                : ((StorageHelper) database).getMovies("name_lc LIKE ? ESCAPE '\\'",
                                new String[]{StorageHelper.escapeLikePattern((String) query)}));
                    }
                    if (!list2.isEmpty()) {
                        // The name filter runs over all rows and at most 20 matches are kept.
                        // r becomes "1" whenever any rows were loaded, even if none match.
                        int c = list2.size();
                        for (int i = 0; i < c && results.size() < 20; i++) {
                            MovieItem movie = list2.get(i);
                            // Case-insensitive substring test; for example, the query "star" keeps
                            // "Lone Star". On the LIKE path it checks again rows that the query
                            // already matched.
                            if (movie.name.toLowerCase().contains(((String) query).toLowerCase())) {
                                results.add(movie);
                            }
                        }
                        r = "1";
                    }
                    break;
                case 2:
                    // A reply that isn't valid JSON makes the JSONObject constructor throw, which
                    // lands in the catch and leaves r at "0".
                    String url_load = ((StorageHelper) database).buildUrl("player_api.php");
                    String serverResponse_load = AppUtils.getResponse(url_load, (ApiCredentials) query);
                    JSONObject mainApiJsonObject = new JSONObject(serverResponse_load);
                    // Without "info", results stays empty and onPostExecute builds a fallback
                    // DownloadRunner from the activity's own stream fields.
                    if (mainApiJsonObject.has("info")) {
                        JSONObject infoObject = mainApiJsonObject.getJSONObject("info");
                        String tmdb_id = infoObject.optString("tmdb_id", "");
                        String movie_name = infoObject.optString("name", "");
                        // A missing image becomes the string "null", and spaces are encoded, so
                        // "my poster.jpg" becomes "my%20poster.jpg".
                        String poster_url = infoObject.optString("movie_image", "null").replace(" ", "%20");
                        String release_date = infoObject.optString("release_date", "");
                        String run_time = infoObject.optString("episode_run_time", "");
                        String trailer_url = infoObject.optString("youtube_trailer", "");
                        String director_name = infoObject.optString("director", "");
                        String cast_name = infoObject.optString("cast", "");
                        String plot_details = infoObject.optString("plot", "");
                        String category_genre = infoObject.optString("genre", "");
                        String rating = infoObject.optString("rating", "");
                        DownloadRunner downloadRunner = new DownloadRunner(tmdb_id, movie_name,
                                poster_url, release_date, run_time, trailer_url, director_name,
                                cast_name, plot_details, category_genre, rating);
                        results.add(downloadRunner);
                    }
                    if (mainApiJsonObject.has("movie_data")) {
                        JSONObject dataObject = mainApiJsonObject.getJSONObject("movie_data");
                        // These fields use getString, so any missing key throws, skips r = "1" and
                        // sends the activity into its retry path.
                        String stream_id = dataObject.getString("stream_id");
                        String name = dataObject.getString("name");
                        String container_extension = dataObject.getString("container_extension");
                        DownloadInfo downloadInfo = new DownloadInfo(stream_id, name, container_extension);
                        ((ArrayList<DownloadInfo>) extra).add(downloadInfo);
                    }
                    // Success only needs parsed JSON: a reply with neither "info" nor "movie_data"
                    // still reports "1".
                    r = "1";
                    break;
                case 0:
                    ArrayList<ChannelItem> list = new ArrayList<>();
                    if (Boolean.TRUE.equals((Boolean) extra)) {
                        // The whole live playlist is loaded and filtered here by name,
                        // case-insensitively, collecting every match before the 20-item cut below.
                        ArrayList<ChannelItem> list3 = new ArrayList<>(((StorageHelper) database).getLivePlaylist());
                        if (!list3.isEmpty()) {
                            for (ChannelItem m : list3) {
                                if (m.name.toLowerCase().contains(((String) query).toLowerCase())) {
                                    list.add(m);
                                }
                            }
                        }
                    } else {
                        list.addAll(StorageHelper.isEmptyValue((String) query) ? new ArrayList<ChannelItem>()
                                : ((StorageHelper) database).getLiveStreams("name_lc LIKE ? ESCAPE '\\'",
                                new String[]{StorageHelper.escapeLikePattern((String) query)}));
                    }
                    if (!list.isEmpty()) {
                        // Keeps the first 20 matches in list order; unlike the movie search, r
                        // becomes "1" only when a match exists.
                        int c = Math.min(20, list.size());
                        for (int i = 0; i < c; i++) {
                            results.add(list.get(i));
                        }
                        r = "1";
                    }
                    break;
            }
        } catch (Exception e) {
            String TAG;
            // The log tag and message are chosen by mode, so each job's failures are logged under
            // their own tag.
            switch (mode) {
                case 0:
                    TAG = "GetChannelSearch";
                    break;
                case 1:
                    TAG = "GetMovieSearch";
                    break;
                default:
                    TAG = "LoadMovieID";
                    break;
            }
            String msg = switch (mode) {
                case 0 -> "Error fetching Channels Search";
                case 1 -> "Error fetching movies search";
                default -> "Error loading movie data";
            };
            Log.e(TAG, msg, e);
        }
        return r;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 1:
                ((MovieListCallback) listener).onEnd((String) o, results);
                break;
            case 0:
                ((ChannelListCallback) listener).onEnd((String) o, results);
                break;
            default:
                String result = (String) o;
                ArrayList<DownloadInfo> downloadInfoList = (ArrayList<DownloadInfo>) extra;
                CallbackDispatcher d = (CallbackDispatcher) listener;
                DetailsMovieActivity e = (DetailsMovieActivity) d.target;
                // The task can finish after the screen has closed, so all view work is skipped for
                // a finishing or destroyed activity.
                if (!e.isFinishing() && !e.isDestroyed()) {
                    if (result.equals("1")) {
                        if (results.isEmpty()) {
                            // The fallback has an empty tmdb id, so the cast fetch below is
                            // skipped and the title, rate and cast sections are hidden.
                            e.downloadRunner = new DownloadRunner("", e.streamName,
                                    e.streamIcon, "N/A", "0", "", "N/A", "N/A",
                                    "N/A", "N/A", e.streamRating);
                        } else {
                            e.downloadRunner = (DownloadRunner) results.get(0);
                        }
                        if (!downloadInfoList.isEmpty()) {
                            // When no DownloadInfo was parsed, e.downloadInfo keeps whatever value
                            // it had before this run.
                            e.downloadInfo = downloadInfoList.get(0);
                        }

                        e.detailsContainer.setVisibility(View.VISIBLE);
                        e.updatePlayerVisibility();

                        if (AppUtils.isTvBox(e)) {
                            e.findViewById(R.id.card_play).requestFocus();
                        }
                        if (e.downloadInfo != null) {
                            // The trailer icon is used only when hasStream returns FALSE for this
                            // stream id and formatted extension; TRUE or null shows the play icon.
                            if (Boolean.FALSE.equals(e.movieStore.hasStream(e.streamId,
                                    AppUtils.formatExtension(e.downloadInfo.extension)))) {
                                e.playButton.setImageResource(R.drawable.btn_trailer);
                            } else {
                                e.playButton.setImageResource(R.drawable.btn_play);
                            }
                        } else {
                            e.findViewById(R.id.card_download).setVisibility(View.GONE);
                        }
                        // The download card is also hidden when downloads are off or the
                        // ui_download preference (default true) is false, even if download info
                        // exists.
                        if (!e.itemListener.isDownload() ||
                                !e.itemListener.prefs.getBoolean("ui_download", true)) {
                            e.findViewById(R.id.card_download).setVisibility(View.GONE);
                        }
                        e.updateSeekProgress();

                        ImageRequest posterRequest = ImageLoader.get()
                                .load(e.downloadRunner.image.isEmpty() ? "null" : e.downloadRunner.image);
                        posterRequest.placeholder(R.drawable.placeholder_item);
                        posterRequest.error(R.drawable.placeholder_item);
                        posterRequest.into(e.posterView, null);
                        AppUtils.loadTmdbImages(e.downloadRunner.tmdbId, e.backdropView, e.logoView,
                                e.thumbOneView, e.thumbTwoView, e.thumbThreeView);

                        e.favoriteButton.setImageResource(Boolean.TRUE.equals(e.movieStore.isFavorite("fav_movie",
                                e.streamId)) ? AppUtils2.getBrandIconRes(e, true) :
                                AppUtils2.getBrandIconRes(e, false));

                        e.titleView.setText(e.downloadRunner.name);
                        e.ratingView.setText(e.downloadRunner.rating.isEmpty() ||
                                e.downloadRunner.rating.equals("null") ?
                                "N/A" : e.downloadRunner.rating);
                        e.plotView.setText(e.downloadRunner.plot);
                        e.directorView.setText(e.downloadRunner.director);
                        e.genreView.setText(e.downloadRunner.genre);
                        // Runtime is given in minutes
                        String runtime = e.downloadRunner.runtime;
                        String duration = "0";
                        if (runtime != null && !runtime.isEmpty()) {
                            try {
                                // For example "135" gives formatDuration(2, 15); text that isn't a
                                // number leaves the duration at "0".
                                int minutes = Integer.parseInt(runtime);
                                duration = AppUtils.formatDuration(minutes / 60, minutes % 60);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        e.castView.setText(duration);
                        e.releaseView.setText(e.downloadRunner.releaseDate);
                        e.findViewById(R.id.more_info_cast).setVisibility(e.downloadRunner.cast.isEmpty() ? View.GONE : View.VISIBLE);
                        e.findViewById(R.id.card_download).setOnClickListener(new ClickListener2(e, 7));

                        ImageView imgBack = e.findViewById(R.id.img_back_details);
                        // With the stream UI extra, the backdrop comes from loadBackdropImage,
                        // using the stream icon when the runner has no image; otherwise a blurred
                        // copy of the poster is loaded below.
                        if (AppUtils2.hasStreamUiExtra(e)) {
                            AppUtils2.loadBackdropImage(e, e.downloadRunner.image.isEmpty() ?
                                    e.streamIcon : e.downloadRunner.image, e.downloadRunner.name);
                        } else {
                            if (e.downloadRunner.image == null || e.downloadRunner.image.isEmpty()) {
                                imgBack.setImageResource(e.themeColorRes);
                            } else {
                                try {
                                    BlurImageCallback listener_blurImageCallBack =
                                            new BlurImageCallback(e, imgBack, 1);
                                    // The blur callback is stored as the view's tag before the
                                    // load starts, and the load delivers its image to it through
                                    // intoTarget.
                                    imgBack.setTag(listener_blurImageCallBack);
                                    ImageRequest backdropRequest = ImageLoader.get().load(e.downloadRunner.image.isEmpty() ?
                                            "null" : e.downloadRunner.image);
                                    backdropRequest.placeholder(e.themeColorRes);
                                    backdropRequest.intoTarget(listener_blurImageCallBack);
                                } catch (Exception ignored) {
                                    // Any failure while setting up the load leaves the theme
                                    // colour in place of a backdrop.
                                    imgBack.setImageResource(e.themeColorRes);
                                }
                            }
                        }
                        // The cast is fetched from the film database only when ui_cast is on
                        // (default true) and the film has its id there; otherwise the title, rate
                        // and cast sections are hidden.
                        if (e.itemListener.prefs.getBoolean("ui_cast", true) && !e.downloadRunner.tmdbId.isEmpty()) {
                            new DataLoadTask(e, e.downloadRunner.tmdbId).execute();
                        } else {
                            e.findViewById(R.id.lyt_parent_title).setVisibility(View.GONE);
                            e.findViewById(R.id.lyt_parent_rate).setVisibility(View.GONE);
                            e.findViewById(R.id.lyt_parent_cast).setVisibility(View.GONE);
                        }
                    } else {
                        // lastPosition counts attempts: starting from 1, failures raise it to 2
                        // and then 3, each with a toast and a reload; a third failure resets it to
                        // 1 and shows the final error.
                        if (e.lastPosition < 3) {
                            e.lastPosition = e.lastPosition + 1;
                            Toast.makeText(e, e.getString(R.string.error_403_2, e.lastPosition), Toast.LENGTH_SHORT).show();
                            e.loadMovieInfo();
                        } else {
                            e.lastPosition = 1;
                            Toasty.makeText(e, Boolean.TRUE, e.getString(R.string.error_403), Toast.LENGTH_SHORT);
                            // After giving up, the player area is updated with no details filled
                            // in.
                            e.updatePlayerVisibility();
                        }
                    }
                }
                break;
        }
    }
}
