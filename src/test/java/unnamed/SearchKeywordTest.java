package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;
import com.baidu.video.ui.SearchActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The search page against the replacement server: typing and searching a keyword, the result
 * pages and their next pages, the web videos tab and its rows, the suggestions.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchKeywordTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Delayed messages too (the suggestion request is posted 100 ms after typing).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static SearchFragment openSearch() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("search");
    }

    static SearchFragment search(String keyword) throws InterruptedException {
        SearchFragment page = openSearch();
        EditText box = (EditText) page.getView().findViewById(R.id.keyworkd_text);
        box.setText(keyword);
        page.getView().findViewById(R.id.search_button).performClick();
        return page;
    }

    /** The catalogue's movie titles containing the word. */
    private static Set<String> catalogueMovies(String word) throws Exception {
        Set<String> titles = new HashSet<String>();
        for (String file : new String[] { "movies.json", "micromovies.json" }) {
            JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/catalogue/channel", file)),
                    StandardCharsets.UTF_8));
            for (int i = 0; i < all.length(); i++) {
                String title = all.getJSONObject(i).getString("title");
                if (title.toLowerCase(Locale.US).contains(word)) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    private static List<String> cardTitles(List cards) {
        List<String> titles = new ArrayList<String>();
        for (Object card : cards) {
            titles.add(((VideoCard) card).title);
        }
        return titles;
    }

    @Test
    public void aKeywordListsTheMatchingTitlesOnly() throws Exception {
        SearchFragment page = search("orbit");
        waitFor(() -> page.getFragmentManager().findFragmentById(R.id.search_result_frame_container) instanceof SearchFragment2);
        SearchFragment2 results = (SearchFragment2) page.getFragmentManager().findFragmentById(R.id.search_result_frame_container);
        ListView cards = (ListView) results.getView().findViewById(R.id.polymeric_result);
        List shown = ((GridAdapter) ((android.widget.HeaderViewListAdapter) cards.getAdapter()).getWrappedAdapter()).getItems();

        Set<String> expected = catalogueMovies("orbit");
        assertFalse(expected.isEmpty());
        assertEquals(expected, new HashSet<String>(cardTitles(shown)));
        assertEquals(expected.size(), shown.size());
        for (Object result : results.normalItems) {
            assertTrue(((SearchResult) result).title.toLowerCase(Locale.US).contains("orbit"));
        }
    }

    @Test
    public void theNextPageAppendsWithoutRepeats() throws Exception {
        SearchFragment page = search("the");
        waitFor(() -> page.getFragmentManager().findFragmentById(R.id.search_result_frame_container) instanceof SearchFragment2);
        SearchFragment2 results = (SearchFragment2) page.getFragmentManager().findFragmentById(R.id.search_result_frame_container);
        ListView cardList = (ListView) results.getView().findViewById(R.id.polymeric_result);
        List cards = ((GridAdapter) ((android.widget.HeaderViewListAdapter) cardList.getAdapter()).getWrappedAdapter()).getItems();
        List<Object> normalBefore = new ArrayList<Object>(results.normalItems);
        int firstPage = cards.size();
        assertEquals(SearchPage.defaultPageSize(), firstPage);

        // Scrolled to the end of the card list: the next page of cards is asked for.
        int total = cardList.getAdapter().getCount();
        new PolymericScrollListener(results).onScroll(cardList, 0, total, total);
        waitFor(() -> cards.size() > firstPage);

        List<String> titles = cardTitles(cards);
        assertEquals(titles.size(), new HashSet<String>(titles).size());
        assertEquals(Math.min(catalogueMovies("the").size(), 2 * firstPage), titles.size());
        // The other list is left as it was.
        assertEquals(normalBefore, results.normalItems);
    }

    @Test
    public void aWebVideoRowOfItsTabPlays() throws Exception {
        SearchFragment page = search("crimson");
        waitFor(() -> page.getFragmentManager().findFragmentById(R.id.search_result_frame_container) instanceof SearchFragment2);
        SearchFragment2 results = (SearchFragment2) page.getFragmentManager().findFragmentById(R.id.search_result_frame_container);
        results.getView().findViewById(R.id.tab_normal_result).performClick();
        ListView rows = (ListView) results.getView().findViewById(R.id.normal_result);
        waitFor(() -> rows.getChildCount() > 1);

        SearchResult first = (SearchResult) results.normalItems.get(0);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent player = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(TestPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(first.titleUrl, player.getBundleExtra("video").getString("refer"));
    }

    @Test
    public void seriesComeAsAlbumRowsAndTheirNormalResultsPage() throws Exception {
        SearchFragment page = search("harbor lights");
        waitFor(() -> page.getFragmentManager().findFragmentById(R.id.search_result_frame_container) instanceof SearchResultFragment);
        SearchResultFragment results = (SearchResultFragment) page.getFragmentManager()
                .findFragmentById(R.id.search_result_frame_container);
        assertEquals(2, results.fixedItems.size());
        assertEquals("Harbor Lights", results.fixedItems.get(0).getTitle());
        // The web tab is shown first; its page is the search result page of the keyword.
        assertTrue(shadowOf(results.webView).getLastLoadedUrl().startsWith(UrlConfig.searchResultUrl + "?word=harbor lights"));

        results.selectTab("normal");
        waitFor(() -> !results.searchLoader.isLoading());
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the page loads no next page by itself: the normal tab holds the first page.
        int before = results.normalItems.size();
        assertEquals(SearchPage.defaultPageSize(), before);
        int total = results.listView.getAdapter().getCount();
        new SearchScrollListener(results).onScroll(results.listView, 0, total, total);
        waitFor(() -> results.normalItems.size() > before);
        Set<String> pages = new HashSet<String>();
        for (SearchResult result : results.normalItems) {
            assertTrue(result.title.startsWith("Harbor Lights"));
            pages.add(result.titleUrl);
        }
        assertEquals(before + SearchPage.defaultPageSize(), results.normalItems.size());
        assertEquals(results.normalItems.size(), pages.size());
    }

    @Test
    public void suggestionsFollowTheTypedPrefix() throws Exception {
        SearchFragment page = openSearch();
        EditText box = (EditText) page.getView().findViewById(R.id.keyworkd_text);
        ListView list = (ListView) page.getView().findViewById(R.id.suggest_list);

        box.setText("cri");
        waitFor(() -> list.getVisibility() == android.view.View.VISIBLE && page.suggestData.suggestions.size() > 0);
        for (Object suggestion : page.suggestData.suggestions) {
            assertTrue(suggestion.toString(), suggestion.toString().startsWith("The Crimson"));
        }
        assertEquals(page.suggestData.suggestions.size(), list.getAdapter().getCount());

        box.setText("crimson b");
        waitFor(() -> "crimson b".equals(page.suggestData.query) && page.suggestData.suggestions.size() == 1);
        assertEquals("The Crimson Bridge", page.suggestData.suggestions.get(0));
    }
}
