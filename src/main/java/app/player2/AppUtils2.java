package app.player2;

import F2.E_2;
import F2.z_2;

import L.z0_2;

import adapters.Crypto;
import adapters.FocusScaleListener;

import android.animation.ObjectAnimator;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.material.BlurImage;
import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.listeners.ClickDispatcher2;
import app.listeners.ActivityClickListener;
import app.ui.dialog.ConfirmCallback2;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.SpeedClickListener;

import app.callbacks.DialogCallback;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import comparators.ItemComparator;

import dialogs.LoadingDialog;

import loaders.DataLoader;

import m0.A_2;

import models.Category;
import app.models.MovieItem;
import models.SeriesItem2;

import app.common.LoadResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class AppUtils2 {

    public static final float[] PLAYBACK_SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }

            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                return getDataColumn(context, contentUri, null, null);

            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }

        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static void setStatusBarBlack(Activity appCompatActivity){
        if (appCompatActivity == null){
            Log.e("IfSupported", "Activity context is null in statusBarBlackColor");
            return;
        }
        try {
            Window window = appCompatActivity.getWindow();
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, true);
            window.setStatusBarColor(ContextCompat.getColor(appCompatActivity, R.color.black));
        } catch (Exception e) {
            Log.e("IfSupported", "Failed to set status bar color to black", e);
        }
    }

    public static void setNavigationBarBlack(Activity appCompatActivity){
        if (appCompatActivity == null){
            Log.e("IfSupported", "Activity context is null statusBarBlackColor");
            return;
        }
        try {
            Window window = appCompatActivity.getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(appCompatActivity, R.color.black));
        } catch (Exception e) {
            Log.e("IfSupported", "Failed to set navigation bar color to black", e);
        }
    }

    public static void keepScreenOn(Activity appCompatActivity){
        if (appCompatActivity == null){
            Log.e("IfSupported", "Activity context is null keepScreenOn");
            return;
        }
        try {
            Window window = appCompatActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            Log.e("IfSupported", "Failed to keep screen on", e);
        }
    }

    public static void applyScreenshotSetting(Activity appCompatActivity) {
        if (appCompatActivity == null) {
            Log.e("IfSupported", "Activity context is null isScreenshot");
            return;
        }

        try {
            Boolean isScreenshot = Boolean.TRUE;

            Crypto scsr = new Crypto(appCompatActivity);

            SharedPreferences prefs = appCompatActivity.getSharedPreferences(
                    "com.mix5tv.app_app_settings",
                    Context.MODE_PRIVATE
            );
            SharedPreferences.Editor editor = prefs.edit();

            if (isScreenshot.equals(prefs.getBoolean("is_screenshot", false))) {
                Window window = appCompatActivity.getWindow();
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            }
        } catch (Exception e) {
            Log.e("IfSupported", "Failed to isScreenshot", e);
        }
    }

    public static void applyRtlIfNeeded(Activity activity) {
        if (activity == null){
            Log.e("IfSupported", "Activity context is null in isRTL");
            return;
        }
        try {
            Boolean isRTLApply = Boolean.TRUE;

            Crypto scsr = new Crypto(activity);

            SharedPreferences prefs = activity.getSharedPreferences(
                    "com.mix5tv.app_app_settings",
                    Context.MODE_PRIVATE
            );
            SharedPreferences.Editor editor = prefs.edit();

            if (isRTLApply.equals(prefs.getBoolean("is_rtl", false))) {
                Window window = activity.getWindow();
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
                View decorView = window.getDecorView();
                decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        } catch (Exception e) {
            Log.e("IfSupported", "Failed to apply RTL layout direction", e);
        }
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null){
            Log.e("IfSupported", "Activity context is null hideStatusBar");
            return;
        }
        try {
            Window window = activity.getWindow();
            hideSystemBars(window);
        } catch (Exception e) {
            Log.e("IfSupported", "Failed to hide status bar", e);
        }
    }

    public static void hideSystemBars(Window window) {
        if (window == null) {
            Log.e("IfSupported", "Window is null");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
                WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars());
                    controller.hide(WindowInsets.Type.navigationBars());
                    z0_2.l(controller);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            Log.e("IfSupported", "Failed to hide status bar dialog", e);
        }
    }

    public static void hideBottomBar(Activity appCompatActivity){
        if (appCompatActivity == null){
            Log.e("IfSupported", "Activity context is null in hideBottomBar");
            return;
        }
        try {
            Window window = appCompatActivity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.navigationBars());
                    z0_2.l(controller);
                }
            } else {
                int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                window.getDecorView().setSystemUiVisibility(uiFlags);
            }

        } catch (Exception e) {
            Log.e("IfSupported", "Failed to hide bottom bar", e);
        }
    }

    public static int getBrandIconRes(Activity appCompatActivity, boolean isLiveIcon) {
        boolean streamUi = hasStreamUiExtra(appCompatActivity);
        if (streamUi) {
            return isLiveIcon ? R.drawable.ic_app_icon_tv : R.drawable.ic_app_icon_miplayer;
        }
        return isLiveIcon ? R.drawable.ic_live_tv : R.drawable.ic_default_poster;
    }

    public static boolean hasStreamUiExtra(Activity activity) {
        return activity.getIntent() != null && activity.getIntent().hasExtra("stream_ui")
                && !PlayerUiChecks.isStreamUiDisabled(activity);
    }


    public static void animateFadeInZoom(View view, long delay) {
        view.setAlpha(0f);
        view.setScaleX(0.85f);
        view.setScaleY(0.85f);

        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(delay)
                .setDuration(500)
                .setInterpolator(new OvershootInterpolator(1.4f))
                .start();
    }

    public static void showBrandRows(Activity appCompatActivity, boolean isSeries, String uiParam) {
        RecyclerView actionRow = appCompatActivity.findViewById(R.id.watch_player_action_row);
        if (actionRow == null) return;
        String selectedUi = appCompatActivity.getIntent().getStringExtra("stream_ui");
        String uiToPass = selectedUi == null ? "netflix" : selectedUi;
        new EntriesLoadTask(appCompatActivity, isSeries, uiParam, actionRow, uiToPass).execute();
    }

    public static void startSlowZoom(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.12f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.12f);
        scaleX.setDuration(14000);
        scaleY.setDuration(14000);
        startRepeatingAnimator(view, scaleX);
        startRepeatingAnimator(view, scaleY);
    }

    public static void startFloatAnimation(View view) {
        float distancePx = view.getResources().getDisplayMetrics().density * 5;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -distancePx, distancePx);
        animator.setDuration(2600);
        startRepeatingAnimator(view, animator);
    }

    public static void startRepeatingAnimator(View view, ObjectAnimator animator) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        view.addOnAttachStateChangeListener(new AttachStateListener(0, animator));
        if (view.isAttachedToWindow()) animator.start();
    }

    public static void attachFocusHighlights(View... views) {
        for (View view : views) {
            if (view != null) attachFocusListener(view, view);
        }
    }

    public static void attachFocusListener(View target, View scaleTarget) {
        View.OnFocusChangeListener previous = target.getOnFocusChangeListener();
        target.setOnFocusChangeListener(new FocusScaleListener(scaleTarget, previous));
        target.setOnTouchListener(new ScaleTouchListener(1, scaleTarget));
    }

    public static void bindActionButtons(Activity appCompatActivity, String selectedUi) {
        View player_btn_back = appCompatActivity.findViewById(R.id.watch_player_action_back);
        if (player_btn_back != null) {
            player_btn_back.setOnClickListener(new ActivityClickListener(appCompatActivity, 9));
        }

        View connector_button = appCompatActivity.findViewById(R.id.connector_button);
        if (connector_button != null) {
            connector_button.setOnClickListener(new ActivityClickListener(appCompatActivity, 10));
        }

        View player_btn_switch_brand = appCompatActivity.findViewById(R.id.watch_player_action_switch_brand);
        if (player_btn_switch_brand != null) {
            player_btn_switch_brand.setOnClickListener(new ClickDispatcher2(appCompatActivity, 26, selectedUi));
        }
    }

    public static void animateViewsIn(long delay, View... views) {
        DecelerateInterpolator interpolator = new DecelerateInterpolator(1.6f);
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view == null) continue;
            view.setAlpha(0f);
            view.setTranslationY(dpToPx(view, 18f));
            view.setScaleX(0.97f);
            view.setScaleY(0.97f);
            view.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(delay + i * 70L)
                    .setDuration(450)
                    .setInterpolator(interpolator)
                    .start();
        }
    }

    public static float dpToPx(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    public static ArrayList<String> getBrandKeywords(Context context, String brand) {
        Crypto securePrefs = new Crypto(context);
        SharedPreferences prefs = context.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String raw = prefs.getString("brand_keywords_" + brand, "").trim();
        if (raw.isEmpty()) {
            raw = "netflix".equals(brand) ? "netflix,نتفلكس,نتفليكس,نيتفلكس" : "shahid,شاهد";
        }
        ArrayList<String> list = new ArrayList<>();
        for (String part : raw.split("[,،\\n]")) {
            String keyword = part.trim();
            if (!keyword.isEmpty()) list.add(keyword);
        }
        return list;
    }


    public static List capToFortyItems(ArrayList items) {
        return items.size() > 40 ? new ArrayList(items.subList(0, 40)) : items;
    }

    public static String getPluralString(Context context, int resId, long count) {
        int intCount = (int) count;
        return context.getResources().getQuantityString(resId, intCount, intCount);
    }

    public static String formatTimeAgo(Context context, long diffSec) {
        if (diffSec <= 1L) {
            return context.getString(R.string.just_now);
        } else if (diffSec < 60L) {
            return getPluralString(context, R.plurals.time_seconds, diffSec);
        } else if (diffSec < 3600L) {
            return getPluralString(context, R.plurals.time_minutes, diffSec / 60L);
        } else if (diffSec < 86400L) {
            return getPluralString(context, R.plurals.time_hours, diffSec / 3600L);
        } else if (diffSec < 604800L) {
            return getPluralString(context, R.plurals.time_days, diffSec / 86400L);
        } else if (diffSec < 2629743L) {
            return getPluralString(context, R.plurals.time_weeks, diffSec / 604800L);
        } else if (diffSec < 31556926L) {
            return getPluralString(context, R.plurals.time_months, diffSec / 2629743L);
        } else {
            return getPluralString(context, R.plurals.time_years, diffSec / 31556926L);
        }
    }

    public static void resetPosterViews(ImageView poster, ImageView backdrop, TextView fallback, String fallbackText) {
        poster.setImageDrawable(null);
        backdrop.setImageDrawable(null);
        backdrop.setVisibility(View.GONE);
        if (fallback != null) {
            fallback.setText(fallbackText == null ? "" : fallbackText);
            fallback.setVisibility(View.VISIBLE);
        }
    }

    public static ArrayList<Section> buildCategoryRows(Context context, String uiParam, boolean isSeries) {
        StorageHelper storageHelper = new StorageHelper(context, 0);
        ArrayList<String> keywords = getBrandKeywords(context, uiParam);
        List categories = isSeries ? storageHelper.getCategories("series_cat") : storageHelper.getCategories("movie_cat");

        long now = System.currentTimeMillis() / 1000;
        ArrayList<Section> rows = new ArrayList<>();

        for (Category category : (List<Category>) categories) {
            if (category == null) continue;
            String categoryName = category.name;
            if (!containsKeyword(categoryName, keywords)){
                continue;
            }

            ArrayList<TrackEntry> entries = new ArrayList<>();
            // Strip keywords; keep surrounding text
            String processed = categoryName;
            for (String keyword : keywords) {
                Pattern pattern = Pattern.compile(
                        "[\\s|\\-:_•/()\\[\\]{}]*(?<![\\p{L}\\p{N}\\p{M}])"
                                + Pattern.quote(keyword)
                                + "(?![\\p{L}\\p{N}\\p{M}])[\\s|\\-:_•/()\\[\\]{}]*",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
                );
                processed = pattern.matcher(processed).replaceAll("\u0000");
            }

            String rowTitle = categoryName;
            if (!processed.equals(categoryName)) {
                StringBuilder sb = new StringBuilder();
                for (String part : processed.split("\u0000")) {
                    part = part.replaceAll("^[\\s|\\-:_•/()\\[\\]{}]+|[\\s|\\-:_•/()\\[\\]{}]+$", "").trim();
                    if (!part.isEmpty()) {
                        if (sb.length() > 0) sb.append(" - ");
                        sb.append(part);
                    }
                }
                if (sb.length() != 0) {
                    rowTitle = sb.toString();
                }
            }

            for (String[] entryRaw : (ArrayList<String[]>) storageHelper.getBrandItems(category.id, isSeries)) {
                TrackEntry track = new TrackEntry(entryRaw, isSeries);
                track.isNew = track.added > 0L && now - track.added <= 30L * 86400L;
                track.categoryTitle = rowTitle;
                entries.add(track);
            }

            if (!entries.isEmpty()) {
                rows.add(new Section(rowTitle, entries, 0));
            }
        }
        return rows;
    }

    public static boolean hasCategoryContent(Context context, String uiParam) {
        StorageHelper storageHelper = new StorageHelper(context, 0);
        ArrayList<String> keywords = getBrandKeywords(context, uiParam);

        for (boolean isSeries : new boolean[]{false, true}) {
            List categories = isSeries ? storageHelper.getCategories("series_cat") : storageHelper.getCategories("movie_cat");
            for (Category category : (List<Category>) categories) {
                if (category == null) continue;
                if (!containsKeyword(category.name, keywords)) continue;

                String table = isSeries ? "series" : "movie";
                String sql = "SELECT 1 FROM " + table + " WHERE category_id = ? LIMIT 1";
                boolean found = false;
                try {
                    SQLiteDatabase db = ((DatabaseHelper) storageHelper.cleMethod).getReadableDatabase();
                    String categoryId = category.id;
                    try (Cursor cursor = db.rawQuery(sql, new String[]{categoryId != null ? categoryId : ""})) {
                        found = cursor.moveToFirst();
                    }
                } catch (Exception ignored) {
                }
                if (found) return true;
            }
        }
        return false;
    }

    public static boolean containsKeyword(String text, ArrayList<String> keywords) {
        if (text == null || text.isEmpty()) return false;
        for (String keyword : keywords) {
            Pattern pattern = Pattern.compile(
                    "(?<![\\p{L}\\p{N}\\p{M}])" + Pattern.quote(keyword) + "(?![\\p{L}\\p{N}\\p{M}])",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
            );
            if (pattern.matcher(text).find()) return true;
        }
        return false;
    }

    public static void animatePressIn(View view, float scale, float translationZ) {
        view.animate().scaleX(scale).scaleY(scale).translationZ(translationZ)
                .setStartDelay(0L).setDuration(160L)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    public static boolean hasValidatedNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isEthernetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
    public static boolean isCellularConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static int getBrandColor(String uiParam) {
        return "netflix".equals(uiParam) ? -1767148 : -15480433;
    }

    public static String getBrandTitle(Context context, String uiParam) {
        Crypto securePrefs = new Crypto(context);
        SharedPreferences prefs = context.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String title = prefs.getString("brand_title_" + uiParam, "").trim();
        return !title.isEmpty() ? title : context.getString(("netflix".equals(uiParam)) ? R.string.netflix_title : R.string.shahid_title);
    }

    // Switches the app locale between Arabic and English
    public static void applyCurrentLocale() {
        setAppLocale(isArabic() ? "en" : "ar");
    }

    public static void setAppLocale(String language) {
        boolean isArabic = "ar".equals(language);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(isArabic ? "ar-u-nu-latn" : "en"));
    }

    public static boolean isArabic() {
        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
        Locale locale = appLocales.isEmpty() ? Locale.getDefault() : appLocales.get(0);
        return "ar".equals(locale != null && "ar".equals(locale.getLanguage()) ? "ar" : "en");
    }

    public static void setSystemBarsVisible(Activity activity, androidx.media3.ui.PlayerView playerView, boolean isVisible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    int barTypes = WindowInsets.Type.systemBars();
                    if (isVisible) {
                        controller.show(barTypes);
                        controller.show(WindowInsets.Type.navigationBars());
                    } else {
                        controller.hide(barTypes);
                        controller.hide(WindowInsets.Type.navigationBars());
                    }
                }
            }
        } else {
            int flags = isVisible
                    ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    : (View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            playerView.setSystemUiVisibility(flags);
        }
    }

    public static void showPosterImage(Bitmap bitmap, ImageView poster, ImageView backdrop, int width, int height) {
        float imageRatio = (float) bitmap.getWidth() / (float) Math.max(1, bitmap.getHeight());
        float targetRatio = width > 0 && height > 0 ? (float) width / height : imageRatio;
        boolean fill = Math.abs(imageRatio - targetRatio) / targetRatio <= 0.35f;
        poster.setImageBitmap(bitmap);
        poster.setVisibility(View.VISIBLE);

        if (!fill && backdrop != null) {
            poster.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            backdrop.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            Bitmap blurred = bitmap;
            try {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, bitmap.getWidth() / 4),
                        Math.max(1, bitmap.getHeight() / 4),
                        true);
                blurred = BlurImage.fastBlur(scaled, 1.0f, 12);
            } catch (Exception ignored) {
            }
            backdrop.setImageBitmap(blurred);
            backdrop.setVisibility(View.VISIBLE);
        } else {
            poster.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            if (backdrop != null) {
                backdrop.setImageDrawable(null);
                backdrop.setVisibility(View.GONE);
            }
        }

        poster.setAlpha(0f);
        poster.animate().alpha(1f).setDuration(350).start();
    }

    public static void startPulseAnimation(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1.1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0.55f, 1f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setDuration(2200);
            startRepeatingAnimator(view, animator);
        }
    }

    public static void loadCatalog(Activity activity, String uiParam, CompletionCallback callback) {
        if (!hasValidatedNetwork(activity)) {
            Toasty.makeText(activity, (Boolean) true, activity.getString(R.string.err_no_network), 0);
            callback.onCompleted(false);
            return;
        }
        LoadResult loadResult = new LoadResult(new LoadingDialog(activity),
                activity, new StorageHelper(activity, 1), uiParam, callback);
        ("date_tv".equals(uiParam) ? new DataLoader(activity, loadResult, 0)
                : "date_movies".equals(uiParam) ? new DataLoader(activity, loadResult, 1)
                : new DataLoader(activity, loadResult, 2)).execute();
    }

    public static void loadCatalogIfNeeded(Activity activity, String uiParam, CompletionCallback callback) {
        if (hasStoredSetting(activity, uiParam)) {
            callback.onCompleted(true);
        } else {
            loadCatalog(activity, uiParam, callback);
        }
    }

    public static void loadBackdropImage(Activity activity, String imageUrl, String fallbackName) {
        ImageView backdrop = activity.findViewById(R.id.watch_player_item_poster);
        ImageView poster = activity.findViewById(R.id.watch_player_item_poster_landscape);
        if (backdrop == null || poster == null) return;
        TextView fallback = activity.findViewById(R.id.watch_player_item_poster_fail);
        if (imageUrl == null || !imageUrl.startsWith("http")) {
            resetPosterViews(poster, backdrop, fallback, fallbackName);
            return;
        }

        BitmapTarget target = new BitmapTarget(poster, backdrop, fallback, fallbackName);
        poster.setTag(target);
        try {
            E_2 request = z_2.d().e(imageUrl);
            E3.d bitmapRequest = request.b;
            bitmapRequest.c(900, 0);
            if (bitmapRequest.c == 0 && bitmapRequest.b == 0) {
                throw new IllegalStateException("onlyScaleDown can not be applied without resize");
            }
            bitmapRequest.f = true;
            request.e(target);
        } catch (Exception ignored) {
            resetPosterViews(poster, backdrop, fallback, fallbackName);
        }
    }

    public static void applyCurrentPlaybackSpeed(Activity activity, A_2 player) {
        String selectedUi = activity.getIntent().getStringExtra("stream_ui");
        if (selectedUi == null) selectedUi = "netflix";

        TextView brandLabel = activity.findViewById(R.id.watch_player_brand_badge);
        if (brandLabel != null) {
            String brandTitle = getBrandTitle(activity, selectedUi);
            brandLabel.setText(brandTitle.isEmpty() ? "" : brandTitle.substring(0, 1));
            brandLabel.setTextColor(getBrandColor(selectedUi));
        }

        TextView speedText = activity.findViewById(R.id.watch_playback_speed);
        if (speedText == null) return;
        speedText.setText(activity.getString(R.string.playback_speed_value,
                formatSpeed(player.getPlaybackParameters().a)));
        activity.findViewById(R.id.watch_player_speed_button)
                .setOnClickListener(new SpeedClickListener(player, activity, speedText, 1));
    }

    public static String formatSpeed(float speed) {
        String value = speed == (int) speed ? String.valueOf((int) speed) : String.valueOf(speed);
        return value + "x";
    }

    public static boolean hasStoredSetting(Activity appCompatActivity, String appUrl) {
        Crypto securePrefs = new Crypto(appCompatActivity);
        SharedPreferences prefs = appCompatActivity.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return !prefs.getString(appUrl, "").isEmpty();
    }

    public static LoadResult buildBrandCatalog(Context context, String brandUi, String target) {
        boolean includeMovies = !"series".equals(target);
        boolean includeSeries = !"movies".equals(target);

        List<Section> movieRows = includeMovies ? buildCategoryRows(context, brandUi, false) : new ArrayList<>();
        List<Section> seriesRows = includeSeries ? buildCategoryRows(context, brandUi, true) : new ArrayList<>();
        LoadResult result = new LoadResult(2);
        LinkedHashMap<String, TrackEntry> entries = new LinkedHashMap<>();
        for (List<Section> rows : Arrays.asList(movieRows, seriesRows)) {
            for (Section row : rows) {
                for (TrackEntry entry : (List<TrackEntry>) row.items) {
                    if (!entries.containsKey(entry.getKey())) {
                        entries.put(entry.getKey(), entry);
                    }
                }
            }
        }

        if (entries.isEmpty()) return result;

        ArrayList allEntries = (ArrayList) result.allItems;
        allEntries.addAll(entries.values());

        // Flag entries added within the last 30 days
        ArrayList<TrackEntry> recentEntries = new ArrayList<>(entries.values());
        Collections.sort(recentEntries, new ItemComparator(16));
        long now = System.currentTimeMillis() / 1000;
        for (TrackEntry entry : entries.values()) entry.isNew = false;
        for (int i = 0; i < Math.min(20, recentEntries.size()); i++) {
            TrackEntry entry = recentEntries.get(i);
            entry.isNew = entry.added > 0L && now - entry.added <= 30L * 86400L;
        }

        // Popular — top 10 ranks
        ArrayList<TrackEntry> popularEntries = new ArrayList<>(entries.values());
        Collections.sort(popularEntries, new ItemComparator(17));
        HashMap<String, Integer> popularRank = new HashMap<>();
        ArrayList<TrackEntry> popularList = new ArrayList<>();
        for (int i = 0; i < Math.min(10, popularEntries.size()); i++) {
            popularRank.put(popularEntries.get(i).getKey(), i + 1);
        }

        // Assign popular rank to all entries
        for (List<Section> rows : Arrays.asList(movieRows, seriesRows)) {
            for (Section row : rows) {
                for (TrackEntry entry : (List<TrackEntry>) row.items) {
                    Integer rank = popularRank.get(entry.getKey());
                    entry.popularRank = rank == null ? 0 : rank;
                }
            }
        }

        // Popular section top-10
        for (int i = 0; i < Math.min(10, popularEntries.size()); i++) {
            popularList.add(popularEntries.get(i));
        }

        ArrayList sections = (ArrayList) result.sections;

        // Continue watching section
        if (includeMovies) {
            DatabaseHelper2 databaseHelper = new DatabaseHelper2(context);
            LinkedHashMap<String, Integer> progressMap = new LinkedHashMap<>();
            try {
                SQLiteDatabase db = databaseHelper.db;
                try (Cursor cursor = db.query("movie_seek", new String[]{"stream_id", "seek_full"},
                        "user_id=?", new String[]{databaseHelper.sharedPref.getUserId()},
                        null, null, "id DESC", "50")) {
                    while (cursor.moveToNext()) {
                        int percent = 0;
                        try {
                            percent = Integer.parseInt(cursor.getString(1));
                        } catch (Exception ignored) {
                        }
                        if (percent > 0 && percent < 95 && !progressMap.containsKey(cursor.getString(0))) {
                            progressMap.put(cursor.getString(0), percent);
                        }
                    }
                }
            } catch (Exception exception) {
                Log.e("DBHelper", "Error reading seek progress", exception);
            }

            ArrayList<TrackEntry> resumeEntries = new ArrayList<>();
            for (Map.Entry<String, Integer> progressEntry : progressMap.entrySet()) {
                TrackEntry existing = entries.get("m" + progressEntry.getKey());
                if (existing != null) {
                    TrackEntry copy = new TrackEntry(new String[]{existing.id, existing.name, existing.posterUrl, existing.rating, String.valueOf(existing.added), existing.container, existing.genres}, existing.isSeries);
                    copy.popularRank = existing.popularRank;
                    copy.isNew = existing.isNew;
                    copy.categoryTitle = existing.categoryTitle;
                    copy.progress = progressEntry.getValue();
                    resumeEntries.add(copy);
                }
            }
            if (!resumeEntries.isEmpty()) {
                new Crypto(context);
                SharedPreferences prefs = context.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
                prefs.edit();
                String anyName = prefs.getString("any_name", "");
                String title = anyName != null && !anyName.isEmpty() ? context.getString(R.string.section_continue_watching_for, anyName) : context.getString(R.string.section_continue_watching);
                sections.add(new Section(title, resumeEntries, 2));
            }
        }

        // Popular section
        if (popularList.size() >= 3) {
            String title = context.getString("movies".equals(target) ? R.string.section_popular_movies : "series".equals(target) ? R.string.section_popular_series : R.string.section_popular, getBrandTitle(context, brandUi));
            sections.add(new Section(title, popularList, 1));
        }

        // Recent + Top Rated sections
        ArrayList<TrackEntry> recentItems = new ArrayList<>();
        ArrayList<TrackEntry> topRatedItems = new ArrayList<>();
        for (TrackEntry entry : entries.values()) {
            if (entry.added > 0L) recentItems.add(entry);
            if (entry.getRatingValue() > 0.0) topRatedItems.add(entry);
        }
        Collections.sort(recentItems, new ItemComparator(18));
        Collections.sort(topRatedItems, new ItemComparator(19));

        if (recentItems.size() >= 3) {
            sections.add(new Section(context.getString(R.string.section_recent), capToFortyItems(recentItems), 0));
        }
        if (topRatedItems.size() >= 3 && entries.size() > 10) {
            sections.add(new Section(context.getString(R.string.section_top_rated), capToFortyItems(topRatedItems), 0));
        }

        // Genre sections — only from sources with at most one row
        ArrayList<TrackEntry> flatItems = new ArrayList<>();
        for (List<Section> rows : Arrays.asList(movieRows, seriesRows)) {
            if (rows.size() <= 1) {
                for (Section row : rows) {
                    flatItems.addAll(row.items);
                }
            }
        }

        LinkedHashMap<String, List<TrackEntry>> genreMap = new LinkedHashMap<>();
        HashMap<String, String> genreTitleMap = new HashMap<>();
        for (TrackEntry entry : flatItems) {
            HashSet<String> seenGenres = new HashSet<>();
            for (String rawGenre : entry.genres.split("[,/|،;]")) {
                rawGenre = rawGenre.trim();
                String key = rawGenre.toLowerCase(Locale.ROOT);
                if (!rawGenre.isEmpty() && !"n/a".equals(key) && !"null".equals(key) && seenGenres.add(key)) {
                    if (!genreMap.containsKey(key)) {
                        genreMap.put(key, new ArrayList<>());
                        genreTitleMap.put(key, rawGenre);
                    }
                    genreMap.get(key).add(entry);
                }
            }
        }

        ArrayList<Map.Entry<String, List<TrackEntry>>> genreEntries = new ArrayList<>(genreMap.entrySet());
        Collections.sort(genreEntries, new ItemComparator(20));
        ArrayList<Section> genreSections = new ArrayList<>();
        for (Map.Entry<String, List<TrackEntry>> genreEntry : genreEntries) {
            if (genreSections.size() >= 8 || genreEntry.getValue().size() < 3) break;
            ArrayList<TrackEntry> genreItems = new ArrayList<>(genreEntry.getValue());
            Collections.sort(genreItems, new ItemComparator(21));
            genreSections.add(new Section(genreTitleMap.get(genreEntry.getKey()), capToFortyItems(genreItems), 0));
        }
        sections.addAll(genreSections);

        // Interleave movie + series rows
        ArrayList<Section> interleaved = new ArrayList<>();
        int maxLen = Math.max(movieRows.size(), seriesRows.size());
        for (int i = 0; i < maxLen; i++) {
            if (i < movieRows.size()) interleaved.add(movieRows.get(i));
            if (i < seriesRows.size()) interleaved.add(seriesRows.get(i));
        }

        HashSet<String> usedTitles = new HashSet<>();
        for (Section rawSection : interleaved) {
            String title = rawSection.title;
            if (!usedTitles.add(title.toLowerCase(Locale.ROOT))) {
                boolean isSeries = !rawSection.items.isEmpty() && ((TrackEntry) rawSection.items.get(0)).isSeries;
                String suffix = context.getString(isSeries ? R.string.section_kind_series : R.string.section_kind_movies);
                title = title + " - " + suffix;
            }
            Section adapted = new Section(title, rawSection.items, 0);
            sections.add(adapted);
            ((ArrayList) result.categoryRows).add(adapted);
        }

        // Favourites
        DatabaseHelper2 db = new DatabaseHelper2(context);
        ArrayList favourites = (ArrayList) result.favourites;
        try {
            if (includeMovies) {
                Iterator iterator = db.getFavouriteMovies("fav_movie", false).iterator();
                while (iterator.hasNext()) {
                    TrackEntry match = entries.get("m" + ((MovieItem) iterator.next()).streamId);
                    if (match != null) favourites.add(match);
                }
            }
            if (includeSeries) {
                Iterator iterator = db.getFavouriteSeries("fav_series", false).iterator();
                while (iterator.hasNext()) {
                    TrackEntry match = entries.get("s" + ((SeriesItem2) iterator.next()).seriesId);
                    if (match != null) favourites.add(match);
                }
            }
        } catch (Exception exception) {
            Log.e("BrandCatalog", "Error reading favourites", exception);
        }

        // Banner items
        Iterator<TrackEntry> iterator = popularList.iterator();
        while (iterator.hasNext()) {
            TrackEntry entry = iterator.next();
            ArrayList bannerItems = (ArrayList) result.bannerItems;
            if (entry.posterUrl.startsWith("http") && bannerItems.size() < 6) {
                bannerItems.add(entry);
            }
        }
        ArrayList bannerItems = (ArrayList) result.bannerItems;
        if (bannerItems.isEmpty()) {
            bannerItems.add(popularList.isEmpty() ? (TrackEntry) allEntries.get(0) : popularList.get(0));
        }

        return result;
    }

    public static void loadCategoriesInOrder(Activity context, String[] uiParams, int index, boolean allLoaded, DialogCallback callback) {
        if (index >= uiParams.length) {
            callback.onCompleted(allLoaded);
            return;
        }
        String uiParam = uiParams[index];
        PermissionResultListener dataLoader = new PermissionResultListener(context, new StorageHelper(context, 1), uiParam, uiParams, index, allLoaded, callback);
        ("date_tv".equals(uiParam) ? new DataLoader(context, dataLoader, 0)
                : "date_movies".equals(uiParam) ? new DataLoader(context, dataLoader, 1)
                : new DataLoader(context, dataLoader, 2)).execute();
    }

    public static void requestNotificationPermission(Activity appCompatActivity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        String permission = "android.permission.POST_NOTIFICATIONS";
        if (ContextCompat.checkSelfPermission(appCompatActivity, permission) != 0) {
            androidx.core.app.ActivityCompat.requestPermissions(appCompatActivity, new String[]{permission}, 1001);
        }
    }

    // ---- The same helpers under the names other screens call them by ----

    public static boolean isNetworkAvailable(Context context) {
        return hasValidatedNetwork(context);
    }

    public static boolean isConnected(Context context) {
        return hasValidatedNetwork(context);
    }

    public static void setupWindow(Activity activity) {
        applyRtlIfNeeded(activity);
    }

    public static void applyWindowFlags(Activity activity) {
        applyRtlIfNeeded(activity);
    }

    public static void setupScreen(Activity activity) {
        applyScreenshotSetting(activity);
    }

    public static void applyScreenSettings(Activity activity) {
        applyScreenshotSetting(activity);
    }

    public static void setupSystemBars(Activity activity) {
        hideStatusBar(activity);
    }

    public static void hideNavigationBar(Activity activity) {
        hideBottomBar(activity);
    }

    public static void applyScreenFlags(Activity activity) {
        keepScreenOn(activity);
    }

    public static void finishSetup(Activity activity) {
        requestNotificationPermission(activity);
    }

    public static void setupDialogWindow(Window window) {
        hideSystemBars(window);
    }

    public static void applyFullScreen(Window window) {
        hideSystemBars(window);
    }

    public static void setFullscreen(Window window) {
        hideSystemBars(window);
    }

    public static void fadeInViews(long delay, View... views) {
        animateViewsIn(delay, views);
    }

    public static void slideInView(View view, long delay) {
        animateFadeInZoom(view, delay);
    }

    public static void applyFocusEffect(View... views) {
        attachFocusHighlights(views);
    }

    /** The brand ("stream_ui") layout of the details screens, opened from the phone browsers. */
    public static boolean isMobileUi(Activity activity) {
        return hasStreamUiExtra(activity);
    }

    public static void showSeriesHeader(Activity activity, String cover, String name) {
        loadBackdropImage(activity, cover, name);
    }

    public static void showSeriesTitle(Activity activity, String name) {
        bindActionButtons(activity, name);
    }

    public static void setupSeriesActions(Activity activity, boolean isSeries, String id) {
        showBrandRows(activity, isSeries, id);
    }

    public static void showDataDialog(Activity activity, String key, ConfirmCallback2 action) {
        DialogHelper.showActionDialog(activity, key, action);
    }

    // ---- Account state from the provider's user info ("status", "exp_date" in seconds) ----

    private static long expirySeconds(Context context) {
        try {
            return Long.parseLong(context.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE)
                    .getString("exp_date", "0").trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    private static String status(Context context) {
        return context.getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE).getString("status", "");
    }

    public static boolean isExpired(Context context) {
        long exp = expirySeconds(context);
        return "Expired".equalsIgnoreCase(status(context)) || (exp > 0 && exp * 1000L < System.currentTimeMillis());
    }

    /** An active account whose plan ends within the next seven days. */
    public static boolean isPlanUpcoming(Context context) {
        long exp = expirySeconds(context) * 1000L;
        long now = System.currentTimeMillis();
        return isActive(context) && exp > now && exp - now <= 7L * 86400000L;
    }

    public static boolean isActive(Context context) {
        return "Active".equalsIgnoreCase(status(context));
    }
}
