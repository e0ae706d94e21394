/*
 * Browses one brand's catalog as vertical rows, with a hero details panel, section tabs (home,
 * series, movies) and a local search overlay. onCreate reads the brand and section extras (netflix
 * and home when absent), builds the hero panel and both adapters, then calls loadData, which
 * starts a PlaylistLoadTask tagged with a new requestCounter value. bindDetails fills the hero
 * panel for an item, while openDetails and playOrOpen launch the details or player screens and set
 * returnedFromPlayer. The next onResume then records the scroll position and posts a delayed
 * restore. One main-thread handler holds the auto-scroll and restore tasks: onPause cancels
 * auto-scroll and onDestroy clears everything and stops the load executor.
 */
package com.welmetro.rebuild.activity;

import app.media.RowLayoutParams;
import app.media.DelayedAction;
import app.media.ScrollListener;

import image.ImageRequest;
import image.ImageLoader;

import app.listeners.BlurImageCallback;
import app.listeners.BrandBrowseClickListener;
import app.listeners.BrandBrowseFocusListener;
import app.listeners.BrandBrowseListener;
import app.listeners.ClickDispatcher;
import app.listeners.FilterTextWatcher;
import app.listeners.PlaylistLoadTask;
import app.listeners.StreamPhoneCallback;

import adapters.RowsAdapter;

import base.BaseActivity;

import app.actions.ActionTask;

import app.handlers.SectionAction;

import app.player2.AppUtils2;
import app.player2.TrackEntry;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.welmetro.rebuild.R;

public class BrandBrowseActivity extends BaseActivity {

   /**
    * Used both as list position 0 and as the mode index passed to several listeners.
    */
   public static final int FIRST_INDEX = 0;

    public String brand;
    public RecyclerView recyclerView;

    // Hero detail views
    public View detailsView;

    /**
     * Compared against "home", "series" and "movies" by loadData and loadSectionDates.
     */
    public String section;
    /**
     * Raw list shown by listAdapter; onResume only arms auto-scroll once it holds at least one
     * entry.
     */
    public final ArrayList contentItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public RowsAdapter listAdapter;
    public PlaylistLoadTask loadTask;

    public int selectedIndex = 0;
    public int brandColor;

    // Token di richiesta: distingue la response del caricamento corrente
    // da quelle di un caricamento precedente (interrotto da un cambio sezione).
    public int requestCounter = 0;


    // Posizione + offset salvati all'apertura di dettagli o player,
    // ripristinati (async) nell'onResume successivo.
    public boolean returnedFromPlayer = false;
    /**
     * Stays -1 until onResume records the first visible row after a return from details or player.
     */
    public int savedIndex = -1;
    /**
     * Top pixel offset of the recorded row's view, or 0 when that view is not laid out.
     */
    public int savedOffset = 0;

    // Per-item state: currentInfo


    public TrackEntry currentInfo;

    // Delayed actions
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted and reposted only through scheduleAutoScroll, so at most one copy is pending at a
     * time.
     */
    public final DelayedAction autoScrollRunnable = new DelayedAction(5, this);

    // Blurred background

    public ColorDrawable overlayDrawable;
    /**
     * Refers to the same blurred_overlay view whose background is set just above.
     */
    public View detailsContainer;
    /**
     * Replaced with a new callback each time bindDetails loads a cover whose URL starts with
     * "http".
     */
    public BlurImageCallback coverCallback;

    // Ricerca (overlay)
    public final ArrayList<TrackEntry> allItems = new ArrayList<>();
    /**
     * Backing list for searchAdapter; filterSearch builds new adapters from allItems rather than
     * filling this list.
     */
    public final ArrayList searchList = new ArrayList<>();
    /**
     * Created once on a placeholder view; filterSearch derives a fresh adapter from it on every
     * query.
     */
    public RowsAdapter searchAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_brand_browse;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        // Missing extras fall back to brand "netflix" and section "home", so later code never sees
        // null in either field.
        final Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        section = intent.getStringExtra("type");
        if (brand == null) brand = "netflix";
        if (section == null) section = "home";

        brandColor = AppUtils2.getBrandColor(brand);
        final String brand_name = AppUtils2.getBrandTitle(this, brand);

        final TextView brandTitle = findViewById(R.id.brand_title);
        brandTitle.setText(brand_name);
        brandTitle.setTextColor(brandColor);

        // Blurred background
        overlayDrawable = new ColorDrawable(0xFF141414);
        // The solid layer starts fully transparent; LayerDrawable draws its first layer first, so
        // it sits under the lan_gradient layer.
        overlayDrawable.setAlpha(0);
        findViewById(R.id.blurred_overlay).setBackground(
                new LayerDrawable(new Drawable[]{
                        overlayDrawable,
                        ContextCompat.getDrawable(this, R.drawable.lan_gradient)
                }));

        detailsContainer = findViewById(R.id.blurred_overlay);
        // Inflated against the content root only for layout parameters and not attached; it is
        // handed to RowsAdapter instead.
        detailsView = LayoutInflater.from(this).inflate(
                R.layout.activity_home_right_panel_details, (ViewGroup) findViewById(android.R.id.content), false);
        // Altezza pannello: 70% dello schermo
        float scal = 0.7f;
        // For a 1080 px tall screen, 1080 × 0.7 = 756 px panel height.
        int panel_height = (int) (getResources().getDisplayMetrics().heightPixels * scal);
        detailsView.setLayoutParams(new RowLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, panel_height));
        // cover: ridimensionata e adeguata all'altezza pannello
        View coverView = detailsView.findViewById(R.id.movie_cover);
        ViewGroup.LayoutParams cp = coverView.getLayoutParams();
        float k = 0.62f;
        // With a 756 px panel the cover is 468 px tall (468.72 truncated) and 312 px wide (468 × 2
        // / 3).
        cp.height = (int) (panel_height * k);
        cp.width = cp.height * 2 / 3; // proporzioni classiche cover (2:3)
        coverView.setLayoutParams(cp);
        coverView.setClipToOutline(true);
        // In right-to-left layouts the mirror layout is flipped horizontally with a scale of -1.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            detailsView.findViewById(R.id.details_mirror_layout).setScaleX(-1f);
        }
        // Watermark: iniziale del brand
        TextView nfIcon = detailsView.findViewById(R.id.home2_watermark_icon);
        String brandTitle1 = AppUtils2.getBrandTitle(this, brand);
        // The empty check keeps substring(0, 1) from throwing when the brand title is "".
        nfIcon.setText(brandTitle1.isEmpty() ? "" : brandTitle1.substring(0, 1));
        nfIcon.setTextColor(brandColor);
        // badge info
        detailsView.findViewById(R.id.movie_category).setBackgroundTintList(
                android.content.res.ColorStateList.valueOf(brandColor));
        detailsView.findViewById(R.id.exo_play).setOnClickListener(new BrandBrowseClickListener(this,6));
        detailsView.findViewById(R.id.exo_play_detail).setOnClickListener(new BrandBrowseClickListener(this,7));
        // One focus listener instance serves both play buttons.
        BrandBrowseFocusListener focusListener=new BrandBrowseFocusListener(0,this);
        detailsView.findViewById(R.id.exo_play).setOnFocusChangeListener(focusListener);
        detailsView.findViewById(R.id.exo_play_detail).setOnFocusChangeListener(focusListener);
        AppUtils2.attachFocusHighlights(
                detailsView.findViewById(R.id.exo_play), detailsView.findViewById(R.id.exo_play_detail));

        recyclerView = findViewById(R.id.rows_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Removing the item animator applies row changes without the default change animations.
        recyclerView.setItemAnimator(null);
        // The hero panel goes to the adapter together with the rows list and listener mode 0; the
        // search adapter below uses mode 1.
        listAdapter = new RowsAdapter(detailsView,contentItems, brandColor, new BrandBrowseListener(this,FIRST_INDEX));
        recyclerView.setAdapter(listAdapter);

        recyclerView.addOnScrollListener(new ScrollListener(1, this));

        // Click indices: 0 closes search, 1 is back, 2 to 4 are the home, series and movie tabs, 5
        // toggles search, and 6 and 7 are the hero play buttons.
        findViewById(R.id.back_btn).setOnClickListener(new BrandBrowseClickListener(this,1));
        findViewById(R.id.home_tab).setOnClickListener(new BrandBrowseClickListener(this,2));
        findViewById(R.id.series_tab).setOnClickListener(new BrandBrowseClickListener(this,3));
        findViewById(R.id.movie_tab).setOnClickListener(new BrandBrowseClickListener(this,4));
        findViewById(R.id.search_toggle).setOnClickListener(new BrandBrowseClickListener(this,5));

        AppUtils2.attachFocusHighlights(findViewById(R.id.back_btn),
                findViewById(R.id.search_toggle));

        // Ricerca (overlay)
        final RecyclerView searchRv = findViewById(R.id.search_rv);
        // getDimension returns pixels, so a 1920 px wide screen with 240 px posters gives 8
        // columns; the result never drops below 3.
        int spanCount = Math.max(3, (int) (getResources().getDisplayMetrics().widthPixels
                / getResources().getDimension(R.dimen.search_poster_width)));
        searchRv.setLayoutManager(new GridLayoutManager(this, spanCount));
        // A bare View stands in for the hero panel, which the search grid does not show.
        View dummy  = new View(this);
        searchAdapter = new RowsAdapter( dummy,searchList, brandColor, new BrandBrowseListener(this,1));
        ((EditText) findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(this,FIRST_INDEX));
        findViewById(R.id.search_close).setOnClickListener(new BrandBrowseClickListener(this,0));

       // Back presses go to dispatcher mode 2; it is registered with this activity as lifecycle
       // owner.
       ClickDispatcher backCallback=new ClickDispatcher(this,2);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        loadData();
    }

    /**
     * First marks the tab that matches section (white text when selected, dimmer otherwise), then
     * replaces any running load. The previous task's executor is shut down, and the counter is
     * pre-incremented so each task carries a new token, for example 1 on the first load and 2
     * after a section change, which lets late responses from an older load be told apart.
     */
    public final void loadData() {
        // aggiorna stato visivo barra
        final int[] ids = {R.id.home_tab, R.id.series_tab, R.id.movie_tab};
        final String[] types = {"home", "series", "movies"};
        for (int i = 0; i < ids.length; i++) {
            final TextView t = findViewById(ids[i]);
            final boolean sel = types[i].equals(section);
            t.setSelected(sel);
            t.setTextColor(sel ? 0xFFFFFFFF : 0xCCE5E5E5);
        }

        if (loadTask != null) loadTask.shutdownExecutor();
        final ProgressBar progress = findViewById(R.id.progress_bar);
        loadTask = new PlaylistLoadTask(this, progress, section, ++requestCounter, 0);
        loadTask.start2();
    }

    // ---- Auto-scroll a inattività ----

    public final void scheduleAutoScroll() {
        // Removing before posting restarts the 8000 ms wait on every call instead of queuing a
        // second run.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, 8000);
    }

    // ---- Ricerca (overlay locale su tutti gli item) ----

    public final void filterSearch(String query) {
        // Matching is case-insensitive in the default locale and ignores surrounding spaces, so "
        // Star " matches "Star Wars"; an empty query keeps every item, and the no-result view
        // shows only when nothing matched.
        final String q = query.trim().toLowerCase(java.util.Locale.getDefault());
        final java.util.ArrayList<TrackEntry> filtered = new java.util.ArrayList<>();
        for (TrackEntry item : allItems) {
            if (q.isEmpty() || item.title.toLowerCase(java.util.Locale.getDefault()).contains(q)) {
                filtered.add(item);
            }
        }
        ((RecyclerView) findViewById(R.id.search_rv)).setAdapter(searchAdapter.buildRowAdapter(filtered));
        findViewById(R.id.search_no_result).setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The keyboard is dismissed with the input's window token before the overlay is hidden, and
     * focus goes back to the search toggle so TV navigation has a target.
     */
    public final void hideSearch() {
        EditText inputField = findViewById(R.id.search_input);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        findViewById(R.id.search_overlay).setVisibility(View.GONE);
        findViewById(R.id.search_toggle).requestFocus();
    }

    /**
     * isSong picks the series screen, subtitle is sent as the cover and rating as the rating, and
     * the extra keys differ by screen. returnedFromPlayer is set before launching so the next
     * onResume saves and restores the scroll position.
     */
    public final void openDetails(TrackEntry item) {
        final boolean isSerie = item.isSong;
        final String cover = item.subtitle;
        final String streamInfo = item.rating;
        final String id = item.id;
        final String streamName = item.title;
        final Intent intent = isSerie
                ? new Intent(this, DetailsSeriesActivity.class)
                : new Intent(this, DetailsMovieActivity.class);
        if (isSerie) {
            intent.putExtra("series_id", id);
            intent.putExtra("series_name", streamName);
            intent.putExtra("series_rating", streamInfo);
            intent.putExtra("series_cover", cover);
        } else {
            intent.putExtra("stream_id", id);
            intent.putExtra("stream_name", streamName);
            intent.putExtra("stream_icon", cover);
            intent.putExtra("stream_rating", streamInfo);
        }
        intent.putExtra("stream_ui", brand);
        returnedFromPlayer = true;
        startActivity(intent);
    }

    /**
     * Series, and movies with an empty url, go to openDetails; other movies open the player
     * directly with url passed as "container". For example, a movie with url "mkv" plays at once,
     * while one with "" opens its details page.
     */
    public final void playOrOpen(TrackEntry item) {
        final boolean isSerie = item.isSong;
        final String cover = item.subtitle;
        final String streamInfo = item.rating;
        final String id = item.id;
        final String streamName = item.title;
        final String core = item.url;
        if (isSerie || core.isEmpty()) {
            openDetails(item);
        } else {
            Intent intent = new Intent(this, PlayerMovieActivity.class);
            intent.putExtra("stream_id", id);
            intent.putExtra("movie_name", streamName);
            intent.putExtra("container", core);
            intent.putExtra("stream_rating", streamInfo);
            intent.putExtra("stream_icon", cover);
            intent.putExtra("stream_ui", brand);
            returnedFromPlayer = true;
            startActivity(intent);
        }
    }

    /**
     * Choosing the current section only scrolls back to the top. Otherwise home needs both movies
     * and series, "series" needs only series and "movies" only movies. The catalog key is
     * "date_series" only for "series" and "date_movies" otherwise, and the SectionAction for the
     * target is handed to StreamPhoneCallback.
     */
    public final void loadSectionDates(String target) {
        if (target.equals(section)) {
            // sezione invariata: ritorna semplicemente al top
            recyclerView.smoothScrollToPosition(FIRST_INDEX);
            return;
        }
        SectionAction openHome = new SectionAction(this, 4, target);
        boolean needMovies = !"series".equals(target);
        boolean needSeries = !"movies".equals(target);
        AppUtils2.loadCatalogIfNeeded(this,
                needMovies ? "date_movies" : "date_series",
                new StreamPhoneCallback(this, needMovies, needSeries, openHome, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Auto-scroll is armed only once rows exist, so an empty screen never schedules it.
        if (!contentItems.isEmpty()) scheduleAutoScroll();

        // Al ritorno da dettagli o player salva posizione e offset correnti
        // e ne pianifica il ripristino con un ritardo.
        if (returnedFromPlayer) {
            // The flag is cleared first so later resumes skip this step.
            // findFirstVisibleItemPosition gives -1 when no row is laid out, which leaves the view
            // lookup null and the offset 0; restoring runs through ActionTask mode 2 after 900 ms.
            returnedFromPlayer = false;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                savedIndex = layoutManager.findFirstVisibleItemPosition();
                View v = layoutManager.findViewByPosition(savedIndex);
                savedOffset = v != null ? v.getTop() : 0;
            }
            handler.postDelayed(new ActionTask(2, this), 900);
        }
    }

    @Override
    public final void onPause() {
        // Cancelling here keeps auto-scroll from firing while the screen is paused; onResume arms
        // it again.
        handler.removeCallbacks(autoScrollRunnable);
        super.onPause();
    }

    /**
     * Stores item as currentInfo, then fills the hero panel. The badge shows only when count > 0;
     * the top text is the count string in that case, else the "many" string when selected is set,
     * else "★ " plus the rating unless the rating is "" or "0" (count 0, not selected, rating
     * "7.5" gives "★ 7.5"). Metadata fades in while sliding up 16 px over 450 ms.
     */
    public static void bindDetails(BrandBrowseActivity activity, TrackEntry item) {
        activity.currentInfo = item;
        ((TextView) activity.detailsView.findViewById(R.id.movie_type)).setText(item.isSong ? R.string.tv_series_title
                : R.string.movie_title);

        ((TextView) activity.detailsView.findViewById(R.id.title_movie_text)).setText(item.title);
        TextView badge = activity.detailsView.findViewById(R.id.movie_category);
        TextView tops = activity.detailsView.findViewById(R.id.top_count_badge);
        badge.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);

        if (item.count > 0) {
            tops.setText(activity.getString(R.string.top_series_badge, item.count));
        } else if (item.selected) {
            tops.setText(R.string.top_many_series_badge);
        } else {
            tops.setText(!item.rating.isEmpty() && !"0".equals(item.rating) ? "★ " + item.rating : "");
        }

        View metadata = activity.detailsView.findViewById(R.id.movie_metadata_layout);
        metadata.setAlpha(0f);
        metadata.setTranslationY(16f);
        metadata.animate().alpha(1f).translationY(0f).setDuration(450).start();

        ImageView cover = activity.detailsView.findViewById(R.id.movie_cover);
        ImageView blur = activity.detailsView.findViewById(R.id.blurred_background);
        final String cover_url = item.subtitle;
        // Covers whose subtitle does not start with "http" hide the cover, fade the blur to
        // transparent and stop here, so no image request is made.
        if (!cover_url.startsWith("http")) {
            cover.setVisibility(View.INVISIBLE);
            blur.animate().alpha(0f).setDuration(300).start();
            return;
        }
        cover.setVisibility(View.VISIBLE);

        try {
            // The same URL is loaded twice: 300×450 into the cover view and 200×300 into the blur
            // callback. A failure is only logged, and the text set above stays.
            ImageRequest coverRequest = ImageLoader.get().load(cover_url);
            coverRequest.builder.resize(300, 450);
            coverRequest.centerCrop();
            coverRequest.into(cover, null);
            // Cover leggermente più piccola all'inizio, poi scale-in fluido.
            cover.setAlpha(0f);
            cover.setScaleX(0.92f);
            cover.setScaleY(0.92f);
            cover.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).start();
            activity.coverCallback = new BlurImageCallback(activity, blur, FIRST_INDEX);
            ImageRequest blurRequest = ImageLoader.get().load(cover_url);
            blurRequest.builder.resize(200, 300);
            blurRequest.centerCrop();
            blurRequest.intoTarget(activity.coverCallback);
        } catch (Exception e) {
            Log.e("BrandBrowseActivity", "Error billboard image", e);
        }
    }

    @Override public final void onDestroy() {
        // Passing null drops every pending callback and message on this handler, including
        // auto-scroll and the delayed scroll restore.
        handler.removeCallbacksAndMessages(null);
        if (loadTask != null) loadTask.shutdownExecutor();
        super.onDestroy();
    }
}
