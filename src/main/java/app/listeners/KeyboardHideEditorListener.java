/*
 * Handles the editor action of search and filter text fields across several activities, mostly by
 * hiding the soft keyboard. The action number given at construction decides which activity type
 * the stored BaseActivity is cast to. Some branches act on any editor action, while others act
 * only on IME_ACTION_SEARCH. A few also move focus to a list or grid, and the SearchActivity
 * branch starts the search. The method returns true in every case, so the editor action always
 * counts as handled and the input method's own handling of it does not run.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import base.BaseActivity;

import com.welmetro.rebuild.activity.CatchUpActivity;
import com.welmetro.rebuild.activity.CatchUpLiveActivity;
import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.FilterActivity;
import com.welmetro.rebuild.activity.FilterPlaylistActivity;
import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.PlaylistLiveTvActivity;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;
import com.welmetro.rebuild.activity.SearchActivity;
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

import java.util.Objects;

public final class KeyboardHideEditorListener implements TextView.OnEditorActionListener {

    /**
     * Maps to the activity type: 0 CatchUp, 1 CatchUpLive, 2 Categories, 3 Filter, 4
     * FilterPlaylist, 5 LiveTv, 6 LocalStorage, 7 Movie, 8 PlaylistLiveTv, 9 PlaylistMovie, 10
     * Search, 11 Series, and any other value UsersList; an activity of the wrong type for its
     * number makes the cast throw ClassCastException.
     */
    public final int action;
    public final BaseActivity activity;

    public KeyboardHideEditorListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (action) {
            // This branch hides the keyboard on any editor action, not only search; when nothing
            // has focus there is no window token to use, so nothing is hidden.
            case 0:
                int date = CatchUpActivity.NO_FLAGS;
                CatchUpActivity activity0 = (CatchUpActivity) activity;
                InputMethodManager in0 = (InputMethodManager) activity0.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView0 = activity0.getCurrentFocus();
                if (focusView0 != null) {
                    // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with the forced
                    // flag.
                    in0.hideSoftInputFromWindow(focusView0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 1:
                 date = CatchUpLiveActivity.NO_FLAGS;
                CatchUpLiveActivity activity1 = (CatchUpLiveActivity) activity;
                // Only the search key closes the keyboard here; other actions such as Done or Next
                // do nothing, yet they are still consumed by the true returned at the end.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in1 = (InputMethodManager) activity1.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView1 = activity1.getCurrentFocus();
                    if (focusView1 != null) {
                        in1.hideSoftInputFromWindow(focusView1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case 2:
                date = CategoriesActivity.NO_FLAGS;
                CategoriesActivity activity2 = (CategoriesActivity) activity;
                InputMethodManager in2 = (InputMethodManager) activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView2 = activity2.getCurrentFocus();
                if (focusView2 != null) {
                    in2.hideSoftInputFromWindow(focusView2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Focus moves to the category grid only when a view had focus, so input
                    // carries on from the grid after typing ends.
                    activity2.categoryGrid.requestFocus();
                }
                break;
            case 3:
                date = FilterActivity.DEFAULT_FILTER_TYPE;
                FilterActivity activity3 = (FilterActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in3 = (InputMethodManager) activity3.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView3 = activity3.getCurrentFocus();
                    // With no focused view, requireNonNull throws NullPointerException here
                    // instead of skipping the hide as the null-checked branches do.
                    Objects.requireNonNull(focusView3);
                    in3.hideSoftInputFromWindow(focusView3.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 4:
                date = FilterPlaylistActivity.DEFAULT_PLAYLIST_TYPE;
                FilterPlaylistActivity activity4 = (FilterPlaylistActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in4 = (InputMethodManager) activity4.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView4 = activity4.getCurrentFocus();
                    // Same behavior as the Filter branch: only a search action hides the keyboard,
                    // and a missing focus view throws.
                    Objects.requireNonNull(focusView4);
                    in4.hideSoftInputFromWindow(focusView4.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 5:
                date = LiveTvActivity.defaultCategory;
                LiveTvActivity activity5 = (LiveTvActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in5 = (InputMethodManager) activity5.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView5 = activity5.getCurrentFocus();
                    if (focusView5 != null) {
                        in5.hideSoftInputFromWindow(focusView5.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case 6:
                date = LocalStorageActivity.NO_FLAGS;
                LocalStorageActivity activity6 = (LocalStorageActivity) activity;
                InputMethodManager in6 = (InputMethodManager) activity6.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView6 = activity6.getCurrentFocus();
                if (focusView6 != null) {
                    in6.hideSoftInputFromWindow(focusView6.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Like the Categories branch, focus moves to the file list only when some view
                    // had focus before.
                    activity6.fileList.requestFocus();
                }
                break;
            case 7:
                date = MovieActivity.defaultCategory;
                MovieActivity activity7 = (MovieActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in7 = (InputMethodManager) activity7.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView7 = activity7.getCurrentFocus();
                    if (focusView7 != null) {
                        in7.hideSoftInputFromWindow(focusView7.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case 8:
                date = PlaylistLiveTvActivity.STATE_IDLE;
                PlaylistLiveTvActivity activity8 = (PlaylistLiveTvActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in8 = (InputMethodManager) activity8.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView8 = activity8.getCurrentFocus();
                    // A null focus view throws here as well, ending the handler before anything
                    // else runs.
                    Objects.requireNonNull(focusView8);
                    in8.hideSoftInputFromWindow(focusView8.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 9:
                date = PlaylistMovieActivity.STATE_IDLE;
                PlaylistMovieActivity activity9 = (PlaylistMovieActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in9 = (InputMethodManager) activity9.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView9 = activity9.getCurrentFocus();
                    Objects.requireNonNull(focusView9);
                    in9.hideSoftInputFromWindow(focusView9.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 10:
                date = SearchActivity.NO_FLAGS;
                SearchActivity activity10 = (SearchActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in10 = (InputMethodManager) activity10.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView10 = activity10.getCurrentFocus();
                    Objects.requireNonNull(focusView10);
                    in10.hideSoftInputFromWindow(focusView10.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The search runs only for the search action and only after the keyboard is
                    // hidden; if requireNonNull throws first, no search is started.
                    activity10.runSearch();
                }
                break;
            case 11:
                date = SeriesActivity.INITIAL_STATE;
                SeriesActivity activity11 = (SeriesActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in11 = (InputMethodManager) activity11.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView11 = activity11.getCurrentFocus();
                    if (focusView11 != null) {
                        in11.hideSoftInputFromWindow(focusView11.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            // Any action outside 0 to 11 lands here: the activity is cast to UsersListActivity,
            // the keyboard is hidden on every editor action, and focus moves to the users list
            // when a view had focus.
            default:
                date = UsersListActivity.DEFAULT_MODE;
                UsersListActivity activity12 = (UsersListActivity) activity;
                InputMethodManager in12 = (InputMethodManager) activity12.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView12 = activity12.getCurrentFocus();
                if (focusView12 != null) {
                    in12.hideSoftInputFromWindow(focusView12.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity12.usersList.requestFocus();
                }
                break;
        }
        return true;
    }
}
