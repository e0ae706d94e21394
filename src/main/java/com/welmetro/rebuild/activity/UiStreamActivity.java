/*
 * Builds a landscape home screen of five tiles, header buttons, a clock, a date line and a user
 * greeting, then animates the tiles in one after another. onCreate binds each tile through
 * bindTile and gives every clickable view a listener that carries an integer code. When the
 * network is validated it also starts a remote fetch, and it posts two UiStreamTask runs on the
 * main-thread handler. onResume clears AppState.refreshFlag, starts a count refresh and recreates
 * the activity when AppState.recreatePending is set. The shared handler drops refreshTask on pause
 * and every pending callback on destroy.
 */
package com.welmetro.rebuild.activity;

import app.media.CallbackDispatcher;
import app.media.DelayedAction;

import app.listeners.UiStreamTask;
import app.listeners.ClickDispatcher;
import app.listeners.UiStreamClickListener;
import app.listeners.UiStreamLongClickListener;
import app.listeners.UiStreamCallback;
import app.listeners.CountRefreshTask;

import base.BaseActivity;

import app.ui.dialog.DialogHelper;

import app.content.RemoteFetchTask;

import app.player2.AppUtils2;
import app.player2.AppUtils;

import app.database.StorageHelper;

import app.state.AppState;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ShimmerEffects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UiStreamActivity extends BaseActivity {
    public ImageView logoView;
    public View tileFirst;
    public View tileSecond;
    public View tileThird;
    public View netflixTile;
    public View shahidTile;

    /**
     * Bound to the main looper, so every posted task runs on the UI thread and can touch views
     * directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public StorageHelper settings;
    public StorageHelper secondarySettings;
    public final ArrayList items = new ArrayList<>();
    public int pendingCount = 0;
    /**
     * Removed from the handler in onPause, so a pending run posted there is dropped when the
     * activity leaves the foreground.
     */
    public final DelayedAction refreshTask = new DelayedAction(24, this);
    public static boolean DEFAULT_VALUE;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_uistream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        // A back gesture goes to this dispatcher callback, while the hardware BACK key is handled
        // separately in onKeyDown.
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 21));

        // Two preference stores with modes 1 and 0. The clock format, login state, server URL,
        // credentials and shimmer flag below are all read from settings.
        settings = new StorageHelper(this, 1);
        secondarySettings = new StorageHelper(this, 0);
        logoView = findViewById(R.id.logo);
        tileFirst = findViewById(R.id.hero_tile_first);
        tileSecond = findViewById(R.id.hero_tile_second);
        tileThird = findViewById(R.id.hero_tile_third);
        netflixTile = findViewById(R.id.hero_tile_fourth);
        shahidTile = findViewById(R.id.hero_tile_shahid);

        // A null title selects the icon branch of bindTile. The two brand tiles pass a title, so
        // their iconRes of 0 is never applied.
        bindTile(tileFirst, R.drawable.bg_card_blue, R.drawable.ic_live, null, getString(R.string.title_live), 0);
        bindTile(tileSecond, R.drawable.bg_card_purple, R.drawable.ic_movie, null, getString(R.string.title_movies), 0);
        bindTile(tileThird, R.drawable.bg_card_green, R.drawable.ic_series, null, getString(R.string.title_series), 0);
        bindTile(netflixTile, R.drawable.bg_card_red, 0, AppUtils2.getBrandTitle(this, "netflix"), "", AppUtils2.getBrandColor("netflix"));
        bindTile(shahidTile, R.drawable.bg_shahid_tile, 0, AppUtils2.getBrandTitle(this, "shahid"), "", AppUtils2.getBrandColor("shahid"));

        // Each listener instance is told apart only by its code. The last tile uses 0, while exit,
        // settings and the user name use 1 to 3.
        findViewById(R.id.btn_exit).setOnClickListener(new UiStreamClickListener(this, 1));
        findViewById(R.id.btn_settings).setOnClickListener(new UiStreamClickListener(this, 2));
        findViewById(R.id.txt_username).setOnClickListener(new UiStreamClickListener(this, 3));
        AppUtils2.attachFocusHighlights(findViewById(R.id.btn_exit), findViewById(R.id.btn_settings));
        tileFirst.findViewById(R.id.cardContainer).setOnClickListener(new UiStreamClickListener(this, 4));
        tileSecond.findViewById(R.id.cardContainer).setOnClickListener(new UiStreamClickListener(this, 5));
        tileThird.findViewById(R.id.cardContainer).setOnClickListener(new UiStreamClickListener(this, 6));
        netflixTile.findViewById(R.id.cardContainer).setOnClickListener(new UiStreamClickListener(this, 7));
        shahidTile.findViewById(R.id.cardContainer).setOnClickListener(new UiStreamClickListener(this, 0));
        // Only the first three tiles respond to long presses.
        tileFirst.findViewById(R.id.cardContainer).setOnLongClickListener(new UiStreamLongClickListener(this, 0));
        tileSecond.findViewById(R.id.cardContainer).setOnLongClickListener(new UiStreamLongClickListener(this, 1));
        tileThird.findViewById(R.id.cardContainer).setOnLongClickListener(new UiStreamLongClickListener(this, 2));

        TextClock homeClock = findViewById(R.id.time);
        // The same pattern goes into both the 12-hour and the 24-hour slot, so the stored
        // preference wins over the system setting. For example "hh:mm a" shows 09:05 PM, where
        // "HH:mm" shows 21:05.
        String clockFormat = settings.isTimeFormat() ? "hh:mm a" : "HH:mm";
        homeClock.setFormat12Hour(clockFormat);
        homeClock.setFormat24Hour(clockFormat);
        TextView homeDate = findViewById(R.id.date);
        try {
            // Uses the default locale for day and month names. On failure the error is logged and
            // the date view keeps its layout text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            Date currentDate = Calendar.getInstance().getTime();
            homeDate.setText(dateFormat.format(currentDate));
        } catch (Exception e) {
            Log.e("UiStreamActivity", "Date formatting error", e);
        }

        TextView userNameTextView = findViewById(R.id.txt_username);
        TextView userExpTextView = findViewById(R.id.txt_exp);
        // When no one is logged in, both the greeting and the expiry line are removed from the
        // layout instead of being left blank.
        if (settings.isLogged()) {
            userNameTextView.setText(getString(R.string.hello) + " " + settings.getAnyName());
            userExpTextView.setText(getString(R.string.exp_date) + " " +
                    AppUtils.formatDate(this, settings.getExpDate()));
        } else {
            userNameTextView.setVisibility(View.GONE);
            userExpTextView.setVisibility(View.GONE);
        }

        long baseDelay = 0L;
        AppUtils2.animateViewsIn(baseDelay, findViewById(R.id.heroTitle), findViewById(R.id.heroSubtitle));
        // Staggered entrance animation of the tiles
        View[] tiles = new View[]{tileFirst, tileSecond, tileThird, netflixTile, shahidTile};
        // Each tile starts transparent, 60dp lower and tilted 18 degrees. Index i keeps counting
        // past null tiles, so the delay of 120 + 110·i gives 120ms for the first tile and 560ms
        // for the fifth.
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] == null) {
                continue;
            }
            tiles[i].setAlpha(0f);
            tiles[i].setTranslationY(AppUtils2.dpToPx(tiles[i], 60f));
            tiles[i].setRotationX(18f);
            tiles[i].animate()
                    .alpha(1f)
                    .translationY(0f)
                    .rotationX(0f)
                    .setStartDelay(120L + (i * 110L))
                    .setDuration(650L)
                    .setInterpolator(new OvershootInterpolator(1.1f))
                    .start();
        }
        AppUtils2.startSlowZoom(logoView);

        // Only runs with a validated network. The cache key is derived from the stored username
        // and password.
        if (AppUtils2.hasValidatedNetwork(this)) {
            CallbackDispatcher callback = new CallbackDispatcher(28, this);
            String seedUrl = settings.getServerUrl();
            String cacheKey = AppUtils.buildCacheKey(settings.getUsername(), settings.getPassword());
            new RemoteFetchTask(callback, seedUrl, cacheKey).execute();
        }

        // On TV devices the first tile takes initial focus so D-pad navigation has a starting
        // point.
        if (AppUtils.isTvDevice(this)) {
            tileFirst.findViewById(R.id.cardContainer).requestFocus();
        }

        // Both tasks go through the shared handler, so onDestroy cancels them if they have not yet
        // run at 400ms and 600ms.
        handler.postDelayed(new UiStreamTask(this, 0), 400L);
        AppUtils2.requestNotificationPermission(this);

        handler.postDelayed(new UiStreamTask(this, 1), 600L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resets the global flag and keeps the FALSE value, which is reused below to clear
        // recreatePending.
        final Boolean flagReset = AppState.refreshFlag = Boolean.FALSE;

        new CountRefreshTask(this).execute();
        // Boolean.TRUE.equals treats null as false. The flag is cleared before recreate() so the
        // new instance's onResume does not recreate again.
        if (Boolean.TRUE.equals(AppState.recreatePending)) {
            AppState.recreatePending = flagReset;
            recreate();
        }
    }

    /**
     * Starts targetClass at once if a stored setting exists for the given key. Otherwise it loads
     * the catalog and passes a UiStreamCallback with code 1 to handle the result.
     */
    public final void openIfAuthorized(String password, Class<?> targetClass) {
        if (AppUtils2.hasStoredSetting(this, password)) {
            startActivity(new Intent(this, targetClass));
        } else {
            AppUtils2.loadCatalog(this, password, new UiStreamCallback(this, 1));
        }
    }

    /**
     * With a non-null title the tile shows coloured text and hides the icon, subtitle and status.
     * Otherwise it shows iconRes with fallbackText as the subtitle. Both paths pulse the bar, and
     * the accessibility label is the title or else the fallback.
     */
    public final void bindTile(View tile, int backgroundRes, int iconRes, String title, String fallbackText, int brandColor) {
        tile.setBackgroundResource(backgroundRes);
        tile.setClipToOutline(true);
        ImageView priceGuide = tile.findViewById(R.id.tileIcon);
        TextView tileTitle1 = tile.findViewById(R.id.tileTitle);
        View tileBar = tile.findViewById(R.id.tileBar);
        if (title != null) {
            priceGuide.setVisibility(View.GONE);
            tileTitle1.setVisibility(View.VISIBLE);
            tileTitle1.setText(title);
            tileTitle1.setTextColor(brandColor);
            // mutate() stops the tint from spreading to other drawables that share this
            // background's constant state.
            tileBar.getBackground().mutate().setTint(brandColor);
            AppUtils2.startPulseAnimation(tileBar);
            AppUtils2.startFloatAnimation(tileTitle1);
            ((TextView) tile.findViewById(R.id.tileSubtitle)).setText(title);
            ((TextView) tile.findViewById(R.id.tileSubtitle)).setVisibility(View.GONE);
            ((TextView) tile.findViewById(R.id.statusText)).setVisibility(View.GONE);
        } else {
            priceGuide.setImageResource(iconRes);
            AppUtils2.startFloatAnimation(priceGuide);
            AppUtils2.startPulseAnimation(tileBar);
            ((TextView) tile.findViewById(R.id.tileSubtitle)).setText(fallbackText);
        }
        View cardContainer = tile.findViewById(R.id.cardContainer);
        cardContainer.setContentDescription(title != null ? title : fallbackText);
        AppUtils2.attachFocusListener(cardContainer, tile);
        ShimmerEffects shimmerEffect = tile.findViewById(R.id.shimmerEffect);
        // Boolean.TRUE.equals lets a null shimmer preference count as off.
        shimmerEffect.setVisibility(Boolean.TRUE.equals(settings.isShimmerHome()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the error string in the tile's status line when no stored setting exists for the
     * timestamps key. Otherwise it shows count formatted by AppUtils.formatCount.
     */
    public static void bindTileStatus(UiStreamActivity activity, View tile, String timestamps, int count) {
        TextView statusView = tile.findViewById(R.id.statusText);
        if (!AppUtils2.hasStoredSetting(activity, timestamps)) {
            statusView.setText(R.string.error_loading_data);
        } else {
            statusView.setText(AppUtils.formatCount(Integer.valueOf(count)));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK and shows the alert dialog instead; returning true keeps the default
        // handler from finishing the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Only refreshTask is cancelled here. Other posted tasks survive a pause and are cleared
        // in onDestroy.
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // A null token removes every callback and message still queued on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
