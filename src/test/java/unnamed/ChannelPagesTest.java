package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.video.VideoApplication;
import com.baidu.video.model.VideoInfo;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.widget.CategoryBar;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.FilterView;
import com.baidu.video.ui.widget.OrderView;
import com.baidu.video.ui.widget.TabMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Catalogue;
import stubserver.StubServer;

/**
 * The channel pages as the side menu opens them: the home poster grid (pages, filter, banner,
 * network failure) and the rankings' two tabs, against the server replacement's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {

    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            StartRun.idle(50);
        }
    }

    private static <T extends Fragment> T page(Activity activity, Class<T> type) throws Exception {
        List<T> found = new ArrayList<T>();
        waitFor(type.getSimpleName(), () -> {
            Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(com.baidu.movie.R.id.content_frame);
            if (type.isInstance(f) && f.getView() != null) {
                found.add(type.cast(f));
                return true;
            }
            return false;
        });
        return found.get(0);
    }

    private static List<String> shown(VideoListFragment page) {
        ListView list = page.refreshListView.getRefreshableView();
        GridAdapter grid = (GridAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> ids = new ArrayList<String>();
        for (Object item : grid.getItems()) {
            ids.add(((VideoInfo) item).getWorksId());
        }
        return ids;
    }

    private static List<String> catalogue(String genre) throws Exception {
        return catalogue(genre, "hot");
    }

    /** The catalogue's movies by the key, highest first, those of the genre only when one is given. */
    private static List<String> catalogue(String genre, String key) throws Exception {
        JSONArray all = new JSONArray(Catalogue.read("channel/movies.json"));
        List<JSONObject> works = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject w = all.getJSONObject(i);
            if (genre == null || ("," + w.getString("type") + ",").contains("," + genre + ",")) {
                works.add(w);
            }
        }
        works.sort((a, b) -> b.optInt(key) - a.optInt(key));
        List<String> ids = new ArrayList<String>();
        for (JSONObject w : works) {
            ids.add(w.optString("works_id"));
        }
        return ids;
    }

    private static VideoListFragment homeLoaded() throws Exception {
        VideoListFragment page = page(StartRun.launchMainScreen(), VideoListFragment.class);
        waitFor("the first page", () -> shown(page).size() > 0);
        return page;
    }

    @Test
    public void homeShowsTheFirstPageAndTheNextOnLoadMore() throws Exception {
        VideoListFragment page = homeLoaded();
        List<String> all = catalogue(null);
        assertEquals(all.subList(0, 18), shown(page).subList(0, 18));
        ListView list = page.refreshListView.getRefreshableView();
        assertEquals(shown(page).size() / 3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // The list asks for the next page itself when its end comes into view.
        if (shown(page).size() == 18) {
            page.startLoadMore();
        }
        waitFor("the second page", () -> shown(page).size() > 18);
        assertEquals(all.subList(0, 36), shown(page));
    }

    @Test
    public void aPosterOpensItsDetailPage() throws Exception {
        VideoListFragment page = homeLoaded();
        ListView list = page.refreshListView.getRefreshableView();
        ViewGroup[] firstRow = new ViewGroup[1];
        waitFor("the first row", () -> {
            for (int i = 0; i < list.getChildCount() && firstRow[0] == null; i++) {
                if (list.getChildAt(i).getTag(com.baidu.movie.R.layout.channel_video_item) != null
                        && list.getFirstVisiblePosition() + i == list.getHeaderViewsCount()) {
                    firstRow[0] = (ViewGroup) list.getChildAt(i);
                }
            }
            return firstRow[0] != null;
        });
        firstRow[0].getChildAt(1).performClick();
        assertDetailOpened(page.getActivity(), shown(page).get(1), 1);
    }

    private static void assertDetailOpened(Activity activity, String worksId, int type) {
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(worksId, detail.getStringExtra("videoid"));
        assertEquals(type, detail.getIntExtra("videoType", -1));
    }

    @Test
    public void aFilterValueNarrowsTheGridAndAnOrderSortsIt() throws Exception {
        VideoListFragment page = homeLoaded();
        FilterView filters = (FilterView) page.rootView.findViewById(com.baidu.movie.R.id.filter_view);
        waitFor("the filters", () -> filters.getChildCount() > 0);
        ViewGroup genreRow = (ViewGroup) filters.getChildAt(0);
        CategoryBar genres = (CategoryBar) genreRow.getChildAt(1);
        View action = genres.contentView.getChildAt(1);
        assertEquals("Action", ((TextView) action).getText().toString());

        action.performClick();
        List<String> expected = catalogue("action");
        waitFor("the filtered grid", () -> shown(page).equals(expected));
        assertTrue(action.isSelected());
        assertTrue(StubServer.start().served().stream()
                .anyMatch(r -> r.startsWith("GET /adnativemovie/") && r.contains("type=action")));

        // The order bar sorts the filtered grid anew.
        OrderView orders = (OrderView) page.rootView.findViewById(com.baidu.movie.R.id.order_view);
        View topRated = ((ViewGroup) orders.getChildAt(0)).getChildAt(2);
        topRated.performClick();
        List<String> byRating = catalogue("action", "rating");
        waitFor("the sorted grid", () -> shown(page).equals(byRating));
        assertTrue(topRated.isSelected());
    }

    @Test
    public void theBannerShowsTheIndexItemsAndMovesOn() throws Exception {
        VideoListFragment page = homeLoaded();
        ListView list = page.refreshListView.getRefreshableView();
        RecommendBannerView[] found = new RecommendBannerView[1];
        waitFor("the banner", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof RecommendBannerView
                        && list.getChildAt(i).getVisibility() == View.VISIBLE) {
                    found[0] = (RecommendBannerView) list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        assertEquals(4, found[0].adapter.urls.size());
        found[0].getBannerViewPager().getChildAt(0).performClick();
        assertDetailOpened(page.getActivity(), "m001", 1);
        int first = found[0].getBannerViewPager().getCurrentItem();
        StartRun.idle(5100);
        assertEquals(first + 1, found[0].getBannerViewPager().getCurrentItem());
    }

    @Test
    public void aListRequestWithoutNetworkShowsTheErrorOverlay() throws Exception {
        VideoListFragment page = homeLoaded();
        ConnectivityManager cm = (ConnectivityManager) RequestQueueFactory.getQueue(VideoApplication.getInstance())
                .context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            page.startLoad();
            waitFor("the error overlay", () -> {
                for (int i = 0; i < page.rootView.getChildCount(); i++) {
                    View child = page.rootView.getChildAt(i);
                    if (child instanceof ErrorView && child.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                }
                return false;
            });
            assertTrue(shown(page).isEmpty());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(connected);
        }
    }

    @Test
    public void theRankingsSecondTabShowsItsOwnList() throws Exception {
        // In a comma-decimal locale the ratings still parse; Robolectric restores the locale.
        Locale.setDefault(Locale.GERMANY);
        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.openNavigation(8196, "ranking", false);
        RankingFragment page = page(main, RankingFragment.class);
        ListView movies = (ListView) page.listViews.get("movie");
        waitFor("the full ranking", () -> movies.getVisibility() == View.VISIBLE && movies.getAdapter().getCount() > 1);
        assertEquals(20, ((RankingList) page.listDataMap.get("movie")).getRankings().size());

        TabMenuView tabs = (TabMenuView) page.rootView.findViewById(com.baidu.movie.R.id.tab_menu);
        tabs.getChildAt(0).performClick();
        ListView showing = (ListView) page.listViews.get("all");
        RankingList showingList = (RankingList) page.listDataMap.get("all");
        waitFor("the showing ranking", () -> showingList.getRankings().size() > 0
                && showing.getAdapter().getCount() == showingList.getRankings().size() + 1);
        assertEquals(View.GONE, movies.getVisibility());
        assertEquals(View.VISIBLE, showing.getVisibility());
        assertTrue(showingList.getRankings().size() < 20);
        for (Object item : showingList.getRankings()) {
            assertTrue(((RankingItem) item).isPlayable);
        }
        assertFalse(showingList.getRankings().equals(((RankingList) page.listDataMap.get("movie")).getRankings()));

        RankingItem first = (RankingItem) showingList.getRankings().get(0);
        showing.performItemClick(showing.getChildAt(0), 0, 0);
        assertDetailOpened(main, first.worksId, 1);
    }
}
