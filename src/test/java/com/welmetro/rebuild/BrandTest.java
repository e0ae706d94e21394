/*
 * Robolectric tests of brand browsing: a local server serves DATA, and the brand keyword stored in
 * settings picks which provider categories make up the brand. The first test goes from the stream
 * home's brand tile to the browse screen and expects only the brand's films and series. The second
 * signs in, opens the brand chooser directly and follows its films card. It then checks both the
 * films shown and the count on the card.
 */
package com.welmetro.rebuild;

import static com.welmetro.rebuild.AppHost.runUntil;
import static com.welmetro.rebuild.AppHost.runUntilNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.BrandChooserActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.player2.AppUtils;
import server.LocalServer;

/** Brand browsing: brands built from the provider's categories and the stored brand keywords. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    /**
     * Only category names that contain the stored keyword belong to the brand. These are film
     * category 10, with films 101 and 102, and series category 20, with series 201. Category 11,
     * holding film 103, and the live category are left out.
     */
    static final String DATA = "{\"timezone\":\"UTC\","
            + "\"accounts\":[{\"username\":\"ann\",\"password\":\"pw1\"}],"
            + "\"live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"}],"
            + "\"vod_categories\":[{\"category_id\":\"10\",\"category_name\":\"Flix | Drama\"},"
            + "{\"category_id\":\"11\",\"category_name\":\"Cinema\"}],"
            + "\"series_categories\":[{\"category_id\":\"20\",\"category_name\":\"Flix Comedy\"}],"
            + "\"channels\":[{\"stream_id\":1,\"name\":\"Harbour News\",\"category_id\":\"1\"}],"
            + "\"films\":[{\"stream_id\":101,\"name\":\"Harbour Lights\",\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
            + "{\"stream_id\":102,\"name\":\"Blue Mile\",\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
            + "{\"stream_id\":103,\"name\":\"Fast Run\",\"category_id\":\"11\",\"container_extension\":\"mp4\"}],"
            + "\"series\":[{\"series_id\":201,\"name\":\"Harbour Office\",\"category_id\":\"20\",\"seasons\":[]}],"
            + "\"panel\":{\"settings\":{\"app_name\":\"Test TV\"}}}";

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The data is themed with 8 before the server reads it, and the tests expect the resulting
        // home to be a UiStreamActivity.
        server = AppHost.startServer(AppHost.writeData(HomeScreensTest.withTheme(DATA, 8)));
        AppHost.online();
        // A TV box with the stream home screen and the keywords of the "netflix" brand stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SETTINGS, 0).edit()
                .putInt("device_mode", 1).putString("brand_keywords_netflix", "flix").apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void brandTileLoadsTheCatalogAndShowsTheBrandsRows() throws Exception {
        UiStreamActivity home = (UiStreamActivity) HomeScreensTest.start(server);
        // The click is sent to the tile's cardContainer child rather than to the tile itself.
        home.findViewById(R.id.hero_tile_fourth).findViewById(R.id.cardContainer).performClick();
        // Waits up to twenty seconds, since the tile loads the catalog before it opens the browse
        // screen.
        Intent next = runUntilNextScreen(20_000);
        assertNotNull("the brand tile opens the brand", next);
        assertEquals(BrandBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("netflix", next.getStringExtra("brand"));
        BrandBrowseActivity browse = Robolectric.buildActivity(BrandBrowseActivity.class, next).setup().get();
        // Waits for the series title, then checks the films against a single snapshot of the
        // screen text.
        assertTrue(runUntil(() -> AppHost.screenText(browse).contains("Harbour Office"), 10_000));
        String text = AppHost.screenText(browse);
        assertTrue(text, text.contains("Drama") && text.contains("Harbour Lights") && text.contains("Blue Mile"));
        // Fast Run is in the Cinema category, whose name lacks the keyword.
        assertFalse("films outside the brand's categories stay out", text.contains("Fast Run"));
    }

    @Test
    public void chooserOpensTheBrandsFilms() throws Exception {
        // Signs in first, since the chooser is opened straight from an intent without going
        // through a home.
        HomeScreensTest.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandChooserActivity.class).putExtra("brand", "netflix");
        BrandChooserActivity chooser = Robolectric.buildActivity(BrandChooserActivity.class, intent).setup().get();
        chooser.movieCard.findViewById(R.id.card_focus_overlay).performClick();
        Intent next = runUntilNextScreen(20_000);
        assertNotNull("the films card opens the brand's films", next);
        assertEquals("movies", next.getStringExtra("type"));
        BrandBrowseActivity browse = Robolectric.buildActivity(BrandBrowseActivity.class, next).setup().get();
        assertTrue(runUntil(() -> AppHost.screenText(browse).contains("Harbour Lights"), 10_000));
        String text = AppHost.screenText(browse);
        // The films view must leave out both the brand's series and the film outside the brand's
        // categories.
        assertFalse(text.contains("Harbour Office") || text.contains("Fast Run"));

        // With the films loaded, the chooser's card counts the brand's films.
        TextView films = Robolectric.buildActivity(BrandChooserActivity.class, intent).setup().get().movieCard.findViewById(R.id.tvCardCount);
        // The count comes from a second chooser built with the same intent. Once the loaded films
        // are available, its card count reaches 2: films 101 and 102 from the brand's category.
        assertTrue(runUntil(() -> films.getText().toString().equals("2"), 10_000));
    }
}
