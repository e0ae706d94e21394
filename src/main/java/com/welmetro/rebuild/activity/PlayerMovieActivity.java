/*
 * Plays a film from the account's server and resumes it where it was left. onCreate adds the film
 * to the recents, builds the player and calls seekTo with the position stored under "movie_seek".
 * seekTo calls startPlayback, which builds the stream URL from the stored credentials each time
 * and reloads the source, and then seeks. onPause stores the position unless the film has ended or
 * has not moved. onResume restarts playback, and onDestroy removes the listener before releasing
 * the player.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.listeners.PlayerEventForwarder;
import app.models.MovieItem;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.state.AppState;

import base.BaseActivity;

import support.MediaDataSourceFactory;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.util.player.CustomPlayerView;

/**
 * Film player (extras "stream_id", "movie_name", "container"): plays the film from the
 * account's server; errors are retried by PlayerEventForwarder (kind 5), which seeks back to
 * the saved position.
 */
public class PlayerMovieActivity extends BaseActivity {

    public m0.A_2 player;
    public CustomPlayerView playerView;
    /**
     * Kept as a field so onDestroy can remove the same listener instance.
     */
    public PlayerEventForwarder playerListener;
    // database and dbHelper name the same saved-position store.
    public DatabaseHelper2 database;
    public DatabaseHelper2 dbHelper;
    public View loadingView;
    public String streamId;
    /**
     * Same value as streamId; used as the key of the saved position.
     */
    public String movieId;
    public String movieTitle;
    public int retryCount = 1;
    // Sleep timer: started by PlayerEventForwarder when playback is ready.
    public CountDownTimer countDownTimer;
    public boolean timerDisabled;
    public long timerDuration;
    public long remainingTime;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_movie;
    }

    /** Restarts the film at the given position in milliseconds. */
    public final void seekTo(long positionMs) {
        // Does nothing once onDestroy has released the player.
        if (player == null) return;
        // The source is reloaded first, and the seek that follows applies to the newly set item.
        startPlayback();
        // Negative positions are clamped: -500 becomes 0.
        player.seekTo(Math.max(0, positionMs));
    }

    public final void startPlayback() {
        StorageHelper settings = new StorageHelper(this, 1);
        String container = getIntent().getStringExtra("container");
        // For stream 1234 with no "container" extra, the path is
        // "movie/<username>/<password>/1234.mp4". A container of "mkv" gives "1234.mkv". buildUrl
        // adds the server part.
        String url = settings.buildUrl("movie/" + settings.getUsername() + "/" + settings.getPassword() + "/"
                + streamId + "." + (container == null || container.isEmpty() ? "mp4" : container));
        MediaDataSourceFactory factory = PlayerLiveActivity.createDataSourceFactory(this);
        player.setMediaSource(PlayerLiveActivity.buildMediaSource(factory, url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideBottomBar(this);
        AppUtils2.setStatusBarBlack(this);

        streamId = getIntent().getStringExtra("stream_id");
        movieId = streamId;
        movieTitle = getIntent().getStringExtra("movie_name");
        ((TextView) findViewById(R.id.tv_title)).setText(movieTitle);
        database = new DatabaseHelper2(this);
        dbHelper = database;
        // Runs on every open of the screen. The icon and rating come from extras, which are null
        // when absent.
        database.addMovieFavorite("recent_movie", new MovieItem(movieTitle, streamId,
                getIntent().getStringExtra("stream_icon"), getIntent().getStringExtra("stream_rating")), 0);
        // Minutes to milliseconds; for example, 15 gives 900,000.
        timerDuration = AppState.timeoutMinutes * 60L * 1000L;
        loadingView = findViewById(R.id.pb_loading);

        player = PlayerLiveActivity.buildPlayer(this, PlayerLiveActivity.createDataSourceFactory(this));
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        AppUtils.applyPlayerSettings(this, playerView);
        // Kind 5 gives the film handling that the class comment describes.
        playerListener = new PlayerEventForwarder(this, 5);
        player.addListener(playerListener);
        // Starts where the film was left, or at 0.
        seekTo(database.getSavedSeek("movie_seek", movieId, movieTitle));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player == null) return;
        player.setPlayWhenReady(false);
        // Kept for the details screen's Resume and the next start; an ended film keeps none.
        if (player.getPlaybackState() != Player.STATE_ENDED && player.getCurrentPosition() > 0) {
            // The duration is stored with the position.
            database.addSeek("movie_seek", movieId, movieTitle, player.getCurrentPosition(), player.getDuration());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with onPause, so the film continues after the screen returns.
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        if (player != null) {
            // The listener is removed before stop and release, so it gets no events from the
            // shutdown.
            player.removeListener(playerListener);
            player.stop();
            player.release();
            player = null;
        }
    }
}
