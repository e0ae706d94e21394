/*
 * Keeps the user's own data in one SQLite database that is opened for writing when the helper is
 * built and used by every method through db. The six favourite and recent tables share one schema,
 * and so do the two resume tables. Table names from callers are matched against fixed arrays
 * before they go into SQL text: an unknown name either throws or falls back to a default table.
 * Favourites, recents and resume positions are filtered by the user id, which is read from the
 * settings on each call, so changing the stored user_id changes which rows are seen. Adding a
 * favourite or a resume position deletes the matching row first, and saving a DNS list empties its
 * table first.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.ListItem;
import app.models.ChannelItem;
import app.models.DownloadItem;
import app.models.LoginRequest;
import app.models.MovieItem;
import app.models.StreamItem;
import models.SeriesItem2;

/**
 * The user's own data in SQLite: saved accounts (users), favourites (fav_live, fav_movie,
 * fav_series), recently watched (recent_live, recent_movie, recent_series), resume positions
 * (movie_seek, epi_seek), downloads (download_movie), single stream URLs and the panel's DNS lists. Favourites,
 * recents and positions belong to the signed-in user ("user_id" in the settings).
 */
public final class DatabaseHelper2 extends SQLiteOpenHelper {

    /**
     * itemTable and removeData accept only these names, so any item table name built into a query
     * is always one of these six.
     */
    private static final String[] ITEM_TABLES = {
            "fav_live", "fav_movie", "fav_series", "recent_live", "recent_movie", "recent_series"
    };
    /**
     * The resume tables, checked by seekTable in the same way.
     */
    private static final String[] SEEK_TABLES = {"movie_seek", "epi_seek"};

    public final SQLiteDatabase db;
    /**
     * Read on every user-scoped call to get the current user id.
     */
    public final StorageHelper sharedPref;

    public DatabaseHelper2(Context context) {
        // The file name and version are fixed; onCreate runs only when no database file exists
        // yet.
        super(context.getApplicationContext(), "com.mix5tv.app_user.db", null, 1);
        this.sharedPref = new StorageHelper(context, 1);
        // Opening here runs onCreate on first use, and the same handle serves every later call.
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, user_name TEXT, user_pass TEXT, user_url TEXT, user_type TEXT)");
        for (String t : ITEM_TABLES) {
            // Each row ties a stream to a user_id; rating is an empty string for channels because
            // addFavorite passes "".
            db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, stream_id TEXT, name TEXT, image TEXT, rating TEXT)");
        }
        for (String t : SEEK_TABLES) {
            // seek_pos holds milliseconds and seek_full holds the percentage that addSeek
            // computes.
            db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, stream_id TEXT, title TEXT, seek_pos INTEGER, seek_full TEXT)");
        }
        // ext records the file's extension so that hasStream can tell one film's downloads apart
        // by format.
        db.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, url TEXT, poster TEXT, local_path TEXT, ext TEXT)");
        db.execSQL("CREATE TABLE single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT)");
        db.execSQL("CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
        db.execSQL("CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String userId() {
        // Read fresh on each call rather than cached, so a change of signed-in user takes effect
        // at once.
        return sharedPref.getUserId();
    }

    // ---- accounts ----

    /** Saves an account and returns its id, kept by the caller as "user_id". */
    public String createAccount(LoginRequest user) {
        ContentValues v = new ContentValues();
        v.put("any_name", user.anyName);
        v.put("user_name", user.userName);
        v.put("user_pass", user.userPass);
        v.put("user_url", user.userUrl);
        v.put("user_type", user.userType);
        // insert returns the new row id, or -1 when the row could not be written, and that value
        // is returned as text.
        return String.valueOf(db.insert("users", null, v));
    }

    public String addUser(LoginRequest user) {
        return createAccount(user);
    }

    public ArrayList<LoginRequest> getUsers() {
        ArrayList<LoginRequest> list = new ArrayList<>();
        // Ordered by id, so accounts come back in the order they were saved; the id is passed
        // first to LoginRequest.
        try (Cursor c = db.rawQuery("SELECT id, any_name, user_name, user_pass, user_url, user_type FROM users ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new LoginRequest(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list;
    }

    public ArrayList<ListItem> loadDnsList(String table) {
        ArrayList<ListItem> list = new ArrayList<>();
        // Any name other than tbl_dns_xui reads tbl_dns_stream, so only these two names ever reach
        // the SQL.
        String t = "tbl_dns_xui".equals(table) ? "tbl_dns_xui" : "tbl_dns_stream";
        try (Cursor c = db.rawQuery("SELECT url FROM " + t + " ORDER BY id", null)) {
            while (c.moveToNext()) list.add(new ListItem(c.getString(0)));
        }
        return list;
    }

    /** Replaces a server list (tbl_dns_xui or tbl_dns_stream) with the panel's. */
    public void saveDnsList(String table, List<String> urls) {
        String t = "tbl_dns_xui".equals(table) ? "tbl_dns_xui" : "tbl_dns_stream";
        // Clearing first makes the table match the given list exactly, in its order, since ids
        // rise with each insert; an empty list leaves the table empty.
        db.delete(t, null, null);
        for (String url : urls) {
            ContentValues v = new ContentValues();
            v.put("url", url);
            db.insert(t, null, v);
        }
    }

    public void removeUser(String id) {
        db.delete("users", "id=?", new String[]{id});
    }

    public void removeSingleStream(String id) {
        db.delete("single_stream", "id=?", new String[]{id});
    }

    public void addSingleStream(StreamItem item) {
        ContentValues v = new ContentValues();
        v.put("url", item.url);
        v.put("title", item.title);
        db.insert("single_stream", null, v);
    }

    public ArrayList<StreamItem> getSingleStreams() {
        ArrayList<StreamItem> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT id, url, title FROM single_stream ORDER BY id", null)) {
            while (c.moveToNext()) list.add(new StreamItem(c.getString(0), c.getString(1), c.getString(2)));
        }
        return list;
    }

    // ---- favourites and recents ----

    private static String itemTable(String table) {
        for (String t : ITEM_TABLES) if (t.equals(table)) return t;
        // An unknown name throws, so the favourite, recent and isFavorite calls fail instead of
        // touching some other table.
        throw new IllegalArgumentException("unknown list " + table);
    }

    private void addItem(String table, String streamId, String name, String image, String rating) {
        String t = itemTable(table);
        // Removing the old row first means re-adding a stream gives it the newest id, so it shows
        // first in a newest-first list and never appears twice.
        db.delete(t, "stream_id=? AND user_id=?", new String[]{streamId, userId()});
        ContentValues v = new ContentValues();
        v.put("user_id", userId());
        v.put("stream_id", streamId);
        v.put("name", name);
        v.put("image", image);
        v.put("rating", rating);
        db.insert(t, null, v);
    }

    private void removeItem(String table, String streamId) {
        db.delete(itemTable(table), "stream_id=? AND user_id=?", new String[]{streamId, userId()});
    }

    public Boolean isFavorite(String table, String streamId) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM " + itemTable(table) + " WHERE stream_id=? AND user_id=? LIMIT 1",
                new String[]{streamId == null ? "" : streamId, userId()})) {
            return c.moveToFirst();
        }
    }

    public Boolean isFavourite(String table, String streamId) {
        return isFavorite(table, streamId);
    }

    public Boolean isMovieFavorite(String table, String streamId) {
        return isFavorite(table, streamId);
    }

    public Boolean isSeriesFavorite(String table, String streamId) {
        return isFavorite(table, streamId);
    }

    public void addFavorite(String table, ChannelItem item, int position) {
        // Channels carry no rating, so an empty string is stored.
        addItem(table, item.streamId, item.name, item.imageUrl, "");
    }

    public void addMovieFavorite(String table, MovieItem item, int position) {
        addItem(table, item.streamId, item.name, item.icon, item.rating);
    }

    public void addSeriesFavorite(String table, SeriesItem2 item, int position) {
        addItem(table, item.seriesId, item.name, item.cover, item.rating);
    }

    public void addFavourite(String table, SeriesItem2 item, int position) {
        addItem(table, item.seriesId, item.name, item.cover, item.rating);
    }

    public void removeMovieFavorite(String streamId) {
        removeItem("fav_movie", streamId);
    }

    public void removeSeriesFavorite(String seriesId) {
        removeItem("fav_series", seriesId);
    }

    public void removeFavourite(String seriesId) {
        removeItem("fav_series", seriesId);
    }

    private Cursor items(String table, Boolean oldestFirst) {
        // Boolean.TRUE.equals treats null like false: null or FALSE gives ORDER BY id DESC (newest
        // first), and TRUE gives ASC.
        return db.rawQuery("SELECT name, stream_id, image, rating FROM " + itemTable(table)
                        + " WHERE user_id=? ORDER BY id " + (Boolean.TRUE.equals(oldestFirst) ? "ASC" : "DESC"),
                new String[]{userId()});
    }

    /** The channels of a favourites or recents list, newest first unless oldestFirst. */
    public ArrayList<ChannelItem> getChannelList(String table, Boolean oldestFirst) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        try (Cursor c = items(table, oldestFirst)) {
            while (c.moveToNext()) list.add(new ChannelItem(c.getString(0), c.getString(1), c.getString(2), ""));
        }
        return list;
    }

    /** The films of a favourites or recents list, newest first unless oldestFirst. */
    public ArrayList<MovieItem> getMovieList(String table, Boolean oldestFirst) {
        ArrayList<MovieItem> list = new ArrayList<>();
        try (Cursor c = items(table, oldestFirst)) {
            while (c.moveToNext()) list.add(new MovieItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        return list;
    }

    public ArrayList<SeriesItem2> getSeriesList(String table, Boolean oldestFirst) {
        ArrayList<SeriesItem2> list = new ArrayList<>();
        try (Cursor c = items(table, oldestFirst)) {
            while (c.moveToNext()) list.add(new SeriesItem2(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        return list;
    }

    public ArrayList<MovieItem> getFavouriteMovies(String table, Boolean oldestFirst) {
        return getMovieList(table, oldestFirst);
    }

    public ArrayList<SeriesItem2> getFavouriteSeries(String table, Boolean oldestFirst) {
        return getSeriesList(table, oldestFirst);
    }

    /** Empties one of the user's lists or resume tables. */
    public void removeData(String table) {
        // The name is compared with both arrays; a name in neither deletes nothing, and only the
        // current user's rows are removed.
        for (String t : ITEM_TABLES) if (t.equals(table)) db.delete(t, "user_id=?", new String[]{userId()});
        for (String t : SEEK_TABLES) if (t.equals(table)) db.delete(t, "user_id=?", new String[]{userId()});
    }

    // ---- resume positions ----

    private static String seekTable(String table) {
        for (String t : SEEK_TABLES) if (t.equals(table)) return t;
        // An unknown name throws before any SQL is run.
        throw new IllegalArgumentException("unknown seek table " + table);
    }

    /** A column of the newest saved position of a film or episode; 0 when none. */
    private long seekValue(String column, String table, String streamId, String title) {
        // The column is seek_pos or seek_full, as passed by the two callers; the row with the
        // highest id wins because of DESC LIMIT 1.
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM " + seekTable(table)
                        + " WHERE user_id=? AND stream_id=? AND title=? ORDER BY id DESC LIMIT 1",
                new String[]{userId(), streamId == null ? "" : streamId, title == null ? "" : title})) {
            // When no row matches, 0 is returned, so callers cannot tell "never watched" from
            // "stopped at 0".
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    /** The saved resume position (ms) of a film or episode; 0 when none. */
    public long getSavedSeek(String table, String streamId, String title) {
        return seekValue("seek_pos", table, streamId, title);
    }

    /** How far in (percent) a film or episode was left, for the progress bars; 0 when none. */
    public long getSeekPosition(String table, String streamId, String title) {
        return seekValue("seek_full", table, streamId, title);
    }

    public Boolean getSeekFlag(String table, String streamId, String title) {
        // True only when a position above 0 ms is stored; a missing row gives 0 and so false.
        return getSavedSeek(table, streamId, title) > 0L;
    }

    /** Saves where a film or episode stopped: its position (ms) and how far in it is (percent). */
    public void addSeek(String table, String streamId, String title, long positionMs, long durationMs) {
        // Deleting first keeps at most one row per user, stream and title.
        removeSeek(table, streamId, title);
        ContentValues v = new ContentValues();
        v.put("user_id", userId());
        v.put("stream_id", streamId == null ? "" : streamId);
        v.put("title", title == null ? "" : title);
        v.put("seek_pos", positionMs);
        // For example, 90000 ms into a 3600000 ms film gives 9000000 / 3600000 = 2 with integer
        // division; a duration of 0 or less stores 0 and so avoids dividing by zero.
        v.put("seek_full", String.valueOf(durationMs > 0 ? positionMs * 100 / durationMs : 0));
        db.insert(seekTable(table), null, v);
    }

    public void removeSeek(String table, String streamId, String title) {
        db.delete(seekTable(table), "user_id=? AND stream_id=? AND title=?",
                new String[]{userId(), streamId == null ? "" : streamId, title == null ? "" : title});
    }

    // ---- downloads ----

    public ArrayList<DownloadItem> getDownloads() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        // ext is not read back here; the rows come out in the order they were recorded.
        try (Cursor c = db.rawQuery("SELECT stream_id, name, url, poster, local_path FROM download_movie ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new DownloadItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    /** Records a finished download; the extension is taken from its file name. */
    public void addDownload(DownloadItem item, String fileName) {
        // lastIndexOf takes the last dot, so "show.part1.mp4" gives "mp4", and a name with no dot
        // gives an empty extension.
        int dot = fileName.lastIndexOf('.');
        ContentValues v = new ContentValues();
        v.put("stream_id", item.streamId);
        v.put("name", item.name);
        v.put("url", item.url);
        v.put("poster", item.posterPath);
        v.put("local_path", item.localPath);
        v.put("ext", dot < 0 ? "" : fileName.substring(dot + 1));
        db.insert("download_movie", null, v);
    }

    /** Whether the film is downloaded with the given extension. */
    public Boolean hasStream(String streamId, String extension) {
        // A match needs both the stream id and the extension, and nulls are bound as "" as in the
        // other lookups.
        try (Cursor c = db.rawQuery("SELECT 1 FROM download_movie WHERE stream_id=? AND ext=? LIMIT 1",
                new String[]{streamId == null ? "" : streamId, extension == null ? "" : extension})) {
            return c.moveToFirst();
        }
    }
}
