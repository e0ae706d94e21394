/*
 * onCreate installs a process-wide cookie manager, builds the renderer and data source factories
 * all players share, looks up each screen's views, registers one channel picker per screen and
 * wires the layout buttons, pick buttons and long presses by index. Within this class only screen
 * 1 is started, through startPlayback. onPause and onResume pause and restart all four players
 * through the hidden flag, and onDestroy releases them. The pickers are registered inside
 * onCreate, as the result API requires registration before the activity starts.
 */
package com.welmetro.rebuild.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.B_2;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.database.StorageHelper;
import app.listeners.MultiScreenPlayerListener;
import app.listeners.MultipleScreenClickListener;
import app.listeners.MultipleScreenLongClickListener;
import app.listeners.PlayerLaunchCallback;
import app.media.CallbackDispatcher;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import playback.RenderFactory;
import support.MediaDataSourceFactory;

import com.welmetro.rebuild.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Up to four live channels at once, in the layout chosen first. Each screen's "add" button picks a
 * channel (FilterActivity, its answer goes to PlayerLaunchCallback). From the live player (extras
 * "is_player", "stream_id") the first screen starts with that channel.
 */
public class MultipleScreenActivity extends BaseActivity {

    /**
     * One static manager shared by every instance; ACCEPT_ORIGINAL_SERVER accepts cookies only
     * from the server that set them.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Both factories are created once in onCreate and shared by every player built here.
     */
    public RenderFactory renderersFactory;
    public MediaDataSourceFactory dataSourceFactory;
    public StorageHelper settings;
    /** TRUE while the screen is in the background: new players then wait to play. */
    public boolean hidden;
    public boolean firstScreenLoading = true;

    /**
     * The four screens use parallel fields: the nth field of each group belongs to screen n.
     */
    public ExoPlayer player1, player2, player3, player4;
    public String stream1 = "", stream2 = "", stream3 = "", stream4 = "";
    public View screen1, screen2, screen3, screen4;
    public View frame1, frame2, frame3, frame4;
    /**
     * These hold the placeholders of screens 2, 3 and 4; screen 1's placeholder is looked up by id
     * in startPlayback.
     */
    public View placeholderOne, placeholderTwo, placeholderThree;
    public View loadingView1, loadingView2, loadingView3, loadingView4;
    public View errorView1, errorView2, errorView3, errorView4;
    public View readyView1, readyView2, readyView3, readyView4;
    /** One channel picker per screen; PlayerLaunchCallback kind = screen - 1. */
    public final ActivityResultLauncher[] pickers = new ActivityResultLauncher[4];

    @Override
    public final int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    /** The media source of a stream address. */
    public final C0.a_2 buildMediaSource(Uri uri) {
        // Delegates to PlayerLiveActivity's static builder with this screen's shared data source
        // factory and the address as text.
        return PlayerLiveActivity.buildMediaSource(dataSourceFactory, uri.toString());
    }

    /** A picked channel's address: a full address stays, a stream id becomes its live address. */
    public final String resolveStreamUrl(String streamId) {
        // null, empty and anything starting with "http" come back unchanged, so a picked full
        // address is played as is.
        if (streamId == null || streamId.isEmpty() || streamId.startsWith("http")) return streamId;
        // live_format 2 picks m3u8 and any other value ts; id 123 with format 0 becomes
        // "live/user/pass/123.ts", which settings.buildUrl then completes.
        String format = settings.prefs.getInt("live_format", 0) == 2 ? "m3u8" : "ts";
        return settings.buildUrl("live/" + settings.getUsername() + "/" + settings.getPassword() + "/" + streamId + "." + format);
    }

    /** Plays the address on the first screen, replacing what it played. */
    public final void startPlayback(String url) {
        // A null or empty address is ignored, and screen 1 keeps playing its current stream.
        if (url == null || url.isEmpty()) return;
        stream1 = url;
        findViewById(R.id.placeholder1).setVisibility(View.GONE);
        // The old player is stopped and released before a new one is built, so screen 1 never
        // holds two players.
        if (player1 != null) {
            player1.setPlayWhenReady(false);
            player1.stop();
            player1.release();
            player1 = null;
        }
        // The new player gets the shared renderer factory and a C0.s_2 built on the shared data
        // source factory.
        ExoPlayer player = new ExoPlayer.Builder(this, renderersFactory)
                .setMediaSourceFactory(new C0.s_2(this, dataSourceFactory)).build();
        player1 = player;
        PlayerView playerView = findViewById(R.id.player_view_screen1);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        // Resize mode 0 fits the whole video inside the view.
        playerView.setResizeMode(0);
        player.addListener(new MultiScreenPlayerListener(this, 0));
        player.setMediaSource(buildMediaSource(Uri.parse(url)));
        player.prepare();
        // While the activity is paused (hidden), the player is prepared but does not play;
        // onResume starts it.
        player.setPlayWhenReady(!hidden);
    }

    /** Shows the first count screens (1 to 4) and closes the layout chooser. */
    public final void selectScreen(int count) {
        // count is clamped to 1..4: 0 shows one screen and 7 shows all four.
        int shown = Math.max(1, Math.min(4, count));
        View[] frames = {frame1, frame2, frame3, frame4};
        for (int i = 0; i < frames.length; i++) {
            frames[i].setVisibility(i < shown ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.ll_layouts).setVisibility(View.GONE);
        // Focus moves to the first frame so remote-control navigation starts there.
        frame1.requestFocus();
    }

    /** Opens the channel picker for the given screen (1 to 4). */
    public final void openScreenOptions(int screen) {
        // screen must be 1 to 4 and maps to pickers[screen - 1]; screen 3 uses pickers[2].
        pickers[screen - 1].launch(new Intent(this, FilterActivity.class));
    }

    /** Shows or hides the screen's pick button, which a long press on the screen brings up. */
    public final void showScreenMenu(View screen, ExoPlayer player, View frame, int buttonId, int playerViewId, String stream) {
        View button = findViewById(buttonId);
        // The button toggles: a visible button is hidden and any other state makes it visible;
        // focus moves to the button or back to the frame.
        boolean show = button.getVisibility() != View.VISIBLE;
        button.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) button.requestFocus();
        else frame.requestFocus();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideBottomBar(this);
        AppUtils2.setStatusBarBlack(this);
        // The default handler is process-wide; it is replaced only when it is not already this
        // manager, so reopening the screen keeps stored cookies.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        settings = new StorageHelper(this, 1);
        // hardware_decoding defaults to true when the setting is absent.
        renderersFactory = AppUtils.createRenderFactory(this,
                getSharedPreferences("com.mix5tv.app_app_settings", MODE_PRIVATE).getBoolean("hardware_decoding", true));
        dataSourceFactory = PlayerLiveActivity.createDataSourceFactory(this);

        screen1 = findViewById(R.id.player_view_screen1);
        screen2 = findViewById(R.id.player_view_screen2);
        screen3 = findViewById(R.id.player_view_screen3);
        screen4 = findViewById(R.id.player_view_screen4);
        frame1 = findViewById(R.id.frame1);
        frame2 = findViewById(R.id.frame2);
        frame3 = findViewById(R.id.frame3);
        frame4 = findViewById(R.id.frame4);
        placeholderOne = findViewById(R.id.placeholder2);
        placeholderTwo = findViewById(R.id.placeholder3);
        placeholderThree = findViewById(R.id.placeholder4);
        loadingView1 = findViewById(R.id.loading1);
        loadingView2 = findViewById(R.id.loading2);
        loadingView3 = findViewById(R.id.loading3);
        loadingView4 = findViewById(R.id.loading4);
        errorView1 = findViewById(R.id.error1);
        errorView2 = findViewById(R.id.error2);
        errorView3 = findViewById(R.id.error3);
        errorView4 = findViewById(R.id.error4);
        readyView1 = findViewById(R.id.ready1);
        readyView2 = findViewById(R.id.ready2);
        readyView3 = findViewById(R.id.ready3);
        readyView4 = findViewById(R.id.ready4);

        // Picker i answers to PlayerLaunchCallback i, which stands for screen i + 1.
        for (int i = 0; i < 4; i++) {
            pickers[i] = registerForActivityResult(new B_2(3), new PlayerLaunchCallback(this, i));
        }

        // Indexes 0 to 3 choose layouts and 4 to 7 open pickers; the index passed to
        // MultipleScreenClickListener is the only thing that differs between them.
        findViewById(R.id.btn_layout1).setOnClickListener(new MultipleScreenClickListener(this, 0));
        findViewById(R.id.btn_layout2).setOnClickListener(new MultipleScreenClickListener(this, 1));
        findViewById(R.id.btn_layout3).setOnClickListener(new MultipleScreenClickListener(this, 2));
        findViewById(R.id.btn_layout4).setOnClickListener(new MultipleScreenClickListener(this, 3));
        findViewById(R.id.btn_select_list1).setOnClickListener(new MultipleScreenClickListener(this, 4));
        findViewById(R.id.btn_select_list2).setOnClickListener(new MultipleScreenClickListener(this, 5));
        findViewById(R.id.btn_select_list3).setOnClickListener(new MultipleScreenClickListener(this, 6));
        findViewById(R.id.btn_select_list4).setOnClickListener(new MultipleScreenClickListener(this, 7));
        frame1.setOnLongClickListener(new MultipleScreenLongClickListener(this, 0));
        frame2.setOnLongClickListener(new MultipleScreenLongClickListener(this, 1));
        frame3.setOnLongClickListener(new MultipleScreenLongClickListener(this, 2));
        frame4.setOnLongClickListener(new MultipleScreenLongClickListener(this, 3));

        // Coming from the live player, all four frames are shown and screen 1 starts with the
        // passed stream id; otherwise focus goes to the four-screen layout button so a layout is
        // chosen first.
        if (getIntent().getBooleanExtra("is_player", false)) {
            selectScreen(4);
            startPlayback(resolveStreamUrl(getIntent().getStringExtra("stream_id")));
        } else {
            findViewById(R.id.btn_layout4).requestFocus();
        }
    }

    @Override
    public final void onPause() {
        // hidden is set first so a player that startPlayback creates while paused does not start
        // playing.
        hidden = true;
        for (ExoPlayer player : new ExoPlayer[]{player1, player2, player3, player4}) {
            if (player != null) player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Every existing player is set to play, whether or not it was playing before onPause.
        super.onResume();
        hidden = false;
        for (ExoPlayer player : new ExoPlayer[]{player1, player2, player3, player4}) {
            if (player != null) player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onDestroy() {
        // Each existing player is stopped and released; empty slots are skipped.
        for (ExoPlayer player : new ExoPlayer[]{player1, player2, player3, player4}) {
            if (player != null) {
                player.stop();
                player.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key offers the layouts again (CallbackDispatcher kind 20).
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            DialogHelper.showOptionsDialog(this, new CallbackDispatcher(20, this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
