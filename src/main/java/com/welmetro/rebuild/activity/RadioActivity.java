package com.welmetro.rebuild.activity;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.StorageHelper;
import app.listeners.AudioFocusListener;
import app.listeners.ClickDispatcher;
import app.listeners.EpgLoader;
import app.listeners.PhoneStateReceiver;
import app.listeners.RadioClickListener;
import app.models.ChannelItem;
import app.player2.AppUtils2;
import app.state.AppState;

import base.BaseActivity;

import dialogs.LoadingDialog;

import support.MediaDataSourceFactory;


import com.welmetro.rebuild.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

/**
 * Radio: the stored radio streams (EpgLoader loads them); a tapped station plays in the
 * background of the list, pausing for calls and when the headphones are unplugged.
 */
public class RadioActivity extends BaseActivity {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public StorageHelper dbHelper;
    public StorageHelper settings;
    public LoadingDialog progressDialog;
    public RecyclerView streamList;
    /** The radio stations, as the list shows them. */
    public final ArrayList streams = new ArrayList();
    public ExoPlayer player;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    // receiver1 pauses for calls, receiver2 stops when the headphones are unplugged.
    public PhoneStateReceiver receiver1;
    public PhoneStateReceiver receiver2;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_radio;
    }

    /** Plays the station the list chose (AppState.selectedIndex of AppState.playlist, the stations). */
    public final void startPlayback() {
        stopPlayer();
        startPlayer();
    }

    /** Starts the current station with audio focus and the call and unplug receivers. */
    public final void startPlayer() {
        if (AppState.selectedIndex < 0 || AppState.selectedIndex >= AppState.stations.size()) return;
        ChannelItem station = (ChannelItem) AppState.stations.get(AppState.selectedIndex);
        ((TextView) findViewById(R.id.tv_station)).setText(station.name);
        String url = settings.buildUrl("live/" + settings.getUsername() + "/" + settings.getPassword() + "/" + station.streamId + ".ts");
        MediaDataSourceFactory factory = PlayerLiveActivity.createDataSourceFactory(this);
        player = PlayerLiveActivity.buildPlayer(this, factory);
        player.setMediaSource(PlayerLiveActivity.buildMediaSource(factory, url));
        player.prepare();
        player.setPlayWhenReady(true);
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        registerReceiver(receiver1, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        registerReceiver(receiver2, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppState.isPlaying = Boolean.TRUE;
        notifyPlaybackState(Boolean.TRUE);
    }

    /** Stops and releases the player, gives up audio focus and the receivers. */
    public final void stopPlayer() {
        if (player == null) return;
        player.setPlayWhenReady(false);
        player.stop();
        player.release();
        player = null;
        audioManager.abandonAudioFocus(focusListener);
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver2);
        AppState.isPlaying = Boolean.FALSE;
        notifyPlaybackState(Boolean.FALSE);
    }

    /** Stops the station (the headphones were unplugged). */
    public final void stopPlayback() {
        stopPlayer();
    }

    /** Pauses or resumes the current station. */
    public final void setPlaying(boolean playing) {
        if (player == null) return;
        player.setPlayWhenReady(playing);
        notifyPlaybackState(playing);
    }

    /** Shows whether a station plays on the play button. */
    public final void notifyPlaybackState(Boolean playing) {
        ((ImageView) findViewById(R.id.iv_play)).setImageResource(Boolean.TRUE.equals(playing)
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Shows the number of stations. */
    public final void refreshList() {
        ((TextView) findViewById(R.id.tv_count)).setText(String.valueOf(streams.size()));
    }

    /** Shows the empty view when there are no stations. */
    public final void showEmptyState() {
        findViewById(R.id.tv_empty).setVisibility(streams.isEmpty() ? View.VISIBLE : View.GONE);
        streamList.setVisibility(streams.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 8));
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        dbHelper = new StorageHelper(this, 0);
        settings = new StorageHelper(this, 1);
        progressDialog = new LoadingDialog(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        focusListener = new AudioFocusListener(0, this);
        receiver1 = new PhoneStateReceiver(this, 0);
        receiver2 = new PhoneStateReceiver(this, 1);

        streamList = findViewById(R.id.rv_radio);
        streamList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(new RadioClickListener(this, 0));
        findViewById(R.id.iv_play).setOnClickListener(new RadioClickListener(this, 1));
        findViewById(R.id.iv_resume).setOnClickListener(new RadioClickListener(this, 2));
        findViewById(R.id.iv_pause).setOnClickListener(new RadioClickListener(this, 3));
        notifyPlaybackState(AppState.isPlaying);

        new EpgLoader(this).execute();
    }

    @Override
    public final void onBackPressed() {
        // The back callback (ClickDispatcher kind 8) stops the radio; the screen then closes.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }
}
