/*
 * Wraps one of two stores chosen by the constructor's mode: a private SharedPreferences file for
 * settings and login details, with a Crypto instance for the credentials, or a second preferences
 * file plus one process-wide SQLite DatabaseHelper holding live, movie, series and playlist
 * content. The cleMethod field holds whichever helper the mode picked, and methods cast it to the
 * type they need, so each method must be called on an instance built in the matching mode. Content
 * goes in through storeValue and savePlaylist and comes back through cursor queries ordered by
 * pos, built into Category, ChannelItem, MovieItem, SeriesItem2 or String[] rows. Setters write
 * through the shared editor and apply at once, and getters read prefs with fixed defaults.
 */
package app.database;

import models.Category;
import app.models.ChannelItem;
import app.models.MovieItem;
import models.PlaylistItem;
import models.SeriesItem2;
import app.models.ServerInfo;
import app.models.UserInfo;

import adapters.Crypto;
import app.state.AppState;
import helpers.StringHelper;
import util.UrlUtils;
import android.util.JsonReader;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Manages SQLite database operations for storing JSON and SharedPreferences for settings.
 */
public final class StorageHelper {

    /**
     * Created once in the constructor and shared by every writer; each setter calls apply()
     * itself, so edits are queued to disk without blocking the caller.
     */
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;
    /**
     * Holds a Crypto in mode 1 and the shared DatabaseHelper in every other mode; methods cast it
     * without checking, so a credential method on a content instance, or a query on a settings
     * instance, throws ClassCastException.
     */
    public final Object cleMethod;

    /**
     * Preference keys that once held whole JSON payloads; the content-mode constructor removes any
     * of them still present.
     */
    public static final String[] jsonTables = {
            "json_live", "json_movie", "json_series",
            "json_live_cat", "json_movie_cat", "json_series_cat",
            "json_playlist"
    };
    /**
     * Static, so the cleanup below runs on the first content-mode construction in the process and
     * later constructions skip it once the flag is set.
     */
    public static volatile boolean migrated = false;

    // mode 1: settings store with credential encryption; any other mode: content database
    public StorageHelper(Context context, int mode) {
        // Mode 1 returns early, so it never opens the database and never runs the cleanup; every
        // other mode value takes the content path.
        switch (mode) {
            case 1:
                cleMethod = new Crypto(context);
                prefs = context.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
                editor = prefs.edit();
                return;
            default:
                prefs = context.getApplicationContext()
                        .getSharedPreferences("com.mix5tv.app_json", Context.MODE_PRIVATE);
                editor = prefs.edit();
                // Double-checked locking: the unlocked null test skips the monitor on the common
                // path, and the second test inside the lock keeps two threads from each building a
                // helper. The application context is used so the process-wide helper does not hold
                // an Activity.
                if (DatabaseHelper.instance == null) {
                    synchronized (DatabaseHelper.class) {
                        if (DatabaseHelper.instance == null) {
                            DatabaseHelper helper = new DatabaseHelper(context.getApplicationContext(),
                                    "com.mix5tv.app_content.db", null, 3);
                            // Write-ahead logging is switched on before the helper is published,
                            // so every caller that sees the instance gets a WAL-enabled database.
                            helper.setWriteAheadLoggingEnabled(true);
                            DatabaseHelper.instance = helper;
                        }
                    }
                }
                cleMethod = DatabaseHelper.instance;

                // Remove JSON payloads left in preferences, then reset the counters and refresh dates
                if (!migrated) {
                    // The flag is set before the scan, so an exception during cleanup does not
                    // make later constructions repeat it.
                    migrated = true;
                    boolean dirty = false;
                    for (String t : jsonTables) {
                        if (prefs.contains(t)) {
                            editor.remove(t);
                            dirty = true;
                        }
                    }
                    // Counters and refresh dates are reset only when at least one old payload was
                    // removed; a device with none of those keys keeps its counts and dates.
                    if (dirty) {
                        editor.putInt("live_size_all", 0)
                                .putInt("movie_size_all", 0)
                                .putInt("series_size_all", 0)
                                .apply();
                        new Crypto(context);
                        // The refresh dates live in the settings file, not in this instance's
                        // content file, so a separate editor on that file is needed to blank them.
                        SharedPreferences tvPref = context.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
                        SharedPreferences.Editor dateEditor = tvPref.edit();
                        // Each apply() commits what the editor holds so far; after the third, all
                        // three date keys hold "", which the rest of the app reads as never
                        // refreshed.
                        dateEditor.putString("date_tv", "");
                        dateEditor.apply();
                        dateEditor.putString("date_movies", "");
                        dateEditor.apply();
                        dateEditor.putString("date_series", "");
                        dateEditor.apply();
                    }
                }
                return;
        }
    }

    /**
     * Any string of length 0 or 1 counts as empty, so a lone space or a single letter such as "a"
     * returns true; the " " test is already covered by the length check.
     */
    public static boolean isEmptyValue(String value) {
        return value == null || value.isEmpty() || value.equals(" ") || value.length() == 1;
    }

    /**
     * Lower-cases with the default locale, escapes backslash first so the escapes added next are
     * not doubled, then escapes % and _ and hands the result to StringHelper.surround with % on
     * each side. Example: "50%_Off" becomes "50%_off", then "50\%\_off", then "%50\%\_off%". The
     * escapes only take effect in a LIKE clause that declares backslash as its escape character.
     */
    public static String escapeLikePattern(String value) {
        // عشان لما نعمل بحث فيه % أو _ كحروف عادية مش wildcards
        String lower = value.toLowerCase(Locale.getDefault());
        String escaped = lower.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        return StringHelper.surround("%", escaped, "%");
    }

    /**
     * Returns defaultValue for an SQL NULL in that column; otherwise the column is read as a
     * string.
     */
    public static String getStringOr(Cursor cursor, int columnIndex, String defaultValue) {
        return cursor.isNull(columnIndex) ? defaultValue : cursor.getString(columnIndex);
    }

    /**
     * Counts the top-level elements of a JSON array by skipping each one whole, without building
     * objects. Example: [1,{"a":2},[3]] gives 3 and [] gives 0; input that is not an array, or is
     * malformed, throws IOException from the reader.
     */
    public static int countJsonElements(String jsonData) throws IOException {
        DatabaseHelper current = DatabaseHelper.instance;
        int count = 0;
        try (JsonReader reader = new JsonReader(new StringReader(jsonData))) {
            reader.beginArray();
            while (reader.hasNext()) {
                // skipValue consumes a nested object or array in full, so only top-level entries
                // are counted.
                reader.skipValue();
                count++;
            }
            reader.endArray();
        }
        return count;
    }

    public void putBooleanSetting(String key, Boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void saveAnyName(String value) {
        editor.putString("any_name", value);
        editor.apply();
    }

    /**
     * Stores the current local time as text such as "05-03-2024 14:07:09"; Locale.US keeps the
     * digits ASCII whatever the device language, while the time zone is the device default.
     */
    public void saveTimestamp(String key) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String value = sdf.format(cal.getTime());
        editor.putString(key, value);
        editor.apply();
    }

    public void clearSetting(String key) {
        editor.putString(key, "");
        editor.apply();
    }

    // Hands the JSON payload to the content database
    public int storeValue(String key, String jsonData) {
        try {
            // Returns whatever DatabaseHelper.importItems returns for this key, or 0 when it
            // throws, so callers cannot tell a failed import from one that returned 0.
            return ((DatabaseHelper) cleMethod).importItems(key, jsonData);
        } catch (Exception e) {
            Log.e("JSHelper", "Error storing ".concat(key), e);
            return 0;
        }
    }

    public void saveBrandInfo(String catId, String title, String keys) {
        editor.putString("brand_title_".concat(catId), title);
        editor.putString("brand_keywords_".concat(catId), keys);
        editor.apply();
    }

    public void saveLoginDetails(UserInfo userInfo, ServerInfo serverInfo) {
        Crypto cle = (Crypto) cleMethod;
        // Both values are encrypted before any put, so if encryption throws, neither the
        // credentials nor the server fields are queued on the shared editor.
        try {
            String encUser = cle.encrypt(userInfo.username);
            String encPass = cle.encrypt(userInfo.password);

            // Only username and password are encrypted; status, expiry, connection counts and
            // server address are stored as plain strings.
            editor.putString("username", encUser);
            editor.putString("password", encPass);
            editor.putString("message", userInfo.message);
            editor.putString("status", userInfo.status);
            editor.putString("exp_date", userInfo.expDate);
            editor.putString("active_cons", userInfo.activeCons);
            editor.putString("max_connections", userInfo.maxConnections);
            editor.putBoolean("is_xui", serverInfo.isXui);
            editor.putString("url_data", serverInfo.urlData);
            editor.putString("port", serverInfo.port);
            editor.putString("https_port", serverInfo.httpsPort);
            editor.putString("server_protocol", serverInfo.serverProtocol);
            editor.apply();
        } catch (Exception e) {
            Log.e("SPHelper", "Failed to save login details", e);
        }
    }

    
    public String getServerUrl() {
        String url = prefs.getString("server_protocol", "http");
        return url + "://"
                + prefs.getString("url_data", "")
                + ":"
                + prefs.getString(url.equals("http") ? "port" : "https_port", "");
    }

    // Playlist
    public void savePlaylist(List<PlaylistItem> playlist) {
        // A null list returns before the transaction, leaving the stored playlist as it was.
        if (playlist == null) return;
        android.database.sqlite.SQLiteDatabase db = ((DatabaseHelper) cleMethod).getWritableDatabase();
        db.beginTransaction();
        android.database.sqlite.SQLiteStatement stmt = null;
        try {
            // امسح القديم
            db.delete("playlist", null, null);
            
            // The delete and all inserts share one transaction; if any insert throws, the
            // transaction is never marked successful, so endTransaction rolls back and the old
            // playlist stays.
            stmt = db.compileStatement(
                "INSERT INTO playlist (pos, name, url, logo, grp) VALUES (?,?,?,?,?)");
            
            // pos rises only for rows actually inserted, so positions stay contiguous. Example:
            // [A, entry with null url, B] stores A at 0 and B at 1.
            int i = 0;
            for (PlaylistItem p : playlist) {
                // Entries without a url are skipped, so every stored row has a non-null url, which
                // the playlist readers below rely on.
                if (p == null || p.url == null) continue;
                stmt.bindLong(1, i++);
                if (p.name == null) stmt.bindNull(2); else stmt.bindString(2, p.name);
                stmt.bindString(3, p.url);
                if (p.logo == null) stmt.bindNull(4); else stmt.bindString(4, p.logo);
                if (p.group == null) stmt.bindNull(5); else stmt.bindString(5, p.group);
                stmt.executeInsert();
                // Clears the bindings so a null field on the next entry cannot inherit this
                // entry's value at the same index.
                stmt.clearBindings();
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("JSHelper", "Error storing playlist", ex);
        } finally {
            if (stmt != null) stmt.close();
            db.endTransaction();
        }
    }

    // إعدادات
    public void setLiveFormat(int format) {
        editor.putInt("live_format", format);
        editor.apply();
    }

    public void setLoginType(String loginType) {
        editor.putString("login_type", loginType);
        editor.apply();
    }

    // يرجع قيمة محفوظة من الإعدادات أو فاضية
    public String getSetting(String key) {
        // Returns "" when the key is missing; a key stored under a non-string type makes getString
        // throw ClassCastException.
        return prefs.getString(key, "");
    }

    // يمسح بيانات الدخول وكل حاجة مرتبطة بيها من الجهاز
    public void clearLoginData() {
        // Resets login state and the three refresh dates on the same editor in one batch applied
        // below; content tables and the size counters are left alone.
        editor.putString("login_type", "none");
        editor.putBoolean("autologin", false);
        editor.putBoolean("islogged", false);
        editor.putString("date_tv", "");
        editor.putString("date_movies", "");
        editor.putString("date_series", "");
        Crypto cle = (Crypto) cleMethod;

        // رجع كل بيانات الدخول والسيرفر لحالتها الافتراضية
        editor.putString("username", cle.encrypt(""));
        // Username and password are stored as the encryption of "" instead of being removed, so
        // getUsername and getPassword still decrypt a value of the expected form.
        editor.putString("password", cle.encrypt(""));
        editor.putString("message", "");
        editor.putString("status", "");
        editor.putString("exp_date", "");
        editor.putString("active_cons", "");
        editor.putString("max_connections", "");
        // is_xui goes back to true and user_id to "0", the same value getUserId returns when the
        // key is absent.
        editor.putBoolean("is_xui", true);
        editor.putString("url_data", "");
        editor.putString("port", "");
        editor.putString("https_port", "");
        editor.putString("server_protocol", "");
        editor.putString("user_id", "0");
        editor.apply();

        // نظّف كل الكاشات في الذاكرة مرة واحدة
        if (!AppState.userCache.isEmpty())  AppState.userCache.clear();
        // These in-memory collections in AppState are cleared after the preferences batch is
        // queued.
        if (!AppState.loginCache.isEmpty())  AppState.loginCache.clear();
        if (!AppState.accountCache.isEmpty())  AppState.accountCache.clear();
        if (!AppState.sessionCache.isEmpty()) AppState.sessionCache.clear();
    }

    // يمسح كل المحتوى من قاعدة البيانات والعدادات
    public void clearAll() {
        // Empties the six content tables and zeroes the three size counters; the playlist table
        // and login settings are not touched. If clearTables throws, the counters are not reset.
        SharedPreferences.Editor ed = editor;
        try {
            ((DatabaseHelper) cleMethod).clearTables("live", "live_cat", "movie", "movie_cat", "series", "series_cat");
            ed.putInt("live_size_all", 0);
            ed.putInt("movie_size_all", 0);
            ed.putInt("series_size_all", 0);
            ed.apply();
        } catch (Exception e) {
            Log.e("JSHelper", "Error clearing removeAllData", e);
        }
    }

    public Boolean getHardwareDecoding() {
        // Defaults to true, so hardware decoding is on until a setting turns it off.
        return prefs.getBoolean("hardware_decoding", true);
    }

    public int getSeriesSizeAll() {
        int size = 0;
        try {
            // getInt throws ClassCastException when the key holds another type; the catch then
            // leaves the 0 default.
            size = prefs.getInt("series_size_all", 0);
        } catch (Exception ignored) {}
        return size;
    }

    public int getMovieSizeAll() {
        int size = 0;
        try {
            size = prefs.getInt("movie_size_all", 0);
        } catch (Exception ignored) {}
        return size;
    }

    public int getLiveSizeAll() {
        int size = 0;
        try {
            size = prefs.getInt("live_size_all", 0);
        } catch (Exception ignored) {}
        return size;
    }

    public int getBlurRadius() {
        int radius = 80;
        try {
            // Same guard as the size getters: a missing or wrongly typed value gives 80.
            radius = prefs.getInt("blur_radius", 80);
        } catch (Exception ignored) {}
        return radius;
    }

    public boolean isTimeFormat() {
        return prefs.getBoolean("time_format", true);
    }

    public boolean isDownload() {
        return prefs.getBoolean("is_download", false);
    }

    public boolean isLogged() {
        return prefs.getBoolean("islogged", false);
    }

    public String getUserId() {
        return prefs.getString("user_id", "0");
    }

    public Boolean isShimmerHome() {
        return prefs.getBoolean("shimmer_home", true);
    }

    public Boolean isShimmerDetails() {
        return prefs.getBoolean("shimmer_details", true);
    }

    public boolean isCategoriesOrder() {
        // Goes through getBooleanSafe, so a missing or non-boolean value reads as false.
        return getBooleanSafe("is_categories_order");
    }

    public Boolean getBooleanSafe(String key) {
        try {
            return prefs.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public Boolean isRadioEnabled() {
        String loginType = getLoginType();
        // Login type "one_ui" reads is_xui_radio; every other type, including the default "none",
        // reads is_stream_radio.
        String key = loginType.equals("one_ui") ? "is_xui_radio" : "is_stream_radio";
        return prefs.getBoolean(key, false);
    }

    public String getAgentName() {
        return prefs.getString("agent_name", "");
    }

    public String getExpDate() {
        // Defaults to "0" when no expiry is stored, while clearLoginData writes "" instead.
        return prefs.getString("exp_date", "0");
    }

    public String getAnyName() {
        return prefs.getString("any_name", "");
    }

     public String getLoginType() {
         return prefs.getString("login_type", "none");
     }

    public String getUsername() {
        // A missing username gives "" to decrypt; what decrypt returns for that is up to Crypto.
        String enc = prefs.getString("username", "");
        Crypto cle = (Crypto) cleMethod;
        String decrypted = cle.decrypt(enc);
        return decrypted;
    }

    public String getPassword() {
        String enc = prefs.getString("password", "");
        Crypto cle = (Crypto) cleMethod;
        String decrypted = cle.decrypt(enc);
        return decrypted;
    }

    public String getAdultPassword() {
        String stored = getSetting("adult_password");
        // An empty stored value returns "" without calling decrypt; otherwise the setting is read
        // again and decrypted.
        return stored.isEmpty() ? "" : ((Crypto) cleMethod).decrypt(getSetting("adult_password"));
    }

    public Category getCategory(String categoryId) {
        // Null or empty ids return null before any query, and so do a missing row and a query
        // error.
        if (categoryId == null || categoryId.isEmpty()) return null;
        Category category = null;
        try {
            // Looks only in live_cat, so movie and series category ids are never found here; LIMIT
            // 1 with ORDER BY pos picks the first-placed row if an id repeats.
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase()
                    .rawQuery("SELECT category_id, category_name FROM live_cat WHERE category_id = ? ORDER BY pos LIMIT 1",
                            new String[]{categoryId});
            try {
                if (c.moveToFirst()) {
                    category = new Category(c.getString(0), c.getString(1));
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading categoryIdList", e);
        }
        return category;
    }

    public ArrayList getCategories(String table) {
        ArrayList list = new ArrayList<>();
        try {
            android.database.sqlite.SQLiteDatabase db = ((DatabaseHelper) cleMethod).getReadableDatabase();
            // The table name is placed straight into the SQL, so it must be one of the category
            // table names; rows come back in stored pos order, and an error returns what was read
            // so far.
            Cursor cursor = db.rawQuery("SELECT category_id, category_name FROM " + table + " ORDER BY pos", null);
            try {
                while (cursor.moveToNext()) {
                    list.add(new Category(cursor.getString(0), cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading ".concat(table), e);
        }
        return list;
    }

    public ArrayList getLiveByCategory(String jsonKey) {
        if (jsonKey != null && !jsonKey.isEmpty()) {
            // Channels whose stream_type is "live" or "created_live" in the given category; a null
            // or empty id returns an empty list without a query.
            return getLiveStreams("category_id = ? AND stream_type IN (?, ?)", new String[]{jsonKey, "live", "created_live"});
        }
        return new ArrayList<>();
    }

    public ArrayList getBrandItems(String categoryId, boolean isSeries) {
        ArrayList itemsList = new ArrayList();
        if (categoryId != null && !categoryId.isEmpty()) {
            try {
                android.database.sqlite.SQLiteDatabase db = ((DatabaseHelper) cleMethod).getReadableDatabase();
                
                String query;
                // Both branches select seven columns in the same order, so each row is the same
                // String[7]: id, name, image, rating, added, extension, genre. Series rows always
                // hold "" in the extension slot.
                if (isSeries) {
                    // Series schema: series_id, name, cover, rating, added, empty ext, genre
                    query = "SELECT series_id, name, cover, rating, added, '', genre FROM series";
                } else {
                    // Movie schema: stream_id, name, stream_icon, rating, added, ext, genre
                    query = "SELECT stream_id, name, stream_icon, rating, added, ext, genre FROM movie";
                }
                query += " WHERE category_id = ? ORDER BY pos";
                Cursor cursor = db.rawQuery(query, new String[]{categoryId});
                try {
                    while (cursor.moveToNext()) {
                        itemsList.add(new String[]{
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            String.valueOf(cursor.getLong(4)),
                            cursor.getString(5),
                            cursor.getString(6)
                        });
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("JSHelper", "Error reading getBrandItems", e);
            }
        }
        
        return itemsList;
    }

    public ArrayList getSiblingItems(String itemId, boolean isSeries) {
        ArrayList itemsList = new ArrayList();
        String catId = null;
        try {
            android.database.sqlite.SQLiteDatabase db = ((DatabaseHelper) cleMethod).getReadableDatabase();
            String table = isSeries ? "series" : "movie";
            String idCol = isSeries ? "series_id" : "stream_id";
            String query = "SELECT category_id FROM " + table + " WHERE " + idCol + " = ? LIMIT 1";
            // A null itemId searches for "", which normally matches nothing and leaves catId null.
            Cursor cursor = db.rawQuery(query, new String[]{itemId == null ? "" : itemId});
            try {
                if (cursor.moveToFirst()) {
                    catId = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading getSiblingItems", e);
        }

        // With no category found the result is empty; otherwise every item in that category except
        // the one whose id equals itemId is returned, in pos order.
        if (catId != null) {
            ArrayList<String[]> items = getBrandItems(catId, isSeries);
            for (String[] row : items) {
                if (!row[0].equals(itemId)) {
                    itemsList.add(row);
                }
            }
        }
        
        return itemsList;
    }

    public ArrayList getLiveStreams(String where, String[] sq) {
        ArrayList list = new ArrayList<>();
        try {
            // The where text goes into the SQL as given and sq binds its ? placeholders in order,
            // so sq must hold one value per placeholder, or be null when there are none. The
            // fourth ChannelItem argument is always "".
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase().rawQuery("SELECT name, stream_id, stream_icon FROM live WHERE " + where + " ORDER BY pos", sq);
            try {
                while (c.moveToNext()) {
                    list.add(new ChannelItem(c.getString(0), c.getString(1), c.getString(2), ""));
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading live", e);
        }
        return list;
    }

    public ArrayList<MovieItem> getMovies(String where, String[] sq) {
        ArrayList<MovieItem> list = new ArrayList<>();
        try {
            // Same contract as getLiveStreams: where is inserted as given and sq fills its
            // placeholders; results follow pos.
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase().rawQuery("SELECT name, stream_id, stream_icon, rating FROM movie WHERE " + where + " ORDER BY pos", sq);
            try {
                while (c.moveToNext()) {
                    list.add(new MovieItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading movies", e);
        }
        return list;
    }

    public ArrayList getSeries(String where, String[] sq) {
        ArrayList list = new ArrayList<>();
        try {
            // Same where and sq contract against the series table, reading cover as the image
            // column.
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase().rawQuery("SELECT name, series_id, cover, rating FROM series WHERE " + where + " ORDER BY pos", sq);
            try {
                while (c.moveToNext()) {
                    list.add(new SeriesItem2(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading series", e);
        }
        return list;
    }

    public ArrayList getCatchUpCategories() {
        ArrayList list = new ArrayList<>();
        try {
            // One row per category that has at least one catch-up channel (tv_archive = 1),
            // ordered by the earliest position among that category's channels. A category missing
            // from live_cat yields a null entry in the list.
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase().rawQuery("SELECT category_id FROM live WHERE tv_archive = 1 GROUP BY category_id ORDER BY MIN(pos)", null);
            try {
                while (c.moveToNext()) {
                    list.add(getCategory(c.getString(0)));
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading getCatchUpCategoryLive", e);
        }
        return list;
    }

    public ArrayList getLivePlaylist() {
        ArrayList list = new ArrayList<>();
        try {
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase().rawQuery("SELECT name, url, logo, grp FROM playlist ORDER BY pos", null);
            try {
                while (c.moveToNext()) {
                    // Never null here, since savePlaylist skips entries without a url.
                    String url = c.getString(1);
                    // A film extension makes an entry a film unless the URL also names a ts or
                    // m3u8 stream.
                    if (!((url.contains(".mp4") || url.contains(".mkv") || url.contains(".avi")
                            || url.contains(".webm") || url.contains(".mov") || url.contains(".flv"))
                            && !url.contains(".ts") && !url.contains("/ts") && !url.contains(".m3u8")
                            && !url.contains("/m3u8"))) {
                        // Missing name, logo or group are replaced by "Default Name", "null" and
                        // "Default group". Example: ".../film.mp4" is dropped here, while
                        // ".../film.mp4/ts" and ".../live.m3u8" are kept.
                        list.add(new ChannelItem(getStringOr(c, 0, "Default Name"), url, getStringOr(c, 2, "null"), getStringOr(c, 3, "Default group")));
                    }
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading getLivePlaylist", e);
        }
        return list;
    }

    public ArrayList getMoviesPlaylist() {
        ArrayList list = new ArrayList<>();
        try {
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase().rawQuery("SELECT name, url, logo, grp FROM playlist ORDER BY pos", null);
            try {
                while (c.moveToNext()) {
                    String url = c.getString(1);
                    // Keeps the entries getLivePlaylist drops: a film extension with none of .ts,
                    // /ts, .m3u8 or /m3u8 anywhere in the url. All tests match substrings, so
                    // ".mov" also matches ".movie".
                    if ((url.contains(".mp4") || url.contains(".mkv") || url.contains(".avi")
                            || url.contains(".webm") || url.contains(".mov") || url.contains(".flv"))
                            && !url.contains(".ts") && !url.contains("/ts") && !url.contains(".m3u8")
                            && !url.contains("/m3u8")) {
                        String name = getStringOr(c, 0, "Default Name");
                        String logo = getStringOr(c, 2, "null");
                        String group = getStringOr(c, 3, "Default group");
                        list.add(new MovieItem(name, url, logo, group));
                    }
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading getMoviesPlaylist", e);
        }
        return list;
    }

    public ArrayList getFilteredPlaylist(int type) {
        ArrayList list = new ArrayList<>();
        try {
            Cursor c = ((DatabaseHelper) cleMethod).getReadableDatabase().rawQuery("SELECT url, grp FROM playlist ORDER BY pos", null);
            try {
                while (c.moveToNext()) {
                    String url = c.getString(0);
                    // A NULL group becomes the text "null", unlike the "Default group" used by the
                    // two playlist readers above.
                    String grp = c.isNull(1) ? "null" : c.getString(1);
                    // Type 4 lists groups of live entries; every other value lists groups of film
                    // entries. One Category is added per entry, so a group with three matching
                    // entries appears three times, with an empty id each time.
                    if (type == 4) {
                        if (!((url.contains(".mp4") || url.contains(".mkv") || url.contains(".avi") || url.contains(".webm") || url.contains(".mov") || url.contains(".flv")) && !url.contains(".ts") && !url.contains("/ts") && !url.contains(".m3u8") && !url.contains("/m3u8"))) {
                            list.add(new Category("", grp));
                        }
                    } else {
                        if ((url.contains(".mp4") || url.contains(".mkv") || url.contains(".avi")
                                || url.contains(".webm") || url.contains(".mov") || url.contains(".flv"))
                                && !url.contains(".ts") && !url.contains("/ts") && !url.contains(".m3u8")
                                && !url.contains("/m3u8")) {
                            list.add(new Category("", grp));
                        }
                    }
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e("JSHelper", "Error reading getCategoryPlaylist", e);
        }
        return list;
    }

    public String buildUrl(String path) {
        String realType = prefs.getString("server_protocol", "http");
        String realIp = prefs.getString("url_data", "");
        String realPort = prefs.getString(realType.equals("http") ? "port" : "https_port", "");
        return UrlUtils.join(new StringBuilder().append(realType).append("://").append(realIp).append(":").append(realPort), "/", path);
    }


    // ---- The same settings under the names other screens call them by ----

    public String getDate(String key) {
        // Reads the same string setting as getSetting, with "" for a missing key; the next two
        // methods do the same.
        return getSetting(key);
    }

    public String getString(String key) {
        return getSetting(key);
    }

    public String getValue(String key) {
        return getSetting(key);
    }

    public void setFlag(String key) {
        // Stores the current time under the key rather than a boolean.
        saveTimestamp(key);
    }

    public String getUserName() {
        return getUsername();
    }

    public boolean isLoggedIn() {
        return isLogged();
    }

    public boolean isLocalTime() {
        return isTimeFormat();
    }

    public String getApiUrl() {
        return getServerUrl();
    }

    public void recordSource(String loginType) {
        // This and notifyChanged only store the login type; nothing else is updated.
        setLoginType(loginType);
    }

    public void notifyChanged(String loginType) {
        setLoginType(loginType);
    }

    public void logout() {
        // logout, clearSession, resetState and resetData all run clearLoginData, which leaves the
        // content tables in place.
        clearLoginData();
    }

    public void clearSession() {
        clearLoginData();
    }

    public void resetState() {
        clearLoginData();
    }

    public void resetData() {
        clearLoginData();
    }

    public boolean shouldClearOnLogout() {
        // Returns the logged-in flag itself, so it is true exactly when isLogged is.
        return isLogged();
    }

    public void clearCache() {
        // Clears the content tables and counters, not login data or in-memory caches.
        clearAll();
    }

    public Boolean isReverseOrder() {
        // Reads live_order through getBooleanSafe, so it is false when the key is unset or has the
        // wrong type.
        return getBooleanSafe("live_order");
    }

    public ArrayList getEpgList(String categoryId) {
        // Returns the category's live channels, the same list getLiveByCategory builds.
        return getLiveByCategory(categoryId);
    }

    public ArrayList query(String where, String[] args) {
        return getLiveStreams(where, args);
    }

    public boolean hasPlaylistInfo() {
        // True once any_name holds a non-empty string; saveAnyName("") makes it false again.
        return !getAnyName().isEmpty();
    }

    public String getPlaylistName() {
        return getAnyName();
    }

    // Home screen entries the panel can switch off; shown unless a setting says otherwise.
    public boolean isLiveEnabled() {
        // Defaults to true, so a missing key keeps the entry visible.
        return prefs.getBoolean("is_live", true);
    }

    public boolean isAddPlaylistEnabled() {
        return prefs.getBoolean("is_add_playlist", true);
    }

    public Boolean isLogoutEnabled() {
        return prefs.getBoolean("is_logout", true);
    }

    public boolean getIsTheme() {
        return prefs.getBoolean("is_theme_menu", true);
    }

    public Boolean getIsSettings() {
        return prefs.getBoolean("is_settings", true);
    }
}
