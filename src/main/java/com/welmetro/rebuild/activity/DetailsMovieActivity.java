/*
 * Shows one movie's detail page, keyed by the stream_id, stream_name, stream_icon and
 * stream_rating intent extras. When AppUtils2.hasStreamUiExtra is true, getLayoutId picks the
 * television layout and onCreate locks portrait instead of landscape. In that case onCreate also
 * loads a backdrop, action buttons and brand rows from the stream fields. onCreate binds every
 * view, chooses Resume or Play from the stored movie_seek flag, attaches ClickListener2 instances,
 * then calls loadMovieInfo, which requests get_vod_info through a ContentLoadTask. While resumed,
 * updateSeekProgress mirrors any matching entry in DownloadService.activeDownloads into the
 * download bar and reschedules seekRunnable every second on the main-thread handler; onPause
 * removes it.
 */
package com.welmetro.rebuild.activity;

import app.actions.ActionTask;
import androidx.core.content.ContextCompat;

import app.media.CallbackDispatcher;
import app.media.TaggedHolder;

import app.callbacks.ActivityActionListener;

import app.listeners.ClickListener2;

import base.BaseActivity;

import app.items.DownloadInfo;
import app.models.DownloadItem;
import app.items.DownloadRunner;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import dialogs.LoadingDialog;

import app.content.ContentLoadTask;

import androidx.activity.result.ActivityResultLauncher;

import app.state.AppState;

import com.welmetro.rebuild.R;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.B_2;
import androidx.nemosofts.material.Toasty;

public class DetailsMovieActivity extends BaseActivity {

    public ImageView backdropView;
    public ImageView logoView;
    public ImageView thumbOneView;
    public ImageView posterView;
    public ImageView thumbTwoView;
    public ImageView thumbThreeView;
    public FrameLayout playerContainer;

    public ImageView favoriteButton;
    public ImageView playButton;
    public ImageView seekButton;
    public ProgressBar seekBar;

    public TextView titleView;
    public TextView releaseView;
    public TextView ratingView;
    public TextView plotView;
    public TextView castView;
    public TextView directorView;
    public TextView genreView;

    public LinearLayout detailsContainer;
    public LoadingDialog loadingDialog;


    public String streamId;
    public String streamName;

    public String streamIcon;
    public String streamRating;

    public StorageHelper itemListener;
    public DownloadRunner downloadRunner;
    /**
     * May stay null; updateSeekProgress checks it before setting downloading.
     */
    public DownloadInfo downloadInfo;
    public DatabaseHelper2 movieStore;

    public int lastPosition = 0;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread and may touch views.
     */
    public final Handler seekHandler = new Handler(Looper.getMainLooper());
    public final ActionTask seekRunnable = new ActionTask(3,this);

    public ActivityResultLauncher permissionLauncher;

    public TaggedHolder loader;
    /**
     * Resource id from AppUtils.getThemeBackground, applied to both background image views in
     * onCreate.
     */
    public int themeColorRes;

    @Override
    public final int getLayoutId() {
        // The same check sets portrait orientation in onCreate and gates the backdrop block there,
        // so layout, orientation and view setup follow one answer.
        if (AppUtils2.hasStreamUiExtra(this )) {
            return R.layout.activity_details_movie_tv;
        }
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(
                AppUtils2.hasStreamUiExtra(this )
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        themeColorRes = AppUtils.getThemeBackground(this);
        ImageView bgView = findViewById(R.id.iv_details_bg);
        bgView.setImageResource(themeColorRes);
        ((ImageView) findViewById(R.id.iv_details_thumb_bg_color)).setImageResource(themeColorRes);

        findViewById(R.id.iv_categories_back).setOnClickListener(new ClickListener2(this,0));

        if (AppUtils.isTelevision(this) ){
            findViewById(R.id.iv_categories_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        // Intent extras; getStringExtra yields null for any that are absent, and streamId is later
        // compared in updateSeekProgress and sent in the request.
        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");

        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        loader = new TaggedHolder(this);
        movieStore = new DatabaseHelper2(this);
        itemListener = new StorageHelper(this,1);

        detailsContainer = findViewById(R.id.ll_details_info);

        playerContainer = findViewById(R.id.fl_player_container);

        posterView = findViewById(R.id.iv_details_thumb);
        titleView = findViewById(R.id.tv_categories_main_title);
        favoriteButton = findViewById(R.id.iv_movie_favorite);
        playButton = findViewById(R.id.iv_movie_play);
        seekBar = findViewById(R.id.sb_download);
        seekButton = findViewById(R.id.iv_download_play);

        ratingView = findViewById(R.id.tv_details_rating);
        plotView = findViewById(R.id.tv_details_plot);
        castView = findViewById(R.id.tv_details_cast);
        directorView = findViewById(R.id.tv_details_director);
        genreView = findViewById(R.id.tv_details_genre);
        releaseView = findViewById(R.id.tv_details_release_date);
        backdropView = findViewById(R.id.iv_details_poster);
        logoView = findViewById(R.id.iv_details_thumb_poster);

        thumbOneView = findViewById(R.id.iv_details_poster_1);
        thumbTwoView = findViewById(R.id.iv_details_poster_2);
        thumbThreeView = findViewById(R.id.iv_details_poster_3);

        ProgressBar seekProgressBar = findViewById(R.id.pbar_movie_seek_flag);
        TextView tv_action = findViewById(R.id.tv_movie_resume_or_play);

        // Boolean.TRUE.equals treats a null flag as false, giving the Play label.
        if ( Boolean.TRUE.equals(movieStore.getSeekFlag("movie_seek", streamId, streamName)) ){
            tv_action.setText(R.string.resume);
            try {
                long position = movieStore.getSeekPosition("movie_seek",streamId,streamName);
                if ( position > 0 ){
                    seekProgressBar.setVisibility(View.VISIBLE);
                    // Math.toIntExact throws for values beyond the int range, for example
                    // 3,000,000,000, and the catch below then hides the bar instead of showing a
                    // wrapped value.
                    seekProgressBar.setProgress(Math.toIntExact(position));
                } else {
                    seekProgressBar.setVisibility(View.GONE);
                }
            } catch (Exception ignore) {
                seekProgressBar.setVisibility(View.GONE);
            }
        } else {
            tv_action.setText(R.string.play);
            seekProgressBar.setVisibility(View.GONE);
        }

        // Each control gets its own ClickListener2 code: 1 to 6 and 8 here, with 0 on the top back
        // arrow.
        favoriteButton.setOnClickListener(new ClickListener2(this,1));
        playButton.setOnClickListener(new ClickListener2(this,8));
        seekButton.setOnClickListener(new ClickListener2(this,2));
        findViewById(R.id.ll_details_play).setOnClickListener(new ClickListener2(this,3));
        findViewById(R.id.ll_back).setOnClickListener(new ClickListener2(this,4));
        findViewById(R.id.iv_movie_delete).setOnClickListener(new ClickListener2(this,5));
        findViewById(R.id.iv_movie_download).setOnClickListener(new ClickListener2(this,6));

        // Called after every view field is assigned.
        loadMovieInfo();

        if (AppUtils2.hasStreamUiExtra(this )) {
            // Clears the theme image set earlier before loading a backdrop from streamIcon and
            // streamName.
            bgView.setImageDrawable(null);
            AppUtils2.loadBackdropImage(this,streamIcon,streamName);
            AppUtils2.bindActionButtons(this,streamName);
            AppUtils2.showBrandRows(this,false,streamId);
        }

        if (AppUtils.isTelevision(this)){
            findViewById(R.id.ll_details_play).requestFocus();
        }
        // The container and the flag are read here but not used any further.
        LinearLayout container = findViewById(R.id.ll_details_container);
        Boolean enabled = AppState.isEnabled;

        // Registration has to happen before the activity is started, which holds inside onCreate;
        // results go to ActivityActionListener with code 3, and checkStoragePermission launches
        // through this field.
        permissionLauncher = registerForActivityResult(new B_2(2), new ActivityActionListener(3,this));
    }

    public final void loadMovieInfo() {
        // Without a validated network only a toast is shown; nothing retries the request from this
        // method.
        if (!AppUtils2.hasValidatedNetwork(this)) {
            Toasty.makeText(this, true, getString(R.string.error_connect_to_internet), 0);
        } else {
            // The URL carries action get_vod_info, vod_id set to streamId, and the username and
            // password from itemListener; the result is handed to CallbackDispatcher with code 13.
            new ContentLoadTask(this, new CallbackDispatcher(13,this),
                    AppUtils.buildApiUrl("get_vod_info",
                            "vod_id",streamId, itemListener.getUsername(), itemListener.getPassword())
            ).execute();
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK finishes and HOME toggles the menu, only on ACTION_DOWN; other keys go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.toggleMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void updatePlayerVisibility() {
        // Null from isShimmerDetails counts as false. The container is emptied only on the
        // standard layout; otherwise the loading dialog is dismissed if still showing.
        if (Boolean.TRUE.equals(itemListener.isShimmerDetails()) && !AppUtils2.hasStreamUiExtra(this)){
            playerContainer.setVisibility(View.GONE);
            playerContainer.removeAllViews();
        } else {
            if ( this.loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public final void updateSeekProgress() {
        try {
            boolean isDownload = false;
            int downloadPosition = 0;

            // A null or empty download list hides both the bar and its button.
            if (DownloadService.activeDownloads != null && !DownloadService.activeDownloads.isEmpty()) {
                int i = 0;
                // Linear scan for the first entry whose streamId matches; a null streamId throws
                // here and is logged by the catch, with the bar left as it was.
                while (true) {
                    if (i >= DownloadService.activeDownloads.size()) {
                        break;
                    } else if (streamId.equals(((DownloadItem) DownloadService.activeDownloads.get(i)).streamId)) {
                        isDownload = true;
                        downloadPosition = i;
                        break;
                    } else {
                        i++;
                    }
                }
                if (isDownload) {
                    if (downloadInfo != null) {
                        downloadInfo.downloading = true;
                    }

                    this.seekBar.setVisibility(View.VISIBLE);
                    this.seekButton.setVisibility(View.VISIBLE);

                    // The bar takes the matched entry's progress value as is.
                    this.seekBar.setProgress(((DownloadItem) DownloadService.activeDownloads.get(downloadPosition)).progress);
                } else {
                    this.seekBar.setVisibility(View.GONE);
                    this.seekButton.setVisibility(View.GONE);
                }
            } else {
                this.seekBar.setVisibility(View.GONE);
                this.seekButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "seekUpdating: ", e);
        } finally {
            // Runs even after an exception, so the one-second cycle keeps going; removing first
            // leaves at most one pending post of seekRunnable, even when this method is entered
            // several times.
            this.seekHandler.removeCallbacks(this.seekRunnable);
            this.seekHandler.postDelayed(this.seekRunnable, 1000);
        }
    }

    public final Boolean checkStoragePermission() {
        String permission;
        // SDK 33 and up asks for READ_MEDIA_VIDEO, 29 to 32 for READ_EXTERNAL_STORAGE, older for
        // WRITE_EXTERNAL_STORAGE; on SDK 30 the second branch applies.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= 29) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // False means the request was launched, not refused: the answer arrives later through the
        // listener registered in onCreate, so a false return does not yet say whether the user
        // refused.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch(permission);
            return false;
        }
        return true;
    }

    @Override
    public final void onPause() {
        try {
            // Removing the pending runnable stops the one-second poll while paused. onResume
            // posts it again.
            this.seekHandler.removeCallbacks(this.seekRunnable);
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the one-second cycle that onPause stopped; onResume also runs on first display,
        // so the cycle starts without any other call.
        updateSeekProgress();
    }

}
