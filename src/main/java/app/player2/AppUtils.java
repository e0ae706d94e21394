package app.player2;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.theme.ThemeEngine;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.UiBlackPantherActivity;
import com.welmetro.rebuild.activity.UiChristmasActivity;
import com.welmetro.rebuild.activity.UiGlossyActivity;
import com.welmetro.rebuild.activity.UiHalloweenActivity;
import com.welmetro.rebuild.activity.UiMovieActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;
import com.welmetro.rebuild.activity.UiVUIActivity;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiCredentials;
import app.callbacks.LoadStartListener;
import app.listeners.DataLoadTask;
import app.network.RequestParams;
import extractor.ExtractorRegistry;
import image.ImageLoader;
import playback.RenderFactory;

/**
 * Static helpers shared by the screens: TV detection, theme backgrounds, number and date
 * formats, home navigation, adult-content checks, the provider's request builders and the
 * HTTP calls that tasks make to player_api.php, the panel and the film database.
 */
public final class AppUtils {

    public static final String SETTINGS = "com.mix5tv.app_app_settings";
    public static final Random random = new Random();

    private AppUtils() {
    }

    /**
     * A fixed address of the code, as given; when the system property "welmetro.server" is set
     * (e.g. "http://127.0.0.1:8080") its scheme://host[:port] replaces the url's, so runs and
     * tests reach the local stand-in server.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("welmetro.server");
        if (server == null || server.isEmpty()) return url;
        int start = url.indexOf("://");
        int end = start < 0 ? -1 : url.indexOf('/', start + 3);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return end < 0 ? base : base + url.substring(end);
    }

    // ---- Device ----

    /**
     * TV layout on or off. The stored "device_mode" (chosen in the settings) wins: 0 phone,
     * 1 TV; unset, the device is asked whether it is a television.
     */
    public static Boolean isTvDevice(Context context) {
        int mode = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getInt("device_mode", -1);
        if (mode == 0 || mode == 1) return mode == 1;
        UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) return true;
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    public static boolean isTv(Context context) {
        return isTvDevice(context);
    }

    public static boolean isTelevision(Context context) {
        return isTvDevice(context);
    }

    public static boolean isTvMode(Context context) {
        return isTvDevice(context);
    }

    public static boolean isTvBox(Context context) {
        return isTvDevice(context);
    }

    /** The player's swipe level panels are left out on TV, where there is no touch. */
    public static boolean skipsLevelPanels(Context context) {
        return isTvDevice(context);
    }

    public static boolean useSecondaryLayout(Context context) {
        return isTvDevice(context);
    }

    /** TV opens the brand browser, phones the phone stream screen. */
    public static boolean useBrandBrowse(Context context) {
        return isTvDevice(context);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isWideScreen(Context context) {
        return isTvDevice(context) || isTablet(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils2.hasValidatedNetwork(context);
    }

    public static boolean isOnline(Context context) {
        return AppUtils2.hasValidatedNetwork(context);
    }

    // ---- Sizes ----

    /** The settings hub's tile width: one of columns equal columns across the screen. */
    public static int dp(Context context, int columns) {
        return getColumnWidth(context, columns);
    }

    /** Width in pixels of one of columns equal columns across the screen. */
    public static int getColumnWidth(Context context, int columns) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / columns;
    }

    public static int getItemSize(Context context, int columns) {
        return getColumnWidth(context, columns);
    }

    // ---- Theme ----

    /** The screen background of the chosen theme, as LauncherActivity picks it. */
    public static int getBackgroundRes(Context context) {
        int theme = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getInt("is_theme", 0);
        if (theme == 2) return R.drawable.bg_launcher_theme2;
        if (theme == 3) return R.drawable.bg_launcher_theme3;
        switch (new ThemeEngine(context).getThemePage()) {
            case 1:
                return R.drawable.bg_theme_page1;
            case 2:
                return R.drawable.bg_theme_page2;
            case 3:
                return R.drawable.bg_theme_page3;
            default:
                return R.drawable.bg_theme_default;
        }
    }

    public static int getBackgroundResource(Context context) {
        return getBackgroundRes(context);
    }

    public static int getThemeBackground(Context context) {
        return getBackgroundRes(context);
    }

    public static int getPlaceholderRes(Context context) {
        return getBackgroundRes(context);
    }

    /** Battery icon for the extras of an ACTION_BATTERY_CHANGED broadcast. */
    public static int getBatteryIcon(int status, int level, int scale) {
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) return R.drawable.ic_battery_charging;
        int percent = scale > 0 ? level * 100 / scale : level;
        if (percent >= 80) return R.drawable.ic_battery_full;
        if (percent >= 30) return R.drawable.ic_battery_half;
        return R.drawable.ic_battery_low;
    }

    // ---- Navigation ----

    /**
     * The home screen of the chosen theme ("is_theme"): 6 is the snowfall screen and 8 the stream
     * screen (SettingUIActivity, LauncherActivity); the others take the remaining screens in turn.
     */
    public static Class<?> homeScreen(Context context) {
        switch (context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getInt("is_theme", 0)) {
            case 1: return UiGlossyActivity.class;
            case 2: return UiVUIActivity.class;
            case 3: return UiHalloweenActivity.class;
            case 4: return UiBlackPantherActivity.class;
            case 5: return UiMovieActivity.class;
            case 6: return UiChristmasActivity.class;
            case 8: return UiStreamActivity.class;
            default: return UiOneActivity.class;
        }
    }

    private static void open(Activity activity, Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Loads one section of a home screen (0 live, 1 films, 2 series) through its listener. Offline,
     * the section's progress bar is hidden and the user is told instead.
     */
    public static void loadSection(Activity activity, View bar, LoadStartListener listener, int section) {
        if (!AppUtils2.hasValidatedNetwork(activity)) {
            bar.setVisibility(View.GONE);
            Toasty.makeText(activity, true, activity.getString(R.string.no_internet_connection), 0);
            return;
        }
        new DataLoadTask(activity, listener, section).execute();
    }

    /** A home screen's "last update" label for a stored date: blank when there is none. */
    public static String lastUpdateText(Context context, String date) {
        return date == null || date.isEmpty() ? "" : context.getString(R.string.last_update) + formatDisplayDate(context, date);
    }

    /**
     * One section's "last update" row on a home screen: the stored date and the on icon or, with no
     * date (isEmpty TRUE), a blank label and the off icon (a screen without icons passes null); with
     * showDetails, the section's views that show only while it has no date.
     */
    public static void showUpdateRow(Activity activity, String date, Boolean isEmpty, ImageView icon, TextView label,
                                     boolean showDetails, int... detailIds) {
        boolean empty = Boolean.TRUE.equals(isEmpty);
        if (icon != null) icon.setImageResource(empty ? R.drawable.ic_wall_shutdown : R.drawable.ic_wall_arrow);
        label.setText(lastUpdateText(activity, empty ? "" : date));
        if (showDetails) {
            for (int id : detailIds) activity.findViewById(id).setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the home screen after sign-in or launch and closes the caller. */
    public static void openMainScreen(Activity activity) {
        open(activity, homeScreen(activity));
    }

    public static void openMain(Activity activity) {
        openMainScreen(activity);
    }

    public static void launchHome(Activity activity) {
        openMainScreen(activity);
    }

    /** Opens the screen where the user picks how to sign in. */
    public static void openStartScreen(Activity activity) {
        open(activity, SelectPlayerActivity.class);
    }

    /** The remote's home key: back to the home screen. */
    public static void goHome(Activity activity) {
        openMainScreen(activity);
    }

    public static void handleHomeKey(Activity activity) {
        openMainScreen(activity);
    }

    public static void openSettings(Activity activity) {
        openMainScreen(activity);
    }

    public static void showMenu(Activity activity) {
        openMainScreen(activity);
    }

    public static void toggleMenu(Activity activity) {
        openMainScreen(activity);
    }

    // ---- Text ----

    public static String formatNumber(int value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public static String formatCount(Integer value) {
        return formatNumber(value == null ? 0 : value);
    }

    /** An input error in white, readable on the dark forms. */
    public static CharSequence formatError(String message) {
        SpannableString s = new SpannableString(message);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static CharSequence errorText(String message) {
        return formatError(message);
    }

    public static CharSequence formatMessage(String message) {
        return formatError(message);
    }

    public static String formatDuration(int hours, int minutes) {
        return hours > 0 ? hours + "h " + minutes + "m" : minutes + "m";
    }

    /** A duration in seconds ("5400") or already as text ("01:30:00"). */
    public static String formatDuration(String value) {
        if (value == null) return "";
        try {
            int seconds = Integer.parseInt(value.trim());
            return formatDuration(seconds / 3600, seconds / 60 % 60);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** A container extension without its dot, lower case; "mp4" when none is given. */
    public static String formatExtension(String extension) {
        if (extension == null || extension.trim().isEmpty()) return "mp4";
        String ext = extension.trim().toLowerCase(Locale.US);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }

    // ---- Dates ----

    private static Date parseDate(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** An EPG time, given as epoch seconds or "yyyy-MM-dd HH:mm:ss", as a clock time. */
    public static String formatTime(String time, Boolean is24Hour) {
        if (time == null) return "";
        Date date;
        try {
            date = new Date(Long.parseLong(time.trim()) * 1000L);
        } catch (NumberFormatException e) {
            date = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        }
        if (date == null) return time;
        return new SimpleDateFormat(Boolean.FALSE.equals(is24Hour) ? "hh:mm a" : "HH:mm", Locale.getDefault()).format(date);
    }

    public static String formatEpgTime(String time, Boolean is24Hour) {
        return formatTime(time, is24Hour);
    }

    /** A refresh date as StorageHelper.saveTimestamp stores it, told as time ago. */
    public static String formatUpdateDate(Context context, String stored) {
        Date date = stored == null ? null : parseDate(stored, "dd-MM-yyyy HH:mm:ss");
        if (date == null) return stored == null ? "" : stored;
        long diffSec = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 1000L);
        return AppUtils2.formatTimeAgo(context, diffSec);
    }

    public static String formatDisplayDate(Context context, String stored) {
        return formatUpdateDate(context, stored);
    }

    /** The account's expiry (epoch seconds from the provider) as a date; other text unchanged. */
    public static String formatDate(String expSeconds) {
        try {
            long sec = Long.parseLong(expSeconds.trim());
            if (sec <= 0) return expSeconds;
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(sec * 1000L));
        } catch (Exception e) {
            return expSeconds == null ? "" : expSeconds;
        }
    }

    public static String formatDate(Context context, String expSeconds) {
        return formatDate(expSeconds);
    }

    public static String formatLocalizedDate(Context context, String expSeconds) {
        return formatDate(expSeconds);
    }

    public static String formatExpiry(Context context, String expSeconds) {
        return formatDate(expSeconds);
    }

    public static String formatExpDate(String expSeconds) {
        return formatDate(expSeconds);
    }

    // ---- Adult content ----

    /** True for names and codes of adult categories or streams. */
    public static Boolean isAdult(String name) {
        if (name == null) return false;
        String n = name.toLowerCase(Locale.ROOT);
        return n.contains("adult") || n.contains("xxx") || n.contains("18+") || n.contains("+18")
                || n.contains("porn");
    }

    public static boolean isLocked(String name) {
        return isAdult(name);
    }

    public static boolean isRestricted(String code) {
        return isAdult(code);
    }

    public static boolean isLockedCategory(String id) {
        return isAdult(id);
    }

    // ---- Player ----

    public static ExtractorRegistry createExtractorRegistry() {
        return new ExtractorRegistry();
    }

    public static RenderFactory createRenderFactory(Context context, boolean hardwareDecoding) {
        return new RenderFactory(context, hardwareDecoding);
    }

    /** Shows the VR and subtitle buttons as the UI settings ask. */
    public static void applyPlayerSettings(Activity activity, CustomPlayerView playerView) {
        SharedPreferences prefs = activity.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        playerView.setShowVrButton(prefs.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(prefs.getBoolean("ui_player_subtitle", true));
    }

    public static boolean isLargeSubtitleEnabled(Context context) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean("large_subtitle", false);
    }

    public static float scaleFontSize(float fontScale, boolean enlarge) {
        return enlarge ? fontScale * 1.25f : fontScale;
    }

    /** SubtitleView's default text fraction times the scale. */
    public static float getFractionalTextSize(Context context, float scale) {
        return 0.0533f * scale;
    }

    public static int getVolumeLevel(Context context, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Loads the film database's backdrop, logo and three stills for the film into the views. */
    public static void loadTmdbImages(String tmdbId, ImageView backdrop, ImageView logo,
            ImageView thumbOne, ImageView thumbTwo, ImageView thumbThree) {
        if (tmdbId == null || tmdbId.trim().isEmpty()) return;
        String key = backdrop.getContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString("tmdb_key", "");
        new Thread(() -> {
            try {
                JSONObject json = new JSONObject(getWithApiKey(
                        serverUrl("https://api.themoviedb.org/3/movie/" + tmdbId.trim() + "/images"), key));
                JSONArray backdrops = json.optJSONArray("backdrops");
                JSONArray logos = json.optJSONArray("logos");
                ImageView[] targets = {backdrop, thumbOne, thumbTwo, thumbThree};
                for (int i = 0; backdrops != null && i < targets.length && i < backdrops.length(); i++) {
                    showImage(targets[i], backdrops.getJSONObject(i).optString("file_path"));
                }
                if (logos != null && logos.length() > 0) {
                    showImage(logo, logos.getJSONObject(0).optString("file_path"));
                }
            } catch (Exception e) {
                Log.e("AppUtils", "film images for " + tmdbId + " failed", e);
            }
        }).start();
    }

    private static void showImage(ImageView view, String path) {
        if (view == null || path.isEmpty()) return;
        view.post(() -> ImageLoader.get().load(serverUrl("https://image.tmdb.org/t/p/w780" + path)).into(view, null));
    }

    // ---- Requests ----

    /** A player_api.php request: the account and the action. */
    public static RequestParams buildPlayerRequest(String action, String username, String password) {
        RequestParams p = buildRequestParams(username, password);
        p.add("action", action);
        return p;
    }

    /** A player_api.php request for one item: the action and its id parameter. */
    public static RequestParams buildApiRequest(String action, String key, String value, String username, String password) {
        RequestParams p = buildPlayerRequest(action, username, password);
        p.add(key, value);
        return p;
    }

    public static RequestParams buildApiUrl(String action, String key, String value, String username, String password) {
        return buildApiRequest(action, key, value, username, password);
    }

    /** The account alone: player_api.php answers it with the user and server info. */
    public static RequestParams buildRequestParams(String username, String password) {
        RequestParams p = new RequestParams();
        p.add("username", username);
        p.add("password", password);
        return p;
    }

    public static RequestParams createRequestParams(String username, String password) {
        return buildRequestParams(username, password);
    }

    public static RequestParams buildAuthUrl(String username, String password) {
        return buildRequestParams(username, password);
    }

    public static RequestParams buildStreamUrl(String username, String password) {
        return buildRequestParams(username, password);
    }

    /** The account's sign-in body, url-encoded. */
    public static String buildCacheKey(String username, String password) {
        return buildRequestParams(username, password).encode();
    }

    /** POSTs the fields to the url and returns the answer's body; "" when the call fails. */
    public static String postRequest(String url, ApiCredentials body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.encode().getBytes(StandardCharsets.UTF_8));
            }
            return readBody(c);
        } catch (Exception e) {
            Log.e("AppUtils", "POST " + url + " failed", e);
            return "";
        }
    }

    public static String getResponse(String url, ApiCredentials body) {
        return postRequest(url, body);
    }

    /** GETs a film database url with its bearer key; "" when the call fails. */
    public static String getWithApiKey(String url, String apiKey) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestProperty("Authorization", "Bearer " + apiKey);
            c.setRequestProperty("accept", "application/json");
            return readBody(c);
        } catch (Exception e) {
            Log.e("AppUtils", "GET " + url + " failed", e);
            return "";
        }
    }

    private static String readBody(HttpURLConnection c) throws java.io.IOException {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in == null) return "";
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            return buf.toString(StandardCharsets.UTF_8.name());
        } finally {
            c.disconnect();
        }
    }
}
