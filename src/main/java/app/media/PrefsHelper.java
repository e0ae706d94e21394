package app.media;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.database.StorageHelper;

/**
 * Small static helpers over stored settings: a boolean setting compared with an expected value,
 * "no refresh date stored yet" for the date_tv / date_movies / date_series keys, flag string
 * comparisons, and a few view helpers used by dialogs and adapters.
 */
public final class PrefsHelper {

    public PrefsHelper(android.content.Context context) {
    }

    /** True when the stored boolean (or its default) equals the expected value. */
    public static boolean getBooleanPref(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        return Boolean.valueOf(prefs.getBoolean(key, def)).equals(expected);
    }

    public static boolean readBoolean(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        return getBooleanPref(prefs, key, def, expected);
    }

    public static boolean isBooleanEqual(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        return getBooleanPref(prefs, key, def, expected);
    }

    /** True when no refresh date is stored under the key, so its data still needs loading. */
    public static Boolean readFlag(StorageHelper storage, String key) {
        return storage.getSetting(key).isEmpty();
    }

    public static Boolean getFlag(StorageHelper storage, String key) {
        return readFlag(storage, key);
    }

    public static Boolean getDate(StorageHelper storage, String key) {
        return readFlag(storage, key);
    }

    public static Boolean getDateFlag(StorageHelper storage, String key) {
        return readFlag(storage, key);
    }

    public static Boolean getDateState(StorageHelper storage, String key) {
        return readFlag(storage, key);
    }

    public static Boolean loadBoolean(StorageHelper storage, String key) {
        return readFlag(storage, key);
    }

    public static Boolean hasDate(StorageHelper storage, String key) {
        return readFlag(storage, key);
    }

    /** The stored refresh date under the key ("" when none). */
    public static String readDate(StorageHelper storage, String key) {
        return storage.getSetting(key);
    }

    /** Compares a flag string with a value, ignoring case when asked. */
    public static boolean isEqual(String value, String expected, Boolean ignoreCase) {
        if (value == null) return false;
        return Boolean.TRUE.equals(ignoreCase) ? value.equalsIgnoreCase(expected) : value.equals(expected);
    }

    public static boolean checkFlag(String value, String expected, Boolean ignoreCase) {
        return isEqual(value, expected, ignoreCase);
    }

    public static boolean consumeFlag(String value, String expected, Boolean ignoreCase) {
        return isEqual(value, expected, ignoreCase);
    }

    public static boolean isLoginType(String value, String expected, Boolean ignoreCase) {
        return isEqual(value, expected, ignoreCase);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Gives the dialog's window the given background colour resource. */
    public static void setWindowBackground(Dialog dialog, int colorRes) {
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(colorRes);
    }

    public static void setDialogBackground(Dialog dialog, int colorRes) {
        setWindowBackground(dialog, colorRes);
    }

    public static void logFocusChange(int focusChange, String message, String tag) {
        Log.w(tag, message + focusChange);
    }
}
