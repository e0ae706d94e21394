/*
 * Routes each keystroke from a search field to the list filter of one screen, chosen by an integer
 * mode fixed at construction. Only onTextChanged does any work; the before and after callbacks
 * return at once for every mode. For most modes the target activity is cast to one concrete class,
 * its adapter field is read, a filter runs on the current text, and the adapter is refreshed.
 * Modes 0 and 12 pass the text straight to a method on the activity.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import adapters.CategoryAdapter;
import adapters.ChannelListAdapter;
import adapters.ItemFilter;
import adapters.MixedItemAdapter;
import adapters.UserListAdapter;
import base.BaseActivity;
import com.welmetro.rebuild.activity.BrandBrowseActivity;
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
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

// Forwards search input to the list filter of the activity selected by mode.
public final class FilterTextWatcher implements TextWatcher {
    /**
     * Selects the activity type and adapter. Values 0 to 12 have their own branch and any other
     * value falls to the user-list branch, so mode and target must match or the cast fails.
     */
    public final int mode;
    /**
     * Held as the base type and cast per mode in onTextChanged. A mismatched pair throws
     * ClassCastException on the first keystroke, not at construction.
     */
    public final BaseActivity target;

    public FilterTextWatcher(BaseActivity activity, int i) {
        mode = i;
        target = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // No mode has a case here, so the method does nothing; the filtering happens in
        // onTextChanged.
        switch (mode) {
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (mode) {
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The full current text, not just the changed span, goes to the filter each time, so the
        // result always matches the whole field. For example, typing "ne" after "n" filters by
        // "ne".
        switch (mode) {
            case 0:
                ((BrandBrowseActivity) target).filterSearch(charSequence.toString());
                return;
            case 1:
                CatchUpActivity catchUpActivity = (CatchUpActivity) target;
                ChannelListAdapter channelListAdapter = catchUpActivity.adapter;
                // The adapter may not exist yet, for example before its data has loaded;
                // keystrokes are then ignored and are not replayed later.
                if (channelListAdapter != null) {
                    // The filter is created on the first keystroke and kept on the adapter, so
                    // later keystrokes reuse the same instance.
                    if (channelListAdapter.itemFilter == null) {
                        channelListAdapter.itemFilter = new ItemFilter(channelListAdapter, 0);
                    }
                    channelListAdapter.itemFilter.filter(charSequence.toString());
                    // Refresh runs straight after filter() returns, so it shows whatever the
                    // adapter holds at that moment.
                    catchUpActivity.adapter.refresh();
                }
                return;
            case 2:
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) target;
                MixedItemAdapter mixedItemAdapter = catchUpLiveActivity.liveAdapter;
                if (mixedItemAdapter != null) {
                    // This adapter keeps its filter in the listener field, so the filter is cast
                    // back to ItemFilter before use.
                    if (mixedItemAdapter.listener == null) {
                        mixedItemAdapter.listener = new ItemFilter(mixedItemAdapter, 2);
                    }
                    ((ItemFilter) mixedItemAdapter.listener).filter(charSequence.toString());
                    catchUpLiveActivity.liveAdapter.refresh();
                }
                return;
            case 3:
                CategoriesActivity categoriesActivity = (CategoriesActivity) target;
                ChannelListAdapter channelListAdapter2 = categoriesActivity.adapter;
                if (channelListAdapter2 != null) {
                    if (channelListAdapter2.itemFilter == null) {
                        channelListAdapter2.itemFilter = new ItemFilter(channelListAdapter2, 0);
                    }
                    channelListAdapter2.itemFilter.filter(charSequence.toString());
                    categoriesActivity.adapter.refresh();
                }
                return;
            case 4:
                FilterActivity filterActivity = (FilterActivity) target;
                CategoryAdapter categoryAdapter = filterActivity.filterAdapter;
                if (categoryAdapter != null) {
                    // CategoryAdapter supplies its own filter through obtainFilter, so no lazy
                    // creation is needed here. Modes 5, 6, 8, 9, 10 and 11 follow the same pattern
                    // on their own adapter fields.
                    categoryAdapter.obtainFilter().filter(charSequence.toString());
                    filterActivity.filterAdapter.refresh();
                }
                return;
            case 5:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) target;
                CategoryAdapter categoryAdapter2 = filterPlaylistActivity.filterAdapter;
                if (categoryAdapter2 != null) {
                    categoryAdapter2.obtainFilter().filter(charSequence.toString());
                    filterPlaylistActivity.filterAdapter.refresh();
                }
                return;
            case 6:
                LiveTvActivity liveTvActivity = (LiveTvActivity) target;
                CategoryAdapter categoryAdapter3 = liveTvActivity.categoryAdapter;
                if (categoryAdapter3 != null) {
                    categoryAdapter3.obtainFilter().filter(charSequence.toString());
                    liveTvActivity.categoryAdapter.refresh();
                }
                return;
            case 7:
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) target;
                MixedItemAdapter mixedItemAdapter2 = localStorageActivity.storageHelper;
                if (mixedItemAdapter2 != null) {
                    // Here the filter is cached in the adapter's helper field, with a different
                    // constructor argument from the catch-up modes.
                    if (mixedItemAdapter2.helper == null) {
                        mixedItemAdapter2.helper = new ItemFilter(mixedItemAdapter2, 4);
                    }
                    ((ItemFilter) mixedItemAdapter2.helper).filter(charSequence.toString());
                    localStorageActivity.storageHelper.refresh();
                }
                return;
            case 8:
                MovieActivity movieActivity = (MovieActivity) target;
                CategoryAdapter categoryAdapter4 = movieActivity.categoryAdapter;
                if (categoryAdapter4 != null) {
                    categoryAdapter4.obtainFilter().filter(charSequence.toString());
                    movieActivity.categoryAdapter.refresh();
                }
                return;
            case 9:
                PlaylistLiveTvActivity playlistLiveTvActivity = (PlaylistLiveTvActivity) target;
                CategoryAdapter categoryAdapter5 = playlistLiveTvActivity.categoryAdapter;
                if (categoryAdapter5 != null) {
                    categoryAdapter5.obtainFilter().filter(charSequence.toString());
                    playlistLiveTvActivity.categoryAdapter.refresh();
                }
                return;
            case 10:
                PlaylistMovieActivity playlistMovieActivity = (PlaylistMovieActivity) target;
                CategoryAdapter categoryAdapter6 = playlistMovieActivity.categoryAdapter;
                if (categoryAdapter6 != null) {
                    categoryAdapter6.obtainFilter().filter(charSequence.toString());
                    playlistMovieActivity.categoryAdapter.refresh();
                }
                return;
            case 11:
                SeriesActivity seriesActivity = (SeriesActivity) target;
                CategoryAdapter categoryAdapter7 = seriesActivity.seasonAdapter;
                if (categoryAdapter7 != null) {
                    categoryAdapter7.obtainFilter().filter(charSequence.toString());
                    seriesActivity.seasonAdapter.refresh();
                }
                return;
            // This screen owns its search logic, so only the text is handed over.
            case 12:
                ((StreamPhoneActivity) target).applySearchFilter(charSequence.toString());
                return;
            default:
                // Any mode above 12 or below 0 ends up here, and the target must then be a
                // UsersListActivity.
                UsersListActivity usersListActivity = (UsersListActivity) target;
                UserListAdapter userListAdapter = usersListActivity.loader;
                if (userListAdapter != null) {
                    if (userListAdapter.itemFilter == null) {
                        userListAdapter.itemFilter = new ItemFilter(userListAdapter, 3);
                    }
                    userListAdapter.itemFilter.filter(charSequence.toString());
                    // The inner return and the outer one lead to the same end. With a null adapter
                    // the keystroke is simply dropped.
                    usersListActivity.loader.refresh();
                    return;
                }
                return;
        }
    }
}
