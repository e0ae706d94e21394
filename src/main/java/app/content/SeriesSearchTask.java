package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.api.ApiCredentials;
import app.callbacks.LoadCallback;
import app.data.LoadListener;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.state.AppState;
import app.listeners.SeriesListener;
import app.lists.ListListener;
import app.models.GalleryImage;
import app.models.StreamEntry;
import app.player2.AppUtils;
import app.player2.BaseTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import models.SeriesItem2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Four background loads chosen by the constructor: 0 the app's settings from the panel (stored
 * in the settings preferences, answered to a LoadListener), 1 the film database's images of one
 * title (GalleryImage list), 2 and 4 the programme guide of one channel (StreamEntry list, to a
 * ListListener or an EpgLoadCallback), 3 a series search over the stored series (SeriesListener).
 */
public final class SeriesSearchTask extends BaseTask {
    /** The panel's api.php, as DataLoadTask calls it. */
    public static final String PANEL_URL = "https://panel.iptv.example/api.php";

    public final int kind;
    public final Object callback;
    public final Object query;
    public final StorageHelper storage;
    public final ArrayList results = new ArrayList();
    private Context context;

    public SeriesSearchTask(Context context, LoadListener listener) {
        this.kind = 0;
        this.callback = listener;
        this.query = null;
        this.context = context.getApplicationContext();
        this.storage = new StorageHelper(context, 1);
    }

    public SeriesSearchTask(Context context, String tmdbId, ListListener listener) {
        this.kind = 1;
        this.callback = listener;
        this.query = tmdbId;
        this.storage = new StorageHelper(context, 1);
    }

    /** The callback is started as a LoadCallback and given the listings as a ListListener. */
    public SeriesSearchTask(Context context, LoadCallback callback, ApiCredentials request) {
        this.kind = 2;
        this.callback = callback;
        this.query = request;
        this.storage = new StorageHelper(context, 1);
    }

    /** The same guide load for a screen that takes it through an EpgLoadCallback. */
    public SeriesSearchTask(Context context, EpgLoadCallback callback, ApiCredentials request) {
        this.kind = 4;
        this.callback = callback;
        this.query = request;
        this.storage = new StorageHelper(context, 1);
    }

    public SeriesSearchTask(Context context, String query, SeriesListener listener) {
        this.kind = 3;
        this.callback = listener;
        this.query = query;
        this.storage = new StorageHelper(context, 0);
    }

    @Override
    public void onPreExecute() {
        switch (kind) {
            case 0:
                ((LoadListener) callback).showLoading();
                break;
            case 1:
                ((ListListener) callback).onStart();
                break;
            case 2:
                ((LoadCallback) callback).onStart();
                break;
            case 4:
                ((EpgLoadCallback) callback).showLoading();
                break;
            default:
                ((SeriesListener) callback).onStart();
        }
    }

    @Override
    public String doInBackground() {
        try {
            switch (kind) {
                case 0:
                    return loadAppDetails();
                case 1:
                    return loadImages();
                case 2:
                case 4:
                    return loadEpg();
                default:
                    String text = (String) query;
                    if (StorageHelper.isEmptyValue(text)) {
                        return "1";
                    }
                    ArrayList<SeriesItem2> found = storage.getSeries("name_lc LIKE ? ESCAPE '\\'",
                            new String[]{StorageHelper.escapeLikePattern(text)});
                    // Like the movie search, at most the first 20 rows are offered.
                    results.addAll(found.subList(0, Math.min(20, found.size())));
                    return "1";
            }
        } catch (Exception e) {
            Log.e("SeriesSearchTask", "load failed", e);
            return "0";
        }
    }

    /**
     * Stores every field of the panel's app entry under its own name ("true"/"false" as booleans,
     * whole numbers such as is_theme and is_theme_epg as ints, as the code reads them),
     * its server lists (tbl_dns_xui, tbl_dns_stream) for sign-in, and its update offer in AppState.
     */
    private String loadAppDetails() throws Exception {
        String json = AppUtils.postRequest(AppUtils.serverUrl(PANEL_URL), new ApiCredentials().add("method", "get_app_details"));
        if (json.isEmpty()) {
            return "0";
        }
        JSONArray array = new JSONObject(json).getJSONArray("NEMOSOFTS_APP");
        if (array.length() == 0) {
            return "0";
        }
        JSONObject app = array.getJSONObject(0);
        SharedPreferences.Editor editor = storage.editor;
        for (Iterator<String> keys = app.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = app.get(key);
            if (value instanceof JSONArray && key.startsWith("tbl_dns_")) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) urls.add(((JSONArray) value).getString(i));
                new DatabaseHelper2(context).saveDnsList(key, urls);
            } else if (value instanceof Boolean || "true".equals(value) || "false".equals(value)) {
                editor.putBoolean(key, Boolean.parseBoolean(String.valueOf(value)));
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
        }
        editor.apply();
        AppState.upgradeAvailable = "true".equals(app.optString("app_update_status"));
        AppState.versionCode = app.optInt("app_version", 0);
        AppState.upgradeMessage = app.optString("app_update_desc");
        return "1";
    }

    private String loadImages() throws Exception {
        String key = storage.prefs.getString("tmdb_key", "");
        String json = AppUtils.getWithApiKey(AppUtils.serverUrl("https://api.themoviedb.org/3/movie/" + query + "/images"), key);
        JSONObject root = new JSONObject(json);
        for (String group : new String[]{"backdrops", "posters"}) {
            JSONArray images = root.optJSONArray(group);
            for (int i = 0; images != null && i < images.length(); i++) {
                // The path alone: the gallery prefixes the image server's size folder.
                results.add(new GalleryImage(images.getJSONObject(i).getString("file_path")));
            }
        }
        return "1";
    }

    private String loadEpg() throws Exception {
        String json = AppUtils.postRequest(storage.buildUrl("player_api.php"), (ApiCredentials) query);
        JSONArray listings = new JSONObject(json).getJSONArray("epg_listings");
        for (int i = 0; i < listings.length(); i++) {
            JSONObject entry = listings.getJSONObject(i);
            // Titles stay Base64-encoded, as the guide's readers decode them.
            results.add(new StreamEntry(entry.optString("title"), entry.optString("start"),
                    entry.optString("end"), entry.optInt("has_archive")));
        }
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        switch (kind) {
            case 0:
                ((LoadListener) callback).onLoadResult((String) result);
                break;
            case 1:
            case 2:
                ((ListListener) callback).onListLoaded(results);
                break;
            case 4:
                ((EpgLoadCallback) callback).onLoaded(results);
                break;
            default:
                ((SeriesListener) callback).onEnd((String) result, results);
        }
    }
}
