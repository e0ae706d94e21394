/*
 * Stores live, movie and series catalogues, three category lists and a playlist in SQLite, and
 * reloads one table from a JSON array of objects. importItems empties the table and compiles the
 * matching INSERT. It reads each element into a string map with readMap and binds it with bindRow,
 * all inside one transaction committed only after the whole array is read. readMap drives the
 * reader's token state fields directly, and clearTables empties any set of tables in one
 * transaction.
 */
package app.database;

import app.player2.AppUtils;

import u2.a_2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public static volatile DatabaseHelper instance;

    public DatabaseHelper(final Context context, final String name,
            final SQLiteDatabase.CursorFactory factory, final int version) {
        super(context, name, factory, version);
    }

    @Override public final void onCreate(final SQLiteDatabase db) {
        // pos holds the zero-based import order assigned by importItems, and name_lc receives the
        // default-locale lowercase of name from bindRow.
        db.execSQL("CREATE TABLE live (pos INTEGER PRIMARY KEY, name TEXT, name_lc TEXT, stream_id TEXT, stream_icon TEXT, stream_type TEXT, category_id TEXT, tv_archive INTEGER, adult INTEGER)");
        db.execSQL("CREATE TABLE movie (pos INTEGER PRIMARY KEY, name TEXT, name_lc TEXT, stream_id TEXT, stream_icon TEXT, rating TEXT, category_id TEXT, adult INTEGER, added INTEGER DEFAULT 0, ext TEXT DEFAULT '', genre TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE series (pos INTEGER PRIMARY KEY, name TEXT, name_lc TEXT, series_id TEXT, cover TEXT, rating TEXT, category_id TEXT, adult INTEGER, added INTEGER DEFAULT 0, genre TEXT DEFAULT '')");
        for (final String cat : new String[]{"live_cat", "movie_cat", "series_cat"}) {
            db.execSQL("CREATE TABLE " + cat + " (pos INTEGER PRIMARY KEY, category_id TEXT, category_name TEXT)");
        }
        db.execSQL("CREATE TABLE playlist (pos INTEGER PRIMARY KEY, name TEXT, url TEXT, logo TEXT, grp TEXT)");
        db.execSQL("CREATE INDEX idx_live_cat ON live(category_id)");
        db.execSQL("CREATE INDEX idx_movie_cat ON movie(category_id)");
        db.execSQL("CREATE INDEX idx_series_cat ON series(category_id)");
    }

    @Override public final void onUpgrade(final SQLiteDatabase db, final int old, final int newv) {
        // Only upgrades from 1 or 2 to exactly 3 keep the data by adding columns; for example
        // old=1 runs all five ALTERs, old=2 only the two genre ones.
        if (old >= 1 && old < 3 && newv == 3) {
            if (old < 2) {
                db.execSQL("ALTER TABLE movie ADD COLUMN added INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE movie ADD COLUMN ext TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE series ADD COLUMN added INTEGER DEFAULT 0");
            }
            db.execSQL("ALTER TABLE movie ADD COLUMN genre TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE series ADD COLUMN genre TEXT DEFAULT ''");
            return;
        }
        // Any other version pair, including upgrades past 3, drops every table and rebuilds the
        // empty schema, discarding all stored rows.
        for (final String t : new String[]{"live", "movie", "series", "live_cat",
                "movie_cat", "series_cat", "playlist"}) {
            db.execSQL("DROP TABLE IF EXISTS " + t);
        }
        onCreate(db);
    }

    /**
     * Replaces table t with the objects of the JSON array and returns the number of rows inserted;
     * t chooses both the INSERT text and the binding in bindRow.
     */
    public final int importItems(final String t, final String json) throws IOException {
        final SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement st = null;
        db.beginTransaction();
        try (a_2 reader = new a_2(new StringReader(json))) {
            // Deleting inside the transaction means a parse or insert failure rolls the table back
            // to its previous rows instead of leaving it empty or half filled.
            db.delete(t, null, null);
            final String sql;
            switch (t) {
                case "live":
                    sql = "INSERT INTO live (pos, name, name_lc, stream_id, stream_icon, stream_type, category_id, tv_archive, adult) VALUES (?,?,?,?,?,?,?,?,?)";
                    break;
                case "movie":
                    sql = "INSERT INTO movie (pos, name, name_lc, stream_id, stream_icon, rating, category_id, adult, added, ext, genre) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
                    break;
                case "series":
                    sql = "INSERT INTO series (pos, name, name_lc, series_id, cover, rating, category_id, adult, added, genre) VALUES (?,?,?,?,?,?,?,?,?,?)";
                    break;
                // Any other name gets the category layout, which matches the three *_cat tables.
                default:
                    sql = "INSERT INTO " + t + " (pos, category_id, category_name) VALUES (?,?,?)";
                    break;
            }
            st = db.compileStatement(sql);
            // z is called once before the loop and C once after it, bracketing the elements that E
            // reports and readMap consumes.
            reader.z();
            int count = 0;
            while (reader.E()) {
                final HashMap<String, String> f = readMap(reader);
                // Skipped non-object elements use no position: for [obj, 5, obj] the rows get pos
                // 0 and 1 and the method returns 2.
                if (f == null) {
                    continue;
                }
                bindRow(st, t, count, f);
                st.executeInsert();
                st.clearBindings();
                count++;
            }
            reader.C();
            db.setTransactionSuccessful();
            return count;
        } finally {
            // The statement is closed and the transaction ended on every path; if
            // setTransactionSuccessful was not reached, endTransaction rolls back the delete and
            // all inserts.
            if (st != null) {
                st.close();
            }
            db.endTransaction();
        }
    }

    /**
     * Binds one parsed row to the INSERT chosen for t: column 1 is always pos, and missing keys
     * become empty strings through getOrEmpty.
     */
    public static void bindRow(final SQLiteStatement st, final String t, final int pos,
            final HashMap<String, String> f) {
        st.bindLong(1, pos);
        switch (t) {
            case "live": {
                final String name = getOrEmpty(f, "name");
                st.bindString(2, name);
                st.bindString(3, name.toLowerCase(Locale.getDefault()));
                st.bindString(4, getOrEmpty(f, "stream_id"));
                st.bindString(5, getOrEmpty(f, "stream_icon"));
                st.bindString(6, getOrEmpty(f, "stream_type"));
                st.bindString(7, getOrEmpty(f, "category_id"));
                final String ta = f.get("tv_archive");
                int taVal = 0;
                if (ta != null) {
                    try {
                        // Parsing through double accepts both "1" and "1.0", truncates "2.9" to 2,
                        // and maps text that is not a number to 0.
                        taVal = (int) Double.parseDouble(ta.trim());
                    } catch (NumberFormatException e) {
                        taVal = 0;
                    }
                }
                st.bindLong(8, taVal);
                // Boolean.TRUE.equals makes a null result from AppUtils.isAdult count as 0.
                st.bindLong(9, Boolean.TRUE.equals(AppUtils.isAdult(name)) ? 1L : 0L);
                break;
            }
            case "movie": {
                final String name = getOrEmpty(f, "name");
                st.bindString(2, name);
                st.bindString(3, name.toLowerCase(Locale.getDefault()));
                st.bindString(4, getOrEmpty(f, "stream_id"));
                st.bindString(5, getOrEmpty(f, "stream_icon"));
                st.bindString(6, getOrEmpty(f, "rating"));
                st.bindString(7, getOrEmpty(f, "category_id"));
                st.bindLong(8, Boolean.TRUE.equals(AppUtils.isAdult(name)) ? 1L : 0L);
                final String a = f.get("added");
                long added = 0L;
                if (a != null) {
                    try {
                        added = (long) Double.parseDouble(a.trim());
                    } catch (NumberFormatException e) {
                        added = 0L;
                    }
                }
                st.bindLong(9, added);
                st.bindString(10, getOrEmpty(f, "container_extension"));
                st.bindString(11, getOrEmpty(f, "genre"));
                break;
            }
            case "series": {
                final String name = getOrEmpty(f, "name");
                st.bindString(2, name);
                st.bindString(3, name.toLowerCase(Locale.getDefault()));
                st.bindString(4, getOrEmpty(f, "series_id"));
                st.bindString(5, getOrEmpty(f, "cover"));
                st.bindString(6, getOrEmpty(f, "rating"));
                st.bindString(7, getOrEmpty(f, "category_id"));
                st.bindLong(8, Boolean.TRUE.equals(AppUtils.isAdult(name)) ? 1L : 0L);
                // For series the added column is filled from last_modified, parsed the same way as
                // movie added times.
                final String a = f.get("last_modified");
                long lm = 0L;
                if (a != null) {
                    try {
                        lm = (long) Double.parseDouble(a.trim());
                    } catch (NumberFormatException e) {
                        lm = 0L;
                    }
                }
                st.bindLong(9, lm);
                st.bindString(10, getOrEmpty(f, "genre"));
                break;
            }
            // Any other table is bound as a category row with only pos, category_id and
            // category_name.
            default:
                st.bindString(2, getOrEmpty(f, "category_id"));
                st.bindString(3, getOrEmpty(f, "category_name"));
                break;
        }
    }

    /** Reads one JSON object into a flat map of strings; returns null (after skipping it) for non-objects. */
    public static HashMap<String, String> readMap(final a_2 r) {
        // An element that is not an object is skipped whole with P and reported as null, so
        // importItems can pass over it.
        if (r.K() != 3) {
            r.P();
            return null;
        }
        final HashMap<String, String> map = new HashMap<>();
        // Each read takes the cached peek code in t when set, otherwise computes it with B;
        // setting t back to 0 afterwards marks that token consumed.
        final int begin = r.t != 0 ? r.t : r.B();
        if (begin != 1) throw r.R("BEGIN_OBJECT");
        r.L(3);
        r.t = 0;
        while (r.E()) {
            final String k;
            // the name token is read according to how it was quoted
            final int peek = r.t != 0 ? r.t : r.B();
            if (peek == 14) k = r.J();
            else if (peek == 12) k = r.I((char) 39);
            else if (peek == 13) k = r.I((char) 34);
            else throw r.R("a name");
            r.t = 0;
            // y and z are indexed by depth x - 1: y holds the current name here, and z is
            // incremented after each value read at that level.
            r.y[r.x - 1] = k;
            final String v;
            switch (r.K()) {
                case 6:
                case 7: {
                    final int p = r.t != 0 ? r.t : r.B();
                    // Code 10 is read with J, 8 and 9 up to a single or double quote, 15 formats
                    // the long in u, 16 copies a buffer span, and 11 yields a Java null that
                    // getOrEmpty later turns into an empty string.
                    if (p == 10) v = r.J();
                    else if (p == 8) v = r.I((char) 39);
                    else if (p == 9) v = r.I((char) 34);
                    else if (p == 15) v = Long.toString(r.u);
                    else if (p == 16) {
                        // For code 16, v characters of buffer o starting at p are copied and p is
                        // advanced past them.
                        final int s = r.p;
                        v = new String(r.o, s, r.v);
                        r.p += r.v;
                    } else if (p == 11) v = null;
                    else throw r.R("a string");
                    r.t = 0;
                    r.z[r.x - 1]++;
                    break;
                }
                case 8: {
                    final int p = r.t != 0 ? r.t : r.B();
                    boolean b;
                    if (p == 5) { b = true; r.t = 0; r.z[r.x - 1]++; }
                    else if (p == 6) { b = false; r.t = 0; r.z[r.x - 1]++; }
                    else throw r.R("a boolean");
                    v = String.valueOf(b);
                    break;
                }
                case 9: {
                    final int p = r.t != 0 ? r.t : r.B();
                    if (p != 7) throw r.R("null");
                    r.t = 0;
                    r.z[r.x - 1]++;
                    // A JSON null becomes the four-letter string "null", not a Java null, so
                    // getOrEmpty returns "null" for that key; numeric fields in bindRow parse it
                    // to 0.
                    v = "null";
                    break;
                }
                default:
                    // Any other value kind, such as a nested array or object, is skipped with P
                    // and its key is left out of the map.
                    r.P();
                    continue;
            }
            map.put(k, v);
        }
        // After the last member the closing token must have code 2, or R reports that END_OBJECT
        // was expected.
        final int end = r.t != 0 ? r.t : r.B();
        if (end != 2) throw r.R("END_OBJECT");
        // Popping the depth clears the name slot and counts the finished object as one value of
        // the enclosing level.
        final int s = --r.x;
        r.y[s] = null;
        r.z[r.x - 1]++;
        r.t = 0;
        return map;
    }

    /** Returns the value for the key, or an empty string when it is absent. */
    public static String getOrEmpty(final HashMap<String, String> f, final String key) {
        final String v = f.get(key);
        return v != null ? v : "";
    }

    public final void clearTables(final String... ts) {
        final SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // All deletes share one transaction, so if any fails none of the tables is emptied; an
            // empty argument list commits nothing.
            for (final String t : ts) db.delete(t, null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
