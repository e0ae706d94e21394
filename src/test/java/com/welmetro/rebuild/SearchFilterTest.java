/*
 * Checks the search screen and the channel filter and sort screen against a LocalServer loaded
 * with FilmsTest.DATA. It reuses FilmsTest's helpers to sign in, open a section and read the texts
 * a view shows. Each section is opened from the signed-in home with openSection and a setting key
 * (date_movies, date_series, date_tv). Each search screen is then built from the Intent that the
 * section's button starts. search reads results after letting the main looper run, channels strips
 * a grid's text down to channel names, and click finds a category row by its exact text.
 */
package com.welmetro.rebuild;

import static com.welmetro.rebuild.AppHost.runUntil;
import static com.welmetro.rebuild.AppHost.runUntilNextScreen;
import static com.welmetro.rebuild.FilmsTest.open;
import static com.welmetro.rebuild.FilmsTest.openSection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.activity.FilterActivity;
import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.MovieActivity;
import com.welmetro.rebuild.activity.MultipleScreenActivity;
import com.welmetro.rebuild.activity.SearchActivity;
import com.welmetro.rebuild.activity.SeriesActivity;
import com.welmetro.rebuild.activity.UiOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

/** Search across channels, films and series; the sort and the filter choices. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    /**
     * A new server per test, stopped in tearDown.
     */
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer(AppHost.writeData(FilmsTest.DATA));
        AppHost.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the query, presses search and returns what the results list shows ("" when none). */
    static String search(SearchActivity screen, String query) throws Exception {
        screen.searchInput.setText(query);
        screen.findViewById(R.id.search_go_btn).performClick();
        // The condition is never true, so this only runs queued work for 300 ms, giving the search
        // time to show its results; the returned false is ignored.
        runUntil(() -> false, 300);
        // A hidden results list counts as no results and is returned as "", so callers can compare
        // with equals.
        return screen.resultsList.getVisibility() == View.VISIBLE ? FilmsTest.texts(screen.resultsList) : "";
    }

    @Test
    public void searchFindsChannelsFilmsAndSeriesAndAnEmptyQueryNothing() throws Exception {
        UiOneActivity home = FilmsTest.signedInHome(server);

        // In the films section, the button with id btn_card_prev opens the search screen.
        MovieActivity films = open(MovieActivity.class, openSection(home, R.id.main_tb_reload_fav, "date_movies"));
        films.findViewById(R.id.btn_card_prev).performClick();
        SearchActivity filmSearch = open(SearchActivity.class, runUntilNextScreen(5_000));
        String found = search(filmSearch, "Harbour");
        assertTrue(found, found.contains("Harbour Lights") && !found.contains("Blue Mile"));
        // An empty query leaves the results list hidden and shows the state container instead.
        assertEquals("", search(filmSearch, ""));
        assertEquals(View.VISIBLE, filmSearch.stateContainer.getVisibility());

        SeriesActivity shows = open(SeriesActivity.class, openSection(home, R.id.main_tb_setting_fav, "date_series"));
        shows.findViewById(R.id.search_text).performClick();
        // Matching ignores case, so "HARBOUR" finds Harbour Office.
        found = search(open(SearchActivity.class, runUntilNextScreen(5_000)), "HARBOUR");
        assertTrue(found, found.contains("Harbour Office") && !found.contains("Night Shift"));

        LiveTvActivity live = open(LiveTvActivity.class, openSection(home, R.id.main_tb_delete_fav, "date_tv"));
        live.findViewById(R.id.btn_card_prev).performClick();
        // A prefix is enough, so "harb" matches Harbour News and not Match Day.
        found = search(open(SearchActivity.class, runUntilNextScreen(5_000)), "harb");
        assertTrue(found, found.contains("Harbour News") && !found.contains("Match Day"));
    }

    @Test
    public void filterChoiceNarrowsTheChannels() throws Exception {
        UiOneActivity home = FilmsTest.signedInHome(server);
        home.findViewById(R.id.main_tb_delete_fav).performClick();
        // Waits until date_tv is non-empty, so live data is stored before the multi-screen picker
        // needs channels.
        assertTrue(runUntil(() -> !home.settings.getSetting("date_tv").isEmpty(), 10_000));
        home.findViewById(R.id.main_tb_reload_recent).performClick();
        MultipleScreenActivity screens = open(MultipleScreenActivity.class, runUntilNextScreen(5_000));
        // Picks layout 1, then opens the picker for its first list slot.
        screens.findViewById(R.id.btn_layout1).performClick();
        screens.findViewById(R.id.btn_select_list1).performClick();
        FilterActivity picker = open(FilterActivity.class, runUntilNextScreen(5_000));
        // The first category's channels, in the provider's order, beside the filter choices.
        assertTrue(runUntil(() -> channels(picker).equals("Harbour News\nCoast News\n"), 10_000));
        String shown = AppHost.screenText(picker);
        assertTrue(shown, shown.contains("All categories") && shown.contains("Sport"));

        // The filter: Sport narrows the grid to its one channel; News brings its two back.
        click(picker.playlistView, "Sport");
        // The message shows the grid's current channels if the wait times out.
        assertTrue(channels(picker), runUntil(() -> channels(picker).equals("Match Day\n"), 10_000));
        click(picker.playlistView, "News");
        assertTrue(channels(picker), runUntil(() -> channels(picker).equals("Harbour News\nCoast News\n"), 10_000));
        // The sort: ascending turns them round.
        picker.findViewById(R.id.bt_select).performClick();
        // The sort dialog opened by bt_select is the latest dialog shown.
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.sortOrderAsc).performClick();
        sort.findViewById(R.id.sortOk).performClick();
        assertTrue(channels(picker), runUntil(() -> channels(picker).equals("Coast News\nHarbour News\n"), 10_000));
    }

    /** The channel names the picker's grid shows, in order. */
    static String channels(FilterActivity picker) {
        // The (?m) pattern deletes each whole line, with its newline, that does not end in News or
        // Day, so category names and other labels drop out. For example, "Sport\nMatch Day\n"
        // becomes "Match Day\n".
        return FilmsTest.texts(picker.gridView).replaceAll("(?m)^(?!.*(News|Day)$).*\n", "");
    }

    /** Clicks the category row that shows exactly this text. */
    static void click(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The leading newline lets the first line match, and wrapping the text in newlines
            // matches only a whole line. So "News" does not match a row reading "Harbour News".
            if (("\n" + FilmsTest.texts(list.getChildAt(i))).contains("\n" + text + "\n")) {
                list.getChildAt(i).findViewById(R.id.lay_select_bg).performClick();
                return;
            }
        }
        // Fails the test when no visible row has that exact line.
        throw new AssertionError("no row " + text);
    }
}
