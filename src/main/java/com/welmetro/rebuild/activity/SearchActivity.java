/*
 * Runs the search screen. The user types a query, and runSearch starts one loader task chosen by
 * the "page" string that onCreate read from the launching intent. Each task gets this activity
 * wrapped in a SearchActivityCallbacks. onCreate must run before runSearch or updateEmptyState,
 * because it assigns the page, input, results list and state container fields those methods read.
 * updateEmptyState switches between the six-column results grid and a placeholder held in the
 * state container.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;

import app.listeners.KeyboardHideEditorListener;
import app.listeners.SearchActivityCallbacks;
import app.listeners.SearchClickListener;

import base.BaseActivity;

import app.content.ContentLoadTask;
import app.content.SeriesSearchTask;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import com.welmetro.rebuild.R;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SearchActivity extends BaseActivity {

    private static final int ZERO_INDEX = 0, FIRST_INDEX = 1;
    public static final int FLAGS = 0, NO_FLAGS = 0;
    /**
     * Content category taken from the intent extra "page"; getStringExtra gives null when the
     * extra is absent.
     */
    public String page;
    public ProgressBar loadingBar;
    public FrameLayout stateContainer;
    public RecyclerView resultsList;
    public EditText searchInput;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    public final void runSearch() {
        // The text is read when runSearch is called, so each search uses whatever is in the field
        // at that moment.
        String query = searchInput.getText().toString();
        // Live and Movie differ from their Playlist variants only in the Boolean passed to
        // ContentLoadTask. The Movie pair also passes a zero byte and a different callbacks index.
        // A page value matching none of the five cases starts no task.
        switch (page) {
            case "Live":
                new ContentLoadTask(this, Boolean.FALSE, query, new SearchActivityCallbacks(this, 2)).start2();
                break;
            case "LivePlaylist":
                new ContentLoadTask(this, Boolean.TRUE, query, new SearchActivityCallbacks(this, 2)).start2();
                break;
            case "MoviePlaylist":
                new ContentLoadTask(this, Boolean.TRUE, query, new SearchActivityCallbacks(this, FIRST_INDEX), (byte) ZERO_INDEX).start2();
                break;
            case "Movie":
                new ContentLoadTask(this, Boolean.FALSE, query, new SearchActivityCallbacks(this, FIRST_INDEX), (byte) ZERO_INDEX).start2();
                break;
            case "Series":
                // Series uses its own task type, which takes no Boolean flag.
                new SeriesSearchTask(this, query, new SearchActivityCallbacks(this, ZERO_INDEX)).start2();
                break;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.screen_background).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.search_close_btn).setOnClickListener(new SearchClickListener(this, ZERO_INDEX));
        // On TV the close button is set to GONE, so it takes no space in the layout.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.search_close_btn).setVisibility(View.GONE);
        }
        page = getIntent().getStringExtra("page");
        loadingBar = findViewById(R.id.loading_progress);
        stateContainer = findViewById(R.id.search_state_container);
        resultsList = findViewById(R.id.search_results);
        // The span count of 1 given to the constructor is replaced by 6 on the next line, so
        // results lay out six per row; for example, 14 results fill three rows, and the last row
        // holds two.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanCount(6);
        resultsList.setLayoutManager(layoutManager);
        resultsList.setItemAnimator(new FadeItemAnimator());
        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new KeyboardHideEditorListener(this, 10));
        // On TV, focus starts in the query field, so a remote can type without first moving to it.
        if (AppUtils.isTv(this)) {
            searchInput.requestFocus();
        }
        findViewById(R.id.search_go_btn).setOnClickListener(new SearchClickListener(this, FIRST_INDEX));
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        // Only key-down events are handled here; key-up and other actions fall through to super.
        switch (keyEvent.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    // Back closes the search screen directly instead of passing the key on.
                    case KeyEvent.KEYCODE_BACK:
                        finish();
                        return true;
                    case KeyEvent.KEYCODE_HOME:
                        AppUtils.openSettings(this);
                        return true;
                }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Shows the results list when {@code isEmpty} is false; otherwise shows
     * the empty-results placeholder instead.
     *
     * @param isEmpty whether the placeholder should be shown
     */
    public final void updateEmptyState(Boolean isEmpty) {
        // Because the test compares against Boolean.FALSE, a null argument is treated like true
        // and shows the placeholder.
        if (!Boolean.FALSE.equals(isEmpty)) {
            resultsList.setVisibility(View.GONE);
            stateContainer.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated empty results from stacking several
            // placeholders inside it.
            stateContainer.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // With a null parent, the placeholder's root layout attributes from the XML are not
            // kept; addView then applies the container's default layout parameters.
            @SuppressLint("InflateParams")
            View emptyView = layoutInflater.inflate(R.layout.search_empty_results, null);

            emptyView.findViewById(R.id.empty_retry).setVisibility(View.GONE);
            stateContainer.addView(emptyView);
        } else {
            resultsList.setVisibility(View.VISIBLE);
            stateContainer.setVisibility(View.GONE);
        }
    }
}
