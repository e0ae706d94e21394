/*
 * Shows the details screen for one series and plays its episodes. onCreate reads the series id,
 * name, rating and cover from the launching intent, binds the header and episode-list views, and
 * starts a series-info request through ContentLoader. The result goes to a CallbackDispatcher
 * holding this activity. Episodes pass through two lists: applySeasonFilter reads fetchedEpisodes,
 * copies the entries matching seasonFilter into visibleEpisodes and rebuilds the adapter, and
 * playEpisode copies visibleEpisodes into the shared AppState before starting
 * PlayerEpisodesActivity. The layout and the orientation both follow AppUtils2.isMobileUi:
 * portrait with an extra header setup on mobile, landscape otherwise.
 */
package com.welmetro.rebuild.activity;

import app.media.CallbackDispatcher;
import app.media.TaggedHolder;

import app.listeners.ItemActionListener;
import app.listeners.SeriesClickListener2;

import adapters.EpisodeAdapter;

import base.BaseActivity;

import content.ContentLoader;

import app.models.ChannelItem2;

import app.player2.AppUtils2;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import dialogs.LoadingDialog;

import app.player2.AppUtils;

import app.state.AppState;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

import models.SeriesItem2;

public class DetailsSeriesActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    // ─── Fields ────────────────────────────────────────────────────
    public TaggedHolder seriesLoader;
    public int selectedSeasonIndex = 0;

    /**
     * These defaults last only until onCreate. There each field is replaced by its intent extra,
     * and getStringExtra returns null when an extra is absent.
     */
    public String seriesId = "0";
    public String seriesName = "";
    public String seriesRating = "";
    public String seriesCover = "";
    /**
     * The value "0" means no season filter: applySeasonFilter then copies every fetched episode.
     * Any other value keeps only episodes whose categoryId equals it.
     */
    public String seasonFilter = "0";
    public String categoryName = "";
    public String searchText = "";

    // Data
    public ArrayList allEpisodes;
    /**
     * fetchedEpisodes is the unfiltered source list that applySeasonFilter reads. visibleEpisodes
     * is the filtered list that is given to the adapter and copied for playback.
     */
    public ArrayList fetchedEpisodes;
    public ArrayList visibleEpisodes;

    // Views — Header
    public TextView titleView, ratingView, yearView, genreView, plotView;
    public ImageView coverImage, favoriteButton;
    public ImageView thumbImage1, thumbImage2, thumbImage3, thumbImage4, thumbImage5;

    // Views — Body
    public RecyclerView episodeList;
    public EpisodeAdapter episodeAdapter;

    // Managers
    public DatabaseHelper2 playerHelper;
    public StorageHelper settings;
    public LoadingDialog loadingDialog;
    public LinearLayout adContainer;
    public FrameLayout bannerContainer;

    /**
     * This is read once in onCreate and used for both the background image and the banner image.
     */
    public int placeholderResId;

    // ─── Lifecycle ─────────────────────────────────────────────────

    @Override
    public final int getLayoutId() {
        // The view ids looked up in onCreate, including btn_viewall on mobile, must exist in
        // whichever of the two layouts is returned here.
        return AppUtils2.isMobileUi(this) ? R.layout.activity_details_series_two : R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same mobile check picks the layout, so the mobile layout always runs in portrait and
        // the other layout in landscape.
        setRequestedOrientation(AppUtils2.isMobileUi(this) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.setupWindow(this);
        AppUtils2.setupSystemBars(this);
        AppUtils2.setupScreen(this);

        placeholderResId = AppUtils.getPlaceholderRes(this);
        ImageView backgroundImage = findViewById(R.id.iv_bg);
        backgroundImage.setImageResource(placeholderResId);
        ((ImageView) findViewById(R.id.iv_banner)).setImageResource(placeholderResId);

        findViewById(R.id.iv_back).setOnClickListener(new SeriesClickListener2(this, 0));

        // On TV devices the on-screen back arrow is hidden. The remote's back key still reaches
        // onKeyDown, which finishes the activity.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        // Read intent extras
        seriesId = getIntent().getStringExtra("series_id");
        // No null check is made here, so later string use of these fields depends on the caller
        // having supplied the extras.
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        // Init managers
        seriesLoader = new TaggedHolder(this);
        playerHelper = new DatabaseHelper2(this);
        settings = new StorageHelper(this, 1);
        seriesLoader = new TaggedHolder(this, 20, new ItemActionListener(DetailsSeriesActivity.this));

        // The three lists are created before loadSeriesDetails starts the request, so the methods
        // that fill and read them find non-null lists.
        allEpisodes = new ArrayList<>();
        fetchedEpisodes = new ArrayList<>();
        visibleEpisodes = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);

        adContainer = findViewById(R.id.adView);
        bannerContainer = findViewById(R.id.ll_ad);

        // Bind views
        titleView = findViewById(R.id.tv_title);
        coverImage = findViewById(R.id.iv_cover);
        ratingView = findViewById(R.id.tv_rating);
        yearView = findViewById(R.id.tv_year);
        genreView = findViewById(R.id.tv_genre);
        plotView = findViewById(R.id.tv_description);
        favoriteButton = findViewById(R.id.iv_fav);
        thumbImage1 = findViewById(R.id.iv_thumb_1);
        thumbImage2 = findViewById(R.id.iv_thumb_2);
        thumbImage3 = findViewById(R.id.iv_thumb_3);
        thumbImage4 = findViewById(R.id.iv_thumb_4);
        thumbImage5 = findViewById(R.id.iv_thumb_5);

        episodeList = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DetailsSeriesActivity.this);
        episodeList.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list does not run its own nested scroll. Scrolling
        // is left to the enclosing layout.
        episodeList.setNestedScrollingEnabled(false);

        // Favorite button
        favoriteButton.setOnClickListener(new SeriesClickListener2(this, 1));

        findViewById(R.id.card_back).setOnClickListener(new SeriesClickListener2(this, 2));

        // The request is built from settings credentials and seriesId, so it must run after both
        // have been set above.
        loadSeriesDetails();

        // Mobile only: the background placeholder set earlier is cleared, and the header, title
        // and action row are filled from the intent values.
        if (AppUtils2.isMobileUi(this)) {
            backgroundImage.setImageDrawable(null);
            AppUtils2.showSeriesHeader(this, seriesCover, seriesName);
            AppUtils2.showSeriesTitle(this, seriesName);
            AppUtils2.setupSeriesActions(this, true, seriesId);

            findViewById(R.id.btn_viewall).setOnClickListener(new SeriesClickListener2(this, 3));
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // cancelled before super.onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled. Back finishes the activity and Home is passed to
        // AppUtils.handleHomeKey, and both are consumed. All other keys fall through to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ─── Data Loading ──────────────────────────────────────────────
    public final void loadSeriesDetails() {
        // Offline, the method shows a toast and sends no request, so the episode lists stay as
        // they are.
        if (!AppUtils2.isNetworkAvailable(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }

        // The API request names the action get_series_info, carries seriesId as series_id, and
        // adds the stored username and password.
        new ContentLoader(this, new CallbackDispatcher(14, this),
                AppUtils.buildApiRequest("get_series_info", "series_id", seriesId, settings.getUsername(), settings.getPassword())).execute();
    }

    public final void playEpisode(int episodeIndex) {
        // With no visible episodes the method does nothing. episodeIndex itself is stored
        // unchecked, so callers should pass a position inside visibleEpisodes.
        if (visibleEpisodes.isEmpty()) return;

        AppState.selectedEpisodeIndex = episodeIndex;

        // The shared list is emptied and refilled with the current visible items. Later filtering
        // here changes visibleEpisodes but not the player's copy.
        if (!AppState.playbackEpisodes.isEmpty()) {
            AppState.playbackEpisodes.clear();
        }
        AppState.playbackEpisodes.addAll(visibleEpisodes);
        // Playing any episode also records the whole series under "recent_series" through
        // playerHelper.
        playerHelper.addSeriesFavorite("recent_series", new SeriesItem2(seriesName, seriesId, seriesCover, seriesRating), 0);

        Intent intent = new Intent(this, com.welmetro.rebuild.activity.PlayerEpisodesActivity.class);
        // The optional stream_ui extra is forwarded unchanged, so the player gets the same value
        // this screen was opened with.
        if (getIntent().hasExtra("stream_ui")) {
            intent.putExtra("stream_ui", getIntent().getStringExtra("stream_ui"));
        }
        startActivity(intent);
    }

    public final void hideAds() {
        // When the shimmer-details setting is TRUE on a non-mobile UI, the banner is hidden and
        // emptied. In every other case, including a null setting, only a showing loading dialog is
        // dismissed.
        if (Boolean.TRUE.equals(settings.isShimmerDetails()) && !AppUtils2.isMobileUi(this)) {
            bannerContainer.setVisibility(View.GONE);
            bannerContainer.removeAllViews();
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public final void applySeasonFilter() {
        // With nothing fetched, the no-data message is shown and the method returns early, leaving
        // visibleEpisodes and any adapter untouched.
        if (fetchedEpisodes.isEmpty()) {
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            return;
        }

        if (!visibleEpisodes.isEmpty()) {
            visibleEpisodes.clear();
        }

        // For example, with seasonFilter "2" and episodes whose categoryIds are "1", "2" and "2",
        // the two "2" episodes become visible.
        if (!seasonFilter.equals("0")) {
            for (ChannelItem2 episode : (ArrayList<ChannelItem2>) fetchedEpisodes) {
                if (episode.categoryId.equals(seasonFilter)) {
                    visibleEpisodes.add(episode);
                }
            }
        } else {
            visibleEpisodes.addAll(fetchedEpisodes);
        }

        // A fresh adapter is built for every non-empty result. When the result is empty, the
        // earlier adapter, which was given this same list object now cleared, is only asked to
        // redraw.
        if (!visibleEpisodes.isEmpty()) {
            episodeAdapter = new EpisodeAdapter(DetailsSeriesActivity.this, visibleEpisodes, seriesCover, categoryName,
                    new ItemActionListener(DetailsSeriesActivity.this));
            episodeList.setAdapter(episodeAdapter);
        } else {
            if (episodeAdapter != null) {
                episodeAdapter.notifyDataSetChanged();
            }
        }

        findViewById(R.id.tv_no_data).setVisibility(visibleEpisodes.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
