/*
 * Plays one stream URL, passed with a title in the launching intent, in a full-screen landscape
 * player. onCreate builds the bandwidth meter, HTTP data source factory, a track selector carrying
 * caption preferences, the player, a media session and the player view, then calls startPlayback.
 * startPlayback picks a media source by the content type inferred from the URL, attaches a
 * loudness enhancer to the player's audio session and prepares playback. Key presses map to
 * play/pause, ten-second seeks and a volume path that turns into a loudness boost once system
 * volume is at its maximum. Lifecycle callbacks pause and resume through setPlayWhenReady, and
 * onDestroy tears everything down.
 */
package com.welmetro.rebuild.activity;

import dash.ResultHandler;

import app.callbacks.ActivityActionListener;
import C0.a_2;
import C0.s_2;
import source.ProgressiveSource;

import tracks.CaptionBuilder;
import tracks.ClickCallback;
import tracks.SubtitleSettings;

import bandwidth.BandwidthBuilder;
import bandwidth.BandwidthMeter;

import listeners.ButtonClickListener;
import app.listeners.PlayerEventForwarder;
import app.listeners.AndroidApiHelper;
import app.listeners.BatteryLevelReceiver;

import adapters.Crypto;

import base.BaseActivity;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.state.AppState;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import helpers.StringHelper;
import app.media.TaggedHolder;

import retry.RetryPolicy;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import common.DrmConfig;
import d0.G;

import support.MediaDataSourceFactory;
import support.UiHelper;

import datautil.DataUtils;

import http.DataSourceOptions;
import http.MediaSessionCallback2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import playback.RenderFactory;

import drm.DrmSessionManager;

import session.MediaSessionExtras;
import session.MediaSessionHolder;

import extractor.ExtractorRegistry;

import smooth.SsManifestFactory;

import controls.WindowBrightness;

import dialogs.DialogHolder;

import captions.CaptionStyleValues;

/**
 * Fields are public, and the activity itself is handed to the button, controller-visibility and
 * player event listeners, so those classes can read or change this state.
 */
public class PlayerSingleURLActivity extends BaseActivity {

    /**
     * Shared cookie store that onCreate installs as the process-wide default handler; the static
     * block makes it accept cookies only from the server that set them.
     */
    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    static {
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Set to null at the end of onDestroy, which is why the playback helpers and onKeyDown check
     * it before use.
     */
    public ExoPlayer player;
    /**
     * Built in onCreate with the bandwidth meter as transfer listener; the DASH, SmoothStreaming,
     * HLS and progressive sources all load media through it.
     */
    public MediaDataSourceFactory dataSourceFactory;

    public CustomPlayerView playerView;
    public TaggedHolder displayHelper;
    public PlayerEventForwarder playerListener;
    public BandwidthMeter bandwidthMeter;
    public LoudnessEnhancer loudnessEnhancer;

    /**
     * Cancelled in onDestroy whenever it has been set.
     */
    public CountDownTimer countDownTimer;


    public int repeatMode = 1;
    public int retryCount = 0;
    /**
     * Sleep timer length in milliseconds, from AppState.timeoutMinutes in onCreate; 30 minutes
     * gives 30 × 60 × 1000 = 1,800,000.
     */
    public long timeoutMillis;
    /** Milliseconds left on the sleep timer, as its last tick saw them. */
    public long remainingTime;
    /** Set to keep the sleep timer from starting when playback gets ready. */
    public boolean timerDisabled;
    public AudioManager audioManager;
    public String channelTitle = "";
    public String channelUrl = "";
    public ProgressBar loadingView;
    public boolean isTv;
    public TextView titleView;
    public MediaSessionHolder mediaSession;
    public BatteryLevelReceiver batteryReceiver;
    /**
     * On a TV device, a back press while playing hides the controller instead of finishing when
     * this is set.
     */
    public boolean controlsOnBackEnabled;
    /**
     * When set, the select/enter keys, the left/right seeks and the catch-all controller reveal in
     * onKeyDown are all ignored.
     */
    public boolean keysLocked;
    /**
     * Loudness boost step, kept between 0 and 10; each step adds 200 millibels to the enhancer's
     * target gain, so step 10 asks for 2000.
     */
    public int boostLevel = 0;

    /**
     * Passes the bandwidth meter as transfer listener only when the argument is true, so just the
     * factory built in onCreate reports bandwidth. Each call also installs a fresh cookie manager
     * as the default CookieHandler, replacing whichever one was set before.
     */
    public final MediaDataSourceFactory createDataSourceFactory(boolean nullChecks) {
        BandwidthMeter bm = nullChecks ? bandwidthMeter : null;
        CookieManager cm = new CookieManager();
        cm.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cm);
        DataSourceOptions b = new DataSourceOptions();
        b.userAgent = DataUtils.getUserAgent(this, "ExoPlayerDemo");
        b.transferListener = bm;
        b.crossProtocolRedirects = true;
        b.keepPostOnRedirect = true;
        return new MediaDataSourceFactory(this, b);
    }

    // ---- Audio Session ----

    public final void sendAudioSessionBroadcast(boolean open) {
        // Tells audio effect apps that an effect session for this player's audio session id is
        // opening or closing.
        Intent i = new Intent(open ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        // The content type extra is added only to the open broadcast.
        if (open) i.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        // A SecurityException from the broadcast is logged and playback carries on.
        try { sendBroadcast(i); } catch (SecurityException e) {
            Log.e("PlayerMovieActivity", "Failed to send audio session update broadcast", e);
        }
    }

    // ---- Playback Control ----

    public final void setPlayWhenReady(boolean shouldPlay) {
        // Does nothing once the player has been released; a true argument also calls play(), and
        // any exception is logged instead of thrown.
        try {
            if (player == null) return;
            if (shouldPlay) { player.setPlayWhenReady(true); player.play(); }
            else { player.setPlayWhenReady(false); }
        } catch (Exception e) { Log.e("PlayerMovieActivity", "Failed to set play when ready", e); }
    }

    public final void seekBy(long deltaMs) {
        try {
            if (player == null) return;
            // The target is clamped to between 0 and the duration, when the duration is known. At
            // position 5000 ms, a seek of -10000 goes to 0. With a duration of 60000 and position
            // 55000, a seek of +10000 goes to 60000.
            long duration = player.getDuration();
            long target = player.getCurrentPosition() + deltaMs;
            // The player reports an unknown duration as a negative value, so then only the lower
            // bound of 0 applies.
            if (duration >= 0) target = Math.min(target, duration);
            target = Math.max(0, target);
            player.seekTo(target);
        } catch (Exception e) { Log.e("PlayerMovieActivity", "Failed to seek", e); }
    }

    // ---- Playback Start ----

    public final void startPlayback() {
        // Without a validated network only a toast is shown: no source is set and the player stays
        // unprepared.
        if (!AppUtils2.hasValidatedNetwork(this)) {
            Toast.makeText(this, getString(R.string.error_player), Toast.LENGTH_SHORT).show();
        } else {
            // Build MediaSource from URL
            titleView.setText(channelTitle);
            Uri u = Uri.parse(this.channelUrl);
            // Cases 0 to 3 select DASH, SmoothStreaming, HLS and RTSP factories; 4 and any other
            // value build a progressive source.
            int ct = DataUtils.inferContentType(u);
            G request = G.fromUri(u);
            a_2 ms;

            switch (ct) {
                case 0:
                    // DASH and SmoothStreaming load chunks through dataSourceFactory and the
                    // manifest through a second factory with no bandwidth meter; building that
                    // second factory also swaps the default cookie handler again.
                    ms = new DashMediaSource.Factory(new ResultHandler(dataSourceFactory),
                            createDataSourceFactory(false)).createMediaSource(request);
                    break;
                case 1:
                    ms = new SsMediaSource.Factory(new SsManifestFactory(dataSourceFactory),
                            createDataSourceFactory(false)).createMediaSource(request);
                    break;
                case 2:
                    ms = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(request);
                    break;
                case 3:
                    // RTSP uses its own transport, so dataSourceFactory is not passed in.
                    ms = new RtspMediaSource.Factory().createMediaSource(request);
                    break;
                case 4: {
                    ExtractorRegistry ef = new ExtractorRegistry();
                    ActivityActionListener factory = new ActivityActionListener(0, ef);
                    DialogHolder phr = new DialogHolder(22);
                    RetryPolicy policy = new RetryPolicy(false);
                    // A request without local configuration throws here, before any source is set
                    // on the player.
                    if (request.localConfig == null) throw new NullPointerException();
                    ms = new ProgressiveSource(request, dataSourceFactory, factory, phr.getDrmManager(request), policy, 1048576, 0, null);
                    break;
                }
                default: {
                    ExtractorRegistry ef = new ExtractorRegistry();
                    ActivityActionListener factory = new ActivityActionListener(0, ef);
                    Object rk = new Object();
                    RetryPolicy policy = new RetryPolicy(false);
                    if (request.localConfig == null) throw new NullPointerException();
                    DrmConfig drmC = request.localConfig.drmConfig;
                    DrmSessionManager dm;
                    // With no DRM configuration the source gets the unsupported manager; otherwise
                    // one is created from the configuration, and a null result throws.
                    if (drmC == null) { dm = DrmSessionManager.UNSUPPORTED; }
                    else { synchronized (rk) { dm = drmC.equals(null) ? null : DialogHolder.createDrmManager(drmC); } if (dm == null) throw new NullPointerException(); }
                    ms = new ProgressiveSource(request, dataSourceFactory, factory, dm, policy, 1048576, 0, null);
                    break;
                }
            }

            // Replaces any source set by an earlier call; nothing loads until prepare below.
            player.setMediaSource(ms);

            // Release previous loudness enhancer before creating a new one
            try {
                // The earlier enhancer is released first so repeated calls don't keep it alive; a
                // failure is only logged and playback still starts.
                if (loudnessEnhancer != null) { loudnessEnhancer.release(); }
                loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
            } catch (Exception e) {
                Log.e("PlayerMovieActivity", "Failed to create loudness enhancer", e);
            }
            // The open broadcast goes out before prepare, using the same audio session id the
            // enhancer was given.
            sendAudioSessionBroadcast(true);
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    // ---- Lifecycle ----

    @Override public final int getLayoutId() { return R.layout.activity_player; }

    /**
     * Order matters: the bandwidth meter must exist before createDataSourceFactory(true), the
     * track selector and render factory before the player is built, and the player before the
     * media session, the player view and startPlayback.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideBottomBar(this);
        AppUtils2.setStatusBarBlack(this);
        AppUtils2.applyScreenFlags(this);

        isTv = AppUtils.isTvDevice(this);

        timeoutMillis = AppState.timeoutMinutes * 60L * 1000L;

        channelTitle = getIntent().getStringExtra("channel_title");
        channelUrl = getIntent().getStringExtra("channel_url");
        displayHelper = new TaggedHolder(this);
        loadingView = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.title);
        bandwidthMeter = new BandwidthBuilder(this).build();
        dataSourceFactory = createDataSourceFactory(true);
        // Replaces the cookie manager that createDataSourceFactory just installed with the shared
        // static one.
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }
        ExtractorRegistry extractors = AppUtils.createExtractorRegistry();
        new Crypto(this);
        SharedPreferences sp = getSharedPreferences("com.mix5tv.app_app_settings", MODE_PRIVATE);
        sp.edit();
        // Hardware decoding is on unless the stored preference turns it off.
        boolean hwDec = sp.getBoolean("hardware_decoding", true);
        RenderFactory rf = AppUtils.createRenderFactory(this, hwDec);

        SubtitleSettings subSettings = new SubtitleSettings(this);
        CaptioningManager cm = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
        // When system captions are off, the selector's captionMode is set to 1 and the edited
        // parameters are applied back.
        if (!cm.isEnabled()) {
            CaptionBuilder params = subSettings.editParameters();
            params.captionMode = 1;
            subSettings.applyParameters(new ClickCallback(params));
        }
        // The captioning locale, when present, becomes the preferred text language as a
        // three-letter ISO 639-2 code.
        Locale lang = cm.getLocale();
        if (lang != null) {
            CaptionBuilder params = subSettings.editParameters();
            params.setPreferredLanguage(lang.getISO3Language());
            subSettings.applyParameters(new ClickCallback(params));
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Create player
        ExoPlayer.Builder pb = new ExoPlayer.Builder(this, rf);
        // The same SubtitleSettings object edited above is the player's track selector, so those
        // caption parameters take effect.
        pb.setTrackSelector(subSettings);
        pb.setMediaSourceFactory(new s_2(this, extractors));
        player = pb.build();
        d0.c_2 ath = new d0.c_2(3, 0, 1, 1, 0);
        player.setAudioAttributes(ath, true);
        // Pausing when audio becomes noisy is turned on only for non-TV devices.
        player.setHandleAudioBecomingNoisy(!isTv);

        // Media session
        if (mediaSession != null) { mediaSession.release(); }
        // A failed media session is logged and playback continues without one.
        try {
            MediaSessionExtras rcb = new MediaSessionExtras(0);
            Bundle i1 = new Bundle();
            Bundle i2 = new Bundle();
            UnmodifiableListIterator emptyCursor = ImmutableList.of().listIterator();
            ImmutableList empty = ImmutableList.of();
            mediaSession = new MediaSessionHolder(this, player, empty, empty, empty, rcb, i1, i2, new MediaDataSourceFactory(13, new MediaSessionCallback2(this)));
        } catch (IllegalStateException exception) { Log.e("PlayerMovieActivity", "Failed to create media session", exception); }

        new Crypto(this);
        SharedPreferences uiPrefs = getSharedPreferences("com.mix5tv.app_app_settings", MODE_PRIVATE);
        uiPrefs.edit();

        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(this.player);
        playerView.setShowVrButton(uiPrefs.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(uiPrefs.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowShuffleButton(true);
        // Touching the view does not hide the controller, and it shows itself automatically.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new WindowBrightness(this));
        playerView.setControllerVisibilityListener(new ActivityActionListener(14, this));

        AppUtils.applyPlayerSettings(this, playerView);

        // Set custom subtitle view style
        try {
            CaptioningManager captioningManager = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
            if (captioningManager != null) {
                PlayerView pv = playerView;
                if (pv != null) {
                    SubtitleView sv = pv.getSubtitleView();
                    boolean enhance = AppUtils.isLargeSubtitleEnabled(this);
                    // The user's font scale is enlarged when running on TV or when the
                    // large-subtitle setting is on.
                    float scale = AppUtils.scaleFontSize(captioningManager.getFontScale(), (isTv || enhance));
                    if (sv != null) {
                        CaptioningManager.CaptionStyle ustyle = captioningManager.getUserStyle();
                        CaptionStyleValues base = CaptionStyleValues.fromCaptionStyle(ustyle);
                        // Each property of the user's caption style is used only when that style
                        // sets it, otherwise a fixed fallback; the typeface is always forced to
                        // its normal weight.
                        sv.setStyle(new CaptionStyleValues(ustyle.hasForegroundColor() ? base.foregroundColor : -1, ustyle.hasBackgroundColor() ? base.backgroundColor : 0, ustyle.hasWindowColor() ? base.windowColor : 0, ustyle.hasEdgeType() ? base.edgeType : 1, ustyle.hasEdgeColor() ? base.edgeColor : -16777216, Typeface.create(base.typeface == null ? Typeface.DEFAULT : base.typeface, Typeface.NORMAL)));
                        // Embedded subtitle styling is ignored so the style set above is what
                        // shows.
                        sv.setApplyEmbeddedStyles(false);
                        sv.setBottomPaddingFraction(0.05333333f);
                        sv.setFractionalTextSize(AppUtils.getFractionalTextSize(this, scale));
                    }
                }
            }
        } catch (Exception e2) { Log.e("PlayerMovieActivity", "Failed to set custom subtitle view style", e2); }

        // Playback starts before the event forwarder below is attached to the player.
        startPlayback();
        playerListener = new PlayerEventForwarder(this, 6);
        player.addListener(playerListener);

        ImageView batteryView = (ImageView) findViewById(R.id.battery);
        // The battery receiver is registered only on non-TV devices; TV hides the battery icon
        // instead, and onDestroy unregisters the receiver only when one exists.
        if (!isTv) {
            batteryReceiver = new BatteryLevelReceiver(batteryView, 5);
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            batteryView.setVisibility(View.INVISIBLE);
        }

        // The same listener class serves all three buttons, told apart by the index 0, 1 or 2.
        findViewById(R.id.btn_fav).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.btn_settings).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.btn_lock).setOnClickListener(new ButtonClickListener(this, 2));
        // TV devices lose the lock button and switch to immersive mode.
        if (isTv) {
            findViewById(R.id.btn_lock).setVisibility(View.GONE);
            UiHelper.enableImmersive();
        }
    }



    /**
     * The close broadcast reads the player's audio session id, so it runs before the player is
     * released; releases happen in a single try, so one failure skips the rest.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        try {
            if (batteryReceiver != null) unregisterReceiver(batteryReceiver);
            if (loudnessEnhancer != null) { loudnessEnhancer.release(); loudnessEnhancer = null; }

            if (player != null) {
                sendAudioSessionBroadcast(false);
                if (mediaSession != null) { mediaSession.release(); }
                player.removeListener(playerListener);
                player.stop();
                player.release();
                player = null;
            }

        } catch (Exception e) { Log.e("PlayerMovieActivity", "Failed to release player", e); }
    }

    /**
     * Keys go to default handling until the player exists and after it has been released.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Player control = this.player;
        if (control == null) return super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);
            // On non-TV devices a back press is consumed and nothing else happens here; onKeyUp
            // consumes it too.
            case KeyEvent.KEYCODE_BACK:
                if (AppUtils.isTvDevice(this)) {
                    if (controlsOnBackEnabled && player.isPlaying()) playerView.hideController();
                    else finish();
                }
                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (control.isPlaying()) player.pause(); else player.play();
                return true;
            // MEDIA_PAUSE only pauses and MEDIA_PLAY only plays, while BUTTON_SELECT toggles.
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) control.pause();
                else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) control.play();
                else if (control.isPlaying()) player.pause();
                else player.play();
                return true;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!keysLocked) {
                    if (control.isPlaying()) player.pause(); else player.play();
                }
                return true;
            // Rewind and fast-forward keys seek by 10 seconds through seekBy, which keeps the
            // target inside the stream.
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!keysLocked) seekBy(-10000L);
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!keysLocked) seekBy(10000L);
                return true;
            // With max volume 15 at volume 15 and boost 0, a first press of up raises boost to 1,
            // sets 200 millibels, enables the enhancer and shows " 16". Down then returns boost to
            // 0 and disables it, and a further down lowers the system volume instead.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                boolean volumeUp = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                boolean firstPress = event.getRepeatCount() == 0;
                // The pending controller restore is removed here and reposted 800 ms later, so a
                // run of presses keeps pushing it back.
                playerView.removeCallbacks(playerView.autoShowRestoreTask);
                int volume = AppUtils.getVolumeLevel(this, false, audioManager);
                int maxVolume = AppUtils.getVolumeLevel(this, true, audioManager);
                boolean hasVolume = volume != 0;
                // Any volume below the maximum resets the boost counter.
                if (volume != maxVolume) boostLevel = 0;
                LoudnessEnhancer enhancer = loudnessEnhancer;
                // Without an enhancer no press counts as a first press, so boost can never rise.
                if (enhancer == null) firstPress = false;
                // At maximum system volume the keys change the loudness boost instead
                if (volume == maxVolume && (boostLevel != 0 || volumeUp)) {
                    // Held keys repeat with a count above 0, so only a fresh up press raises the
                    // boost, while down lowers it on repeats too.
                    if (firstPress && volumeUp && boostLevel < 10) boostLevel++;
                    else if (!volumeUp && boostLevel > 0) boostLevel--;
                    if (enhancer != null) {
                        try {
                            enhancer.setTargetGain(boostLevel * 200);
                            loudnessEnhancer.setEnabled(boostLevel > 0);
                        } catch (Exception e) {
                            Log.e("PlayerMovieActivity", "Failed to set loudness enhancer target gain", e);
                        }
                    }
                    playerView.setCustomErrorMessage(" " + (maxVolume + boostLevel));
                } else {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            volumeUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    int newVolume = AppUtils.getVolumeLevel(this, false, audioManager);
                    // Counts consecutive up presses that left the volume unchanged; any other
                    // result resets the count to 0.
                    if (volumeUp && volume == newVolume) CustomPlayerView.incrementVolumeUpsInRow();
                    else CustomPlayerView.setVolumeUpsInRow(0);
                    // From the fifth such press on, the volume is raised again with the system UI
                    // shown, unless the stream is at its minimum.
                    if (CustomPlayerView.getVolumeUpsInRow() > 4) {
                        AudioManager manager = audioManager;
                        // The minimum stream volume is queried only on API 28 and later; older
                        // versions use 0.
                        int minVolume = Build.VERSION.SDK_INT >= 28 ? AndroidApiHelper.getMinStreamVolume(manager) : 0;
                        if (manager.getStreamVolume(AudioManager.STREAM_MUSIC) != minVolume) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        } else {
                            // The message shows the new volume, or an empty string when it is 0.
                            playerView.setCustomErrorMessage(newVolume != 0 ? StringHelper.concat(" ", newVolume) : "");
                        }
                    } else {
                        playerView.setCustomErrorMessage(newVolume != 0 ? StringHelper.concat(" ", newVolume) : "");
                    }
                }
                // The icon reflects the volume read before this press was applied.
                playerView.setIconVolume(hasVolume);
                playerView.setHighlight(boostLevel > 0);
                playerView.postDelayed(playerView.autoShowRestoreTask, 800L);
                return true;
            }
            // With keys unlocked, any other key reveals the controller and is consumed.
            default:
                if (!keysLocked) {
                    playerView.showController();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Back and volume-down key-ups repost the controller restore after 800 ms and are consumed;
     * volume-up key-ups get default handling.
     */
    @Override public final boolean onKeyUp(int kc, KeyEvent e) {
        if (kc == KeyEvent.KEYCODE_BACK || kc == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.autoShowRestoreTask, 800);
            return true;
        }
        return super.onKeyUp(kc, e);
    }

    /**
     * Playback pauses on onPause and onStop and resumes on onRestart and onResume; once the player
     * is released these calls do nothing.
     */
    @Override public final void onPause()  { super.onPause();  setPlayWhenReady(false); }
    @Override public final void onRestart(){ super.onRestart();setPlayWhenReady(true); }
    @Override public final void onResume() { super.onResume(); setPlayWhenReady(true); }
    @Override public final void onStop()   { super.onStop();   setPlayWhenReady(false); }
}
