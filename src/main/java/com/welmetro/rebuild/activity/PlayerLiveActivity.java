/*
 * Plays live channels in landscape. restartStream takes the channel at AppState.livePosition in
 * AppState.liveList, resets the overlay and updates the favourite and recent state. When the
 * network is validated, it builds the stream address from the stored login and format, prepares
 * the player and asks for the short programme guide. The static helpers buildPlayer,
 * createDataSourceFactory and buildMediaSource are also used by the download and episode players.
 * onCreate must look up every view and build the player before its final restartStream call,
 * because that method uses them. Channel keys move livePosition through zap, playChannel replays
 * whatever position the channel list left, and onDestroy releases the player and clears both of
 * its fields.
 */
package com.welmetro.rebuild.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import app.callbacks.ActivityActionListener;
import app.callbacks.LoadCallback;
import app.channels.ChannelListDialog;
import app.content.SeriesSearchTask;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.listeners.ClickDispatcher;
import app.listeners.PlayerEventForwarder;
import app.listeners.PlayerLiveClickListener;
import app.listeners.PlayerLiveListener;
import app.media.CallbackDispatcher;
import app.models.ChannelItem;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.state.AppState;

import base.BaseActivity;

import datautil.DataUtils;
import dialogs.DialogHolder;
import extractor.ExtractorRegistry;
import http.DataSourceOptions;
import retry.RetryPolicy;
import source.ProgressiveSource;
import support.MediaDataSourceFactory;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Live TV player: plays channel AppState.livePosition of AppState.liveList, with its current
 * programme, the channel list dialog, favourites, resize and a sleep timer. Errors are retried
 * by PlayerEventForwarder (kind 3) through restartStream.
 */
public class PlayerLiveActivity extends BaseActivity {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Only cookies whose domain matches the host that set them are kept; the whole process
        // shares this store once onCreate installs it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // player and livePlayer name the same player, as its listeners read it.
    public m0.A_2 player;
    public m0.A_2 livePlayer;
    public CustomPlayerView playerView;
    public PlayerView exoPlayerView;
    public MediaDataSourceFactory dataSourceFactory;
    /**
     * Kept so onDestroy removes the same listener that onCreate added.
     */
    public PlayerEventForwarder playerListener;
    public StorageHelper settings;
    public DatabaseHelper2 dbHelper;
    public ChannelListDialog channelListDialog;
    /** The dialog that back closes first, when one is showing. */
    public DialogHolder dialogHolder;

    public View loadingView, errorView, controlsView, infoView, focusView;
    public View topBar, bottomBar, centerLayer, overlayView, epgContainer;
    public ImageView statusIcon, playPauseIcon, favIcon;
    public TextView epgTitle, epgTime;

    public int retryCount = 1;
    public int resizeMode = 1;
    public boolean resizeState;
    public boolean controlsVisible;
    public boolean focusOnVisible;
    // Sleep timer: started by PlayerEventForwarder when playback is ready.
    public CountDownTimer countDownTimer;
    public boolean timerDisabled;
    public long timerDuration;
    public long remainingTime;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_live;
    }

    /** Plays the channel chosen in the channel list (AppState.livePosition). */
    public final void playChannel() {
        // Delegates fully, so a choice from the list gets the same reset, checks and programme
        // request as a zap.
        restartStream();
    }

    /** (Re)starts the current channel: its stream, title, favourite mark and programme. */
    public final void restartStream() {
        // An index outside the list, including any index of an empty list, leaves the current
        // stream untouched.
        if (AppState.livePosition < 0 || AppState.livePosition >= AppState.liveList.size()) return;
        ChannelItem channel = (ChannelItem) AppState.liveList.get(AppState.livePosition);
        errorView.setVisibility(View.GONE);
        controlsView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_channel_title)).setText(channel.name);
        // isFavorite yields a Boolean; comparing it with TRUE treats null as not a favourite.
        favIcon.setImageResource(Boolean.TRUE.equals(dbHelper.isFavorite("fav_live", channel.streamId)) ? R.drawable.ic_fav : R.drawable.ic_fav_un);
        // The programme row stays hidden here; the guide request's answer goes to
        // CallbackDispatcher kind 22.
        epgContainer.setVisibility(View.GONE);
        // Recorded in recent_live before the network check, so a channel picked while offline is
        // still listed there.
        dbHelper.addFavorite("recent_live", channel, 0);
        // Without a validated network the title and marks are updated, but the old source is
        // neither replaced nor prepared.
        if (!AppUtils2.hasValidatedNetwork(this)) {
            Toast.makeText(this, getString(R.string.err_something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored live_format picks the extension: 2 gives m3u8, and any other value gives ts.
        // For stream id 42 with the default, the path is live/<user>/<pass>/42.ts before buildUrl
        // completes it.
        String format = settings.prefs.getInt("live_format", 0) == 2 ? "m3u8" : "ts";
        // A playlist entry's streamId is its own URL.
        String url = "playlist".equals(settings.getLoginType()) ? channel.streamId
                : settings.buildUrl("live/" + settings.getUsername() + "/" + settings.getPassword() + "/" + channel.streamId + "." + format);
        player.setMediaSource(buildMediaSource(dataSourceFactory, url));
        player.prepare();
        player.setPlayWhenReady(true);
        // Runs on every restart, including each error retry, so the programme guide is requested
        // again each time.
        new SeriesSearchTask((Context) this, (LoadCallback) new CallbackDispatcher(22, this),
                AppUtils.buildApiUrl("get_short_epg", "stream_id", channel.streamId, settings.getUsername(), settings.getPassword())).execute();
    }

    /** HLS for .m3u8 addresses, a progressive source for anything else. */
    public static C0.a_2 buildMediaSource(MediaDataSourceFactory factory, String url) {
        Uri uri = Uri.parse(url);
        d0.G item = d0.G.fromUri(uri);
        // A content type of 2 from DataUtils.inferContentType picks HLS; every other type falls
        // through to the progressive source.
        if (DataUtils.inferContentType(uri) == 2) {
            return new HlsMediaSource.Factory(factory).createMediaSource(item);
        }
        return new ProgressiveSource(item, factory, new ActivityActionListener(0, new ExtractorRegistry()),
                null, new RetryPolicy(false), 1048576, 0, null);
    }

    /** A player that reads its sources through the given data source factory. */
    public static m0.A_2 buildPlayer(Context context, MediaDataSourceFactory factory) {
        // Hardware decoding is on unless the stored hardware_decoding flag is false; the flag is
        // passed to AppUtils.createRenderFactory.
        SharedPreferences sp = context.getSharedPreferences("com.mix5tv.app_app_settings", MODE_PRIVATE);
        return (m0.A_2) new ExoPlayer.Builder(context, AppUtils.createRenderFactory(context, sp.getBoolean("hardware_decoding", true)))
                .setMediaSourceFactory(new C0.s_2(context, factory)).build();
    }

    /** A data source factory that sends the app's user agent and follows redirects. */
    public static MediaDataSourceFactory createDataSourceFactory(Context context) {
        DataSourceOptions options = new DataSourceOptions();
        // The user agent comes from DataUtils.getUserAgent, given the context and this name.
        options.userAgent = DataUtils.getUserAgent(context, "ExoPlayerDemo");
        // Lets a redirect switch between http and https instead of failing.
        options.crossProtocolRedirects = true;
        options.keepPostOnRedirect = true;
        return new MediaDataSourceFactory(context, options);
    }

    /** Zaps to the next (1) or previous (-1) channel of the list, wrapping at its ends. */
    public final void zap(int step) {
        int size = AppState.liveList.size();
        if (size == 0) return;
        // Adding size before the modulo keeps the index non-negative. With 5 channels at position
        // 0, step -1 gives (0 - 1 + 5) % 5 = 4; at position 4, step 1 gives (4 + 1 + 5) % 5 = 0.
        AppState.livePosition = (AppState.livePosition + step + size) % size;
        restartStream();
    }

    /** Shows the controls and gives them focus. */
    public final void showControlsLayout() {
        // Set here so that, once the controls are shown, onKeyDown lets a centre or enter press
        // reach the focused control.
        controlsVisible = true;
        playerView.showController();
        focusView.requestFocus();
    }

    /** Opens the player settings. */
    public final void showSettings() {
        // The controls are hidden before the settings screen opens over the player.
        playerView.hideController();
        startActivity(new Intent(this, SettingPlayerActivity.class));
    }

    /** Opens the player's track selection. */
    public final void showAudioTracks() {
        playerView.hideController();
        // Clicks the player view's own settings button to open its menu.
        findViewById(R.id.exo_settings).performClick();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideBottomBar(this);
        AppUtils2.setStatusBarBlack(this);
        // Back presses go to ClickDispatcher kind 6, registered with this activity as lifecycle
        // owner so the callback goes away when the screen is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 6));
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Holds the login type, credentials and live_format that restartStream reads.
        settings = new StorageHelper(this, 1);
        dbHelper = new DatabaseHelper2(this);
        channelListDialog = new ChannelListDialog(this);
        // Taken once, at creation. For example, 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms;
        // the long literals keep the product from overflowing int.
        timerDuration = AppState.timeoutMinutes * 60L * 1000L;

        loadingView = findViewById(R.id.pb_loading);
        errorView = findViewById(R.id.tv_error);
        controlsView = findViewById(R.id.ll_controls);
        infoView = findViewById(R.id.ll_info);
        statusIcon = findViewById(R.id.iv_status);
        topBar = findViewById(R.id.ll_top);
        bottomBar = findViewById(R.id.ll_bottom);
        centerLayer = findViewById(R.id.ll_center);
        overlayView = findViewById(R.id.overlay);
        playPauseIcon = findViewById(R.id.iv_play_pause);
        favIcon = findViewById(R.id.iv_fav);
        // The play/pause icon is what showControlsLayout focuses, so a remote starts on that
        // button.
        focusView = playPauseIcon;
        epgContainer = findViewById(R.id.ll_epg);
        epgTitle = findViewById(R.id.tv_epg_title);
        epgTime = findViewById(R.id.tv_epg_time);

        // One factory serves the player and every source that restartStream builds.
        dataSourceFactory = createDataSourceFactory(this);
        player = buildPlayer(this, dataSourceFactory);
        // livePlayer must be set together with player; onDestroy clears both.
        livePlayer = player;
        playerView = findViewById(R.id.player_view);
        exoPlayerView = playerView;
        playerView.setPlayer(player);
        playerView.setControllerVisibilityListener(new PlayerLiveListener(this));
        AppUtils.applyPlayerSettings(this, playerView);
        playerListener = new PlayerEventForwarder(this, 3);
        player.addListener(playerListener);

        findViewById(R.id.iv_info).setOnClickListener(new PlayerLiveClickListener(this, 0));
        findViewById(R.id.iv_channels).setOnClickListener(new PlayerLiveClickListener(this, 1));
        findViewById(R.id.iv_back).setOnClickListener(new PlayerLiveClickListener(this, 2));
        overlayView.setOnClickListener(new PlayerLiveClickListener(this, 3));
        playPauseIcon.setOnClickListener(new PlayerLiveClickListener(this, 4));
        favIcon.setOnClickListener(new PlayerLiveClickListener(this, 5));
        findViewById(R.id.iv_settings).setOnClickListener(new PlayerLiveClickListener(this, 6));
        findViewById(R.id.iv_audio).setOnClickListener(new PlayerLiveClickListener(this, 7));
        findViewById(R.id.iv_multi).setOnClickListener(new PlayerLiveClickListener(this, 8));
        findViewById(R.id.iv_resize).setOnClickListener(new PlayerLiveClickListener(this, 9));

        // Runs last, after every view, the settings and the player exist, because restartStream
        // uses all of them.
        restartStream();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Also runs right after onCreate; paired with onPause so playback stops while the screen
        // is hidden.
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelled first so the sleep timer cannot fire on a released player.
        if (countDownTimer != null) countDownTimer.cancel();
        if (player != null) {
            player.removeListener(playerListener);
            player.stop();
            player.release();
            player = null;
            // Both names are cleared so that no reader of either field keeps using the released
            // player.
            livePlayer = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Centre or enter is taken only while the controls are hidden; once they are shown, the
        // key falls through to default handling.
        if (player != null && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && !controlsVisible) {
            showControlsLayout();
            return true;
        }
        // Channel up moves to the next channel and channel down to the previous one; the key is
        // consumed even when the list is empty.
        if (player != null && (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN)) {
            zap(keyCode == KeyEvent.KEYCODE_CHANNEL_UP ? 1 : -1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
