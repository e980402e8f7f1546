package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserHistoryActivity;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.browser.BrowserHomeFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * The in-app browser against the replacement server. A WebView runs no page here, so a page's
 * end is told to the browser's own WebViewClient with the values the page would give.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBrowserTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        UrlConfig.load();
        DbTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        DbTestSupport.reset();
    }

    private static BrowserHomeActivity openBrowser(String url) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrowserHomeActivity.class);
        intent.putExtra("video_url", url);
        BrowserHomeActivity activity = Robolectric.buildActivity(BrowserHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page at the WebView's url has finished loading, with this title. */
    private static void pageFinished(BrowserHomeActivity activity, String title) {
        BrowserHomeFragment browser = BrowserHomeActivity.getBrowserFragment(activity);
        WebView webView = BrowserHomeFragment.getWebView(browser);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String url = webView.getUrl();
        client.onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
        client.onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFinishedPageIsSavedAndTheHistoryScreenHandsItBack() throws Exception {
        String page = StubServer.start().base() + "/search/?word=orbit";
        BrowserHomeActivity browser = openBrowser(page);
        WebView webView = BrowserHomeFragment.getWebView(BrowserHomeActivity.getBrowserFragment(browser));
        assertEquals(Constants.movieIndexPageUrl, webView.getUrl());

        pageFinished(browser, "Videos");
        // The start page is done: the page asked for is sniffed, found to hold no video, and shown.
        SearchKeywordTest.waitFor(() -> page.equals(webView.getUrl()));
        pageFinished(browser, "Results for orbit");

        List saved = AppDatabase.getInstance().getSearchHistory();
        assertEquals(2, saved.size());
        BrowseHistoryRecord newest = (BrowseHistoryRecord) saved.get(0);
        assertEquals(page, newest.url);
        assertEquals("Results for orbit", newest.title);

        // The bookmark button opens the history screen; a page picked there comes back.
        browser.findViewById(R.id.browser_home_bookmarks).performClick();
        ShadowActivity.IntentForResult request = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(BrowserHistoryActivity.class.getName(), request.intent.getComponent().getClassName());
        BrowserHistoryActivity history = Robolectric.buildActivity(BrowserHistoryActivity.class, request.intent).setup().get();
        ExpandableListView pages = (ExpandableListView) history.findViewById(R.id.browser_history_pages);
        pages.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        int childRow = pages.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        pages.performItemClick(pages.getAdapter().getView(childRow, null, pages), childRow, 0);
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        String picked = shadowOf(history).getResultIntent().getStringExtra("URL_RESULT");
        assertEquals(BrowserHistoryActivity.getExpandableAdapter(history).getChildUrl(0, 0), picked);

        shadowOf(browser).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("URL_RESULT", picked));
        SearchKeywordTest.waitFor(() -> picked.equals(webView.getUrl()));
    }

    @Test
    public void aRecreatedBrowserShowsOnePageInEachPane() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrowserHomeActivity.class)
                .putExtra("video_url", StubServer.start().base() + "/search/?word=orbit");
        ActivityController<BrowserHomeActivity> controller = Robolectric.buildActivity(BrowserHomeActivity.class, intent).setup();
        // A configuration change rebuilds the screen from its saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BrowserHomeActivity browser = controller.get();
        assertEquals(1, ((ViewGroup) browser.findViewById(R.id.browser_home_browser_container)).getChildCount());
        assertEquals(1, ((ViewGroup) browser.findViewById(R.id.browser_home_suggest_container)).getChildCount());
    }

    @Test
    public void aSniffedPageWithAVideoStartsThePlayer() throws Exception {
        String page = StubServer.start().base() + "/detail/page/site-a/m002";
        BrowserHomeActivity browser = openBrowser(page);
        pageFinished(browser, "Videos");

        SearchKeywordTest.waitFor(() -> shadowOf(browser).peekNextStartedActivity() != null);
        Intent player = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.baidu.video.player.TestPlayer", player.getComponent().getClassName());
        String extras = String.valueOf(player.getExtras().keySet());
        assertNotNull(extras, player.getExtras());
        // The play url is the page's video as the sniffer service named it; the page is its referer.
        String played = String.valueOf(player.getExtras());
        assertTrue(played, played.contains(StubServer.start().base() + "/media/detail/page/site-a/m002.mp4"));
        assertTrue(played, played.contains(page));
    }
}
