/*
 * Drives a portrait browsing screen for one brand: it reads the brand and section from the
 * launching intent and builds a vertical rows list headed by a featured card. It also wires four
 * bottom tabs (featured, categories, search and profile) plus header buttons to numbered listener
 * objects. loadContent starts a load task tagged with an increasing counter, and updateContent
 * renders the catalog field either as rows with a featured item or, when selectedSection is set,
 * as a three-column grid. selectTab, refreshHeader and updateContent share currentTab, section and
 * selectedSection to decide which panel, title and buttons are shown. Opening an item sets a flag
 * that onResume consumes to post delayed work on return.
 */
package com.welmetro.rebuild.activity;

import C.p_2;

import F2.E_2;
import F2.z_2;

import comparators.ItemComparator;

import app.listeners.StreamPhoneCallback;
import app.listeners.DeferredTask2;
import app.listeners.PlaylistLoadTask;
import app.listeners.LayoutChangeHandler;
import app.listeners.ClickDispatcher2;
import app.listeners.StreamPhoneClickListener;
import app.listeners.StreamPhoneLayoutRunnable;
import app.listeners.LayoutObserverListener;
import app.listeners.StreamPhoneCallback2;
import app.listeners.StreamPhoneBitmapCallback;
import app.listeners.FilterTextWatcher;
import app.listeners.ClickDispatcher;

import adapters.MixedListAdapter;
import adapters.RowsAdapter;

import app.common.LoadResult;

import base.BaseActivity;

import app.player2.TrackEntry;
import app.player2.Section;
import app.player2.AppUtils2;
import app.player2.ScaleTouchListener;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import app.media.ScrollListener;

import com.welmetro.rebuild.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class StreamPhoneActivity extends BaseActivity {


    /**
     * Defaults to "home" unless the intent's "type" extra overrides it; compared against "series"
     * and "movies" to pick the header title, which type buttons show, and which date key
     * switchSection checks.
     */
    public String section = "home";
    public StorageHelper session;
    public String brand;
    public int accentColor;

    public DatabaseHelper2 favorites;
    public LinearLayout contentLayout;
    public View featuredView;
    public TrackEntry featuredItem;
    public StreamPhoneBitmapCallback featuredImageCallback;
    public RowsAdapter adapter;
    /**
     * Index 0 to 3, matching the tabFeatured, tabCategories, tabSearch and tabProfile order in
     * selectTab's arrays; 0 is the rows list.
     */
    public int currentTab = 0;
    /**
     * Read through casts as four lists: sections, bannerItems, allItems and favourites.
     */
    public LoadResult catalog = new LoadResult(2);
    public RecyclerView contentList;
    /**
     * When non-null, updateContent shows only this section's items in a grid and the header shows
     * its title; switchSection resets it to null.
     */
    public Section selectedSection;
    /**
     * Backing list of the rows adapter; updateContent clears and refills it in place rather than
     * reassigning it, then notifies the adapter.
     */
    public final ArrayList<Object> displayedItems = new ArrayList<>();
    public PlaylistLoadTask contentLoadTask;
    /**
     * Pre-incremented by each loadContent call, so every load task receives a distinct, increasing
     * number starting at 1.
     */
    public int loadCounter = 0;
    /**
     * Set just before starting the player or a details screen; onResume resets it and posts
     * delayed work only when it was set.
     */
    public boolean returningFromDetails = false;
    /**
     * refreshHeader hides btnMovies when this is false, and btnSeries when seriesTabEnabled is
     * false.
     */
    public boolean movieTabEnabled = true;
    public boolean seriesTabEnabled = true;
    /**
     * Bound to the main looper; onDestroy removes every pending callback on it, so the delayed
     * runnable from onResume does not fire after destruction.
     */
    public final android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Applied to contentLayout only while tab 0 is active; the other tabs get black.
     */
    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Shared click listener for the category, search and watch-history list adapters.
     */
    public final StreamPhoneCallback2 itemClickListener = new StreamPhoneCallback2(this, 1);

    public static final int DEFAULT_PAGE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_stream_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the short-side measurement below is normally the width.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppUtils2.applyRtlIfNeeded(this);
        app.player2.AppUtils2.applyScreenshotSetting(this);
        app.player2.AppUtils2.hideStatusBar(this);


        brand = getIntent().getStringExtra("brand");
        // Missing brand falls back to "netflix"; the brand drives the accent color and titles and
        // is forwarded as the "stream_ui" extra to every screen opened from here.
        if (brand == null) brand = "netflix";

        String sec = getIntent().getStringExtra("type");
        if (sec != null) section = sec;

        accentColor = AppUtils2.getBrandColor(brand);

        favorites = new DatabaseHelper2(this);
        session = new StorageHelper(this, 1);
        contentLayout = findViewById(R.id.contentLayout);

        // The logo shows only the first character of the brand title; the isEmpty check avoids
        // substring on an empty title.
        String logoText = AppUtils2.getBrandTitle(this, brand);
        ((TextView) findViewById(R.id.logoText)).setText(logoText.isEmpty() ? "" : logoText.substring(0, 1));
        ((TextView) findViewById(R.id.logoText)).setTextColor(accentColor);

        String user = session.getUserName();
        if (user == null) user = "";
        // Avatar letter is the user name's first character upper-cased, e.g. "alice" gives "A"; a
        // null or empty name shows a bullet.
        String letter = user.isEmpty() ? "\u2022" : user.substring(0, 1).toUpperCase(Locale.getDefault());
        ((TextView) findViewById(R.id.headerProfileAvatar)).setText(letter);
        ((TextView) findViewById(R.id.tabProfileAvatar)).setText(letter);
        // Welcome text with the brand title
        String bouquetForWelcome = AppUtils2.getBrandTitle(this, brand);
        // Titles of two or more capitals and spaces only become capital-first, e.g. "NETFLIX"
        // becomes "Netflix"; any lowercase letter or digit fails the pattern and leaves the title
        // unchanged.
        if (bouquetForWelcome.matches("[A-Z ]{2,}"))
            bouquetForWelcome = bouquetForWelcome.charAt(0) + bouquetForWelcome.substring(1).toLowerCase(java.util.Locale.ROOT);
        ((TextView) findViewById(R.id.textWelcome)).setText(getString(R.string.welcome_back, bouquetForWelcome));

        contentList = findViewById(R.id.contentList);
        contentList.setItemAnimator(null);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with contentList as parent only for layout params (attach is false); the view
        // is handed to RowsAdapter below as its header.
        featuredView = LayoutInflater.from(this).inflate(R.layout.item_featured, contentList, false);

        int screenShortSide = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        String bTitle = AppUtils2.getBrandTitle(this, brand);
        ((TextView) featuredView.findViewById(R.id.fPlaceHolderInitial)).setText(bTitle.isEmpty() ? "" : bTitle.substring(0, 1));
        View mainCard = featuredView.findViewById(R.id.mainCard);
        android.view.ViewGroup.LayoutParams lpFeat = mainCard.getLayoutParams();
        // Card height is 1.36 times the short screen side minus 32dp, e.g. 1080 px at density 3
        // gives (1080 - 96) * 1.36 = 1338 px.
        lpFeat.height = (int) ((screenShortSide - (32 * getResources().getDisplayMetrics().density)) * 1.36f);
        mainCard.setLayoutParams(lpFeat);
        // Clips children to the card background's outline so the poster follows its shape.
        mainCard.setClipToOutline(true);

        mainCard.setOnClickListener(new StreamPhoneClickListener(this, 2));
        featuredView.findViewById(R.id.btnPlay).setOnClickListener(new StreamPhoneClickListener(this, 3));
        featuredView.findViewById(R.id.btnFavorite).setOnClickListener(new StreamPhoneClickListener(this, 4));

        featuredView.findViewById(R.id.btnPlay).setOnTouchListener(new ScaleTouchListener(0, featuredView.findViewById(R.id.btnPlay)));
        featuredView.findViewById(R.id.btnFavorite).setOnTouchListener(new ScaleTouchListener(0, featuredView.findViewById(R.id.btnFavorite)));
        // The rows adapter receives the featured view, the shared displayedItems list, the accent
        // color and its own item callback.
        adapter = new RowsAdapter(featuredView, displayedItems, accentColor, new StreamPhoneCallback2(this, 0));
        adapter.scale = 1.32f;
        // Replaces the vertical manager set earlier with another vertical one; updateContent later
        // swaps in a grid manager when a section is selected.
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setAdapter(adapter);

        contentList.addOnScrollListener(new ScrollListener(2, this));

        findViewById(R.id.btnPlaylists).setOnClickListener(new StreamPhoneClickListener(this, 9));
        findViewById(R.id.btnLive).setOnClickListener(new StreamPhoneClickListener(this, 10));
        findViewById(R.id.btnAccount).setOnClickListener(new StreamPhoneClickListener(this, 11));
        // The live button is shown only when the session reports live content as enabled.
        findViewById(R.id.btnLive).setVisibility(session.isLiveEnabled() ? View.VISIBLE : View.GONE);

        findViewById(R.id.btnSeries).setOnClickListener(new StreamPhoneClickListener(this, 12));
        findViewById(R.id.btnMovies).setOnClickListener(new StreamPhoneClickListener(this, 13));
        findViewById(R.id.btnRefresh).setOnClickListener(new StreamPhoneClickListener(this, 14));
        findViewById(R.id.headerBadge).setOnClickListener(new StreamPhoneClickListener(this, 15));

        findViewById(R.id.btnBack).setOnClickListener(new StreamPhoneClickListener(this, 0));
        findViewById(R.id.promoBanner).setOnClickListener(new StreamPhoneClickListener(this, 1));

        HorizontalScrollView hsv = findViewById(R.id.contentHeaderScroll);
        // Observes layout passes of the horizontal header scroller; refreshHeader also posts
        // deferred work to the same view.
        hsv.getViewTreeObserver().addOnGlobalLayoutListener(new app.listeners.LayoutObserverListener(0, hsv));

        findViewById(R.id.tabFeatured).setOnClickListener(new StreamPhoneClickListener(this, 5));
        findViewById(R.id.tabCategories).setOnClickListener(new StreamPhoneClickListener(this, 6));
        findViewById(R.id.tabSearch).setOnClickListener(new StreamPhoneClickListener(this, 7));
        findViewById(R.id.tabProfile).setOnClickListener(new StreamPhoneClickListener(this, 8));

        // Apply accent color to avatars
        android.content.res.ColorStateList tint = android.content.res.ColorStateList.valueOf(accentColor);
        findViewById(R.id.headerProfileAvatar).setBackgroundTintList(tint);
        findViewById(R.id.tabProfileAvatar).setBackgroundTintList(tint);

        RecyclerView searchList = findViewById(R.id.searchResultsList);
        searchList.setLayoutManager(new LinearLayoutManager(this));

        EditText searchInput = findViewById(R.id.searchInput);
        searchInput.addTextChangedListener(new FilterTextWatcher(this, 12));
        // The clear button's listener receives the search input it acts on.
        findViewById(R.id.searchClearBtn).setOnClickListener(new ClickDispatcher2(this, 8, searchInput));

        RecyclerView miniRecent = findViewById(R.id.historyList);
        miniRecent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView miniPop = findViewById(R.id.favSectionList);
        miniPop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // updateContent reads contentLayout's height as the list's top padding, so header layout
        // changes are observed here.
        contentLayout.addOnLayoutChangeListener(new LayoutChangeHandler(0, this));

        // Back press handling
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 14));

        // Runs last, after every view and listener above exists.
        loadContent();
    }

    public final void loadContent() {
        // Shuts down the previous task's executor before a new load starts, so overlapping
        // refreshes do not keep running side by side.
        if (contentLoadTask != null) contentLoadTask.shutdownExecutor();
        ProgressBar pb = findViewById(R.id.progressLoading);
        int myTask = ++loadCounter;
        contentLoadTask = new PlaylistLoadTask(this, pb, section, myTask, 1);
        contentLoadTask.start2();
    }

    public final void switchSection(String newSection) {
        hideBanner();
        // Choosing the current section while no section grid is open only scrolls to the top;
        // nothing is reloaded.
        if (newSection.equals(section) && selectedSection == null) {
            contentList.smoothScrollToPosition(0);
            return;
        }
        selectedSection = null;

        // "series" needs only series, "movies" needs only movies, and any other value such as
        // "home" needs both.
        boolean needMovies = !"series".equals(newSection);
        boolean needSeries = !"movies".equals(newSection);

        // Checks the movie date key whenever movies are needed, e.g. "home" uses "date_movies" and
        // "series" uses "date_series".
        String prefKey = needMovies ? "date_movies" : "date_series";
        app.player2.AppUtils2.loadCatalogIfNeeded(this, prefKey,
                new StreamPhoneCallback(this, newSection, needMovies, needSeries));
    }

    public final void updateContent() {
        refreshHeader();

        // Grid branch: three columns over the selected section's items, with the header height as
        // top padding and 10dp sides, e.g. density 2.75 gives 27 px. It returns early, so the rows
        // list and featured card are left untouched.
        if (selectedSection != null) {
            GridLayoutManager gl = new GridLayoutManager(this, 3);
            contentList.setLayoutManager(gl);
            contentList.setAdapter(adapter.createGridAdapter(selectedSection.items));
            
            int p = (int) (10 * getResources().getDisplayMetrics().density);
            int h = contentLayout.getHeight();
            contentList.setPadding(p, h, p, contentList.getPaddingBottom());
            showGradient(Color.BLACK);
            return;
        }

        contentList.setPadding(0, contentLayout.getHeight(), 0, contentList.getPaddingBottom());
        // GridLayoutManager extends LinearLayoutManager, so the second check is needed to replace
        // a grid left over from a selected section.
        if (!(contentList.getLayoutManager() instanceof LinearLayoutManager) || contentList.getLayoutManager() instanceof GridLayoutManager) {
            contentList.setLayoutManager(new LinearLayoutManager(this));
        }
        contentList.setAdapter(adapter);
        displayedItems.clear();
        // The rows list always shows every catalog section; the featured view is the adapter's
        // header, not one of these items.
        displayedItems.addAll((ArrayList<Section>) catalog.sections);
        adapter.notifyDataSetChanged();

        // Featured item
        if (!((ArrayList<TrackEntry>) catalog.bannerItems).isEmpty()) {
            TrackEntry freshPick = null;
            // Keeps the current featured item across reloads by matching isSeries and id against
            // allItems, not just bannerItems, so it survives even if it is no longer a banner.
            if (featuredItem != null) {
                // Keep the same item if it is still in the catalog (matched by type and id)
                for (TrackEntry e : (ArrayList<TrackEntry>) catalog.allItems) {
                    if (e.isSeries == featuredItem.isSeries && e.id.equals(featuredItem.id)) {
                        freshPick = e;
                        break;
                    }
                }
            }
            if (freshPick == null) {
                // Not found or first load: pick a random banner item
                freshPick = ((ArrayList<TrackEntry>) catalog.bannerItems).get(new java.util.Random().nextInt(((ArrayList<TrackEntry>) catalog.bannerItems).size()));
            }
            featuredItem = freshPick;
            ((TextView) featuredView.findViewById(R.id.fTitle)).setText(freshPick.name);

            boolean isSeries = freshPick.isSeries;
            String typeStr = getString(isSeries ? R.string.component_tv_series : R.string.component_movie);
            StringBuilder metaStr = new StringBuilder(typeStr);
            // Meta line is the type name, then extraInfo if non-empty, then the season count if
            // above zero, joined by spaced bullets.
            if (!freshPick.extraInfo.isEmpty()) {
                metaStr.append("  \u2022  ").append(freshPick.extraInfo);
            }
            if (freshPick.seasonCount > 0) {
                metaStr.append("  \u2022  ").append(getString(R.string.format_season_count, freshPick.seasonCount));
            }
            ((TextView) featuredView.findViewById(R.id.fMeta)).setText(metaStr);
            ((TextView) featuredView.findViewById(R.id.fBadge)).setText(isSeries ? R.string.badge_new_series : R.string.badge_new_tag);
            // Refreshes the star for the newly chosen item before its artwork loads.
            updateFavoriteIcon();

            ImageView bg = featuredView.findViewById(R.id.fBg);
            ImageView logo = featuredView.findViewById(R.id.fLogo);
            TextView phTextView = featuredView.findViewById(R.id.fPlaceHolderInitial);
            phTextView.setVisibility(View.GONE);

            String posterUrl = freshPick.imageUrl;
            // Any URL not starting with "http" (https also matches) skips loading: it shows the
            // brand initial and a dark grey gradient instead.
            if (!posterUrl.startsWith("http")) {
                bg.setImageDrawable(null);
                logo.setVisibility(View.GONE);
                phTextView.setVisibility(View.VISIBLE);
                showGradient(0xFF2B2B2B);
            } else {
                // The callback receives the background and logo views that the loaded bitmap is
                // meant for.
                featuredImageCallback = new StreamPhoneBitmapCallback(this, bg, logo);
                try {
                    E_2 req = z_2.d().e(posterUrl);
                    req.b.c(600, 900);
                    req.a();
                    req.e(featuredImageCallback);
                } catch (Exception ex) {
                    // Failures while building or starting the request are only logged; the
                    // placeholder stays hidden and the previous image remains.
                    android.util.Log.e("StreamPhoneActivity", "Error billboard", ex);
                }
            }
        }
    }

    public final void showGradient(int color) {
        // Keeps the color's RGB and sets alpha 0x99 (153/255, about 60%), e.g. 0xFF2B2B2B becomes
        // 0x992B2B2B.
        int transparent = (0x00FFFFFF & color) | 0x99000000; // Same color at 60% alpha
        int[] colors = new int[]{color, transparent, android.graphics.Color.BLACK};
        android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors);
        
        View overlay = findViewById(R.id.gradientOverlay);
        overlay.setBackground(gd);
        // Each call restarts the fade from fully transparent to opaque over 500 ms.
        overlay.setAlpha(0f);
        overlay.animate().alpha(1f).setDuration(500).start();
    }

    public final void refreshHeader() {
        // Deferred work on the header scroll view
        HorizontalScrollView hsv = findViewById(R.id.contentHeaderScroll);
        // Posted so the header scroller's task runs after the current layout pass.
        hsv.post(new DeferredTask2(1, hsv));

        TextView headerTitle = findViewById(R.id.headerTitle);

        // Show/hide specific UI parts based on current tab
        findViewById(R.id.contentHeaderScroll).setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
        // The profile tab swaps the logo for the avatar.
        findViewById(R.id.logoText).setVisibility(currentTab == 3 ? View.GONE : View.VISIBLE);
        findViewById(R.id.headerProfileAvatar).setVisibility(currentTab == 3 ? View.VISIBLE : View.GONE);
        if (currentTab == 1) headerTitle.setText(R.string.tab_categories);
        else if (currentTab == 2) headerTitle.setText(R.string.search_hint);
        else if (currentTab == 3) headerTitle.setText(session.getUserName());
        else {
            // On tabs other than 1 to 3, an open section's title wins over the section-type title.
            if (selectedSection != null)
                headerTitle.setText(selectedSection.title);
            else {
                headerTitle.setText("series".equals(section) ? R.string.component_tv_series
                        : "movies".equals(section) ? R.string.component_movie
                        : R.string.tab_content);
            }
        }

        // Only the plain home view hides the back button and shows the refresh button.
        boolean isHome = "home".equals(section) && selectedSection == null;
        findViewById(R.id.btnBack).setVisibility(isHome ? View.GONE : View.VISIBLE);

        View seriesMoviesBg = findViewById(R.id.btnSeries);
        View btnMovies = findViewById(R.id.btnMovies);

        seriesMoviesBg.setSelected("series".equals(section));
        btnMovies.setSelected("movies".equals(section));

        // Each type button is hidden inside the other type's section or when disabled, e.g. in
        // "home" both show.
        seriesMoviesBg.setVisibility("movies".equals(section) || !seriesTabEnabled ? View.GONE : View.VISIBLE);
        btnMovies.setVisibility("series".equals(section) || !movieTabEnabled ? View.GONE : View.VISIBLE);

        findViewById(R.id.btnRefresh).setVisibility(isHome ? View.VISIBLE : View.GONE);

        TextView badgeText = findViewById(R.id.badgeText);
        // The badge reads "featured" until a section is selected, then that section's title, and
        // is marked selected as well.
        badgeText.setText(selectedSection == null ? getString(R.string.tab_featured) : selectedSection.title);

        findViewById(R.id.headerBadge).setSelected(selectedSection != null);
    }

    public final void updateFavoriteIcon() {
        // Nothing to update before the first featured item has been chosen.
        if (featuredItem == null) return;
        ImageView icon = featuredView.findViewById(R.id.btnFavIcon);
        icon.setImageResource(isFavorite(featuredItem) ? R.drawable.ic_star_selected : R.drawable.ic_star_unselected);
    }

    public final boolean isFavorite(TrackEntry item) {
        // Series and movies are checked against separate favorite stores keyed by id.
        return item.isSeries ?
                favorites.isSeriesFavorite("fav_series", item.id) :
                favorites.isMovieFavorite("fav_movie", item.id);
    }

    public final void selectTab(int index) {
        hideBanner(); currentTab = index;
        int[] tabIds = {R.id.tabFeatured, R.id.tabCategories, R.id.tabSearch, R.id.tabProfile};
        // Exactly one tab is marked selected, the one matching index.
        for (int i = 0; i < 4; i++) findViewById(tabIds[i]).setSelected(i == currentTab);

        View[] panels = {contentList, findViewById(R.id.categoryMainList), findViewById(R.id.searchContainer), findViewById(R.id.profileContainer)};
        for (int i = 0; i < 4; i++) {
            boolean active = (i == currentTab);
            // Fades a panel in only when it goes from hidden to shown; reselecting the visible tab
            // does not animate.
            if (active && panels[i].getVisibility() != View.VISIBLE) {
                panels[i].setAlpha(0f);
                panels[i].animate().alpha(1f).setDuration(200).start();
            }
            panels[i].setVisibility(active ? View.VISIBLE : View.GONE);
        }

        findViewById(R.id.gradientOverlay).setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
        // The gradient overlay and the custom background apply only to tab 0.
        contentLayout.setBackgroundColor(currentTab == 0 ? backgroundColor : Color.BLACK);

        if (currentTab == 1) {
            RecyclerView cList = findViewById(R.id.categoryMainList);
            // Copies allItems so sorting does not reorder the catalog, then keeps at most 60
            // entries.
            ArrayList<Object> catItems = new ArrayList<>((ArrayList<TrackEntry>) catalog.allItems);
            Collections.sort(catItems, new ItemComparator(10));
            if (catItems.size() > 60) catItems = new ArrayList<>(catItems.subList(0, 60));
            // A layout manager is assigned once; later visits only swap the adapter.
            if (cList.getLayoutManager() == null) cList.setLayoutManager(new LinearLayoutManager(this));
            cList.setAdapter(new MixedListAdapter(catItems, 0, accentColor, itemClickListener));
        } else if (currentTab == 2) {
            // Reruns the filter with the text already in the box, so results reflect catalog
            // changes since the last visit.
            String q = ((EditText) findViewById(R.id.searchInput)).getText().toString();
            applySearchFilter(q);
        } else if (currentTab == 3) {
            // Watch history
            ArrayList<Object> history = new ArrayList<>();
            // Items of every section whose column value is 2 are merged into one history row; an
            // empty result hides its title and list.
            for (Section s : (ArrayList<Section>) catalog.sections) { 
                // Sections with display mode 2 are the watch history
                if (s.column == 2) { 
                    history.addAll(s.items); 
                } 
            }
            findViewById(R.id.historyTitle).setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
            RecyclerView historyRV = findViewById(R.id.historyList);
            historyRV.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
            historyRV.setAdapter(new MixedListAdapter(history, 1, accentColor, itemClickListener));

            // Favorites
            RecyclerView favSectionRV = findViewById(R.id.favSectionList);
            // This adapter has an unattached View and an empty list and is used only to build the
            // favorites grid. Its scale matches the main rows adapter.
            RowsAdapter favAdapter = new RowsAdapter(new View(this), new ArrayList<>(), accentColor, new StreamPhoneCallback2(this, 2));
            // Matches the main rows adapter's scale so favorite tiles share the same size.
            favAdapter.scale = 1.32f;
            favSectionRV.setAdapter(favAdapter.createGridAdapter((ArrayList<TrackEntry>) catalog.favourites));
            View emptyFavoritesMsg = findViewById(R.id.emptyFavoritesMsg);
            // The empty-favorites message shows only when the favourites list is empty.
            emptyFavoritesMsg.setVisibility(((ArrayList<TrackEntry>) catalog.favourites).isEmpty() ? View.VISIBLE : View.GONE);

        } else {
            // Remaining case (tab 0) hides the soft keyboard the search tab may have opened.
            EditText input = findViewById(R.id.searchInput);
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        // Runs last so the header reads the new currentTab.
        refreshHeader();
    }

    public final void applySearchFilter(String filter) {
        // An empty query after trimming lists the first 30 items after sorting by the recency
        // comparator; otherwise names are matched as lowercase substrings, e.g. "star" matches
        // "Star Trek" and "Lodestar".
        String q = filter.trim().toLowerCase(Locale.getDefault());
        ArrayList<Object> res = new ArrayList<>();
        if (q.isEmpty()) {
            ArrayList<Object> recent = new ArrayList<>((ArrayList<TrackEntry>) catalog.allItems);
            Collections.sort(recent, new ItemComparator(11));
            res.addAll(recent.subList(0, Math.min(30, recent.size())));
        } else {
            for (TrackEntry item : (ArrayList<TrackEntry>) catalog.allItems) { if (item.name.toLowerCase(Locale.getDefault()).contains(q)) res.add(item); }
        }
        TextView tHeader = findViewById(R.id.searchResultsTitle);
        // Title is the favorites label for an empty query, a no-results text, or the match count.
        tHeader.setText(q.isEmpty() ? getString(R.string.nav_favorites) : (res.isEmpty() ? getString(R.string.no_search_results) : getString(R.string.bouquet_found_format, res.size())));
        RecyclerView rv = findViewById(R.id.searchResultsList);
        rv.setAdapter(new MixedListAdapter(res, 0, accentColor, itemClickListener));
    }

    public final void openItem(TrackEntry e) {
        // Movies with a container play directly, everything else opens details
        if (!e.isSeries && !e.container.isEmpty()) {
            Intent intent = new Intent(this, PlayerMovieActivity.class);
            intent.putExtra("stream_id", e.id);
            intent.putExtra("movie_name", e.name);
            intent.putExtra("container", e.container);
            intent.putExtra("stream_rating", e.rating);
            intent.putExtra("stream_icon", e.imageUrl);
            intent.putExtra("stream_ui", brand);
            // Both paths set the flag before starting, so onResume knows to post its delayed work.
            returningFromDetails = true;
            startActivity(intent);
        } else {
            openDetails(e);
        }
    }
    public final void openDetails(TrackEntry e) {
        Intent i;
        // Series and movie details use different extra keys; both receive the brand as
        // "stream_ui".
        if (e.isSeries) {
            // Series
            i = new Intent(this, DetailsSeriesActivity.class);
            i.putExtra("series_id", e.id);
            i.putExtra("series_name", e.name);
            i.putExtra("series_rating", e.rating);
            i.putExtra("series_cover", e.imageUrl);
        } else {
            // Movie
            i = new Intent(this, DetailsMovieActivity.class);
            i.putExtra("stream_id", e.id);
            i.putExtra("stream_name", e.name);
            i.putExtra("stream_icon", e.imageUrl);
            i.putExtra("stream_rating", e.rating);
        }
        i.putExtra("stream_ui", brand);
        returningFromDetails = true;
        startActivity(i);
    }

    public final void addCategoryOption(LinearLayout container, String label, Section category) {
        TextView option = new TextView(this);
        option.setText(label);
        // Compared by reference with selectedSection; the selected option is white and bold, the
        // rest 85% white and regular.
        option.setTextColor(category == selectedSection ? Color.WHITE : 0xD9FFFFFF);
        option.setTextSize(18f);
        option.setTypeface(p_2.b(this, category == selectedSection ? R.font.font_bold : R.font.font_regular));
        // 12dp vertical and 24dp horizontal padding, e.g. density 2 gives 24 and 48 px.
        int pad = (int) (getResources().getDisplayMetrics().density * 12f);
        int padHorizontal = pad * 2;
        option.setPadding(padHorizontal, pad, padHorizontal, pad);
        option.setGravity(Gravity.START);
        option.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        option.setBackgroundResource(R.drawable.bg_category_option);
        option.setFocusable(true);
        // The listener receives the section this option stands for.
        option.setOnClickListener(new ClickDispatcher2(this, 7, category));
        container.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    public final void hideBanner() {
        // Called at the start of switchSection and selectTab, so any navigation dismisses the
        // promo banner.
        findViewById(R.id.promoBanner).setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null); // Drop all pending callbacks
        // Stops a load still in progress so it does not outlive the activity.
        if (contentLoadTask != null) contentLoadTask.shutdownExecutor();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning from details or player
        if (returningFromDetails) {
            returningFromDetails = false;
            // Runs 900 ms after resume, and only on return from the player or a details screen.
            uiHandler.postDelayed(new StreamPhoneLayoutRunnable(this, 1), 900);
        }
        // Runs on every resume so the star matches the favorites store after any other screen.
        updateFavoriteIcon();
    }

}
