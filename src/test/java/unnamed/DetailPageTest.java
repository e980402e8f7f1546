package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.widget.ErrorView;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The detail page, opened by id as the app opens it, against the replacement server: it shows the
 * title's detail and the newest slice of its episodes, a site switch reloads the episodes from
 * that site, and a detail that cannot be fetched (no network) leaves the error overlay, whose tap
 * loads it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().base();
    }

    private static List<String> episodes(VideoDetailActivity activity) {
        return DetailTestSupport.buttonTexts(activity.findViewById(R.id.series_view));
    }

    @Test
    public void openedByIdShowsTitleAndNewestEpisodes() throws Exception {
        final VideoDetailActivity activity = DetailTestSupport.openDetail("tv002", 2, "Harbor Lights");
        DetailTestSupport.waitFor(() -> !episodes(activity).isEmpty());

        assertEquals("Harbor Lights", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_view).getVisibility());
        // 125 episodes so far: the newest slice, 121 to 125, newest first, under the slice bar.
        assertEquals(Arrays.asList("121-125", "61-120", "1-60", "Ep 125", "Ep 124", "Ep 123", "Ep 122", "Ep 121"),
                episodesAndSlices(activity));
    }

    private static List<String> episodesAndSlices(VideoDetailActivity activity) {
        List<String> texts = new java.util.ArrayList<String>();
        ViewGroup bar = ((com.baidu.video.ui.widget.CategoryBar) ((ViewGroup) activity.findViewById(R.id.series_view))
                .getChildAt(0)).contentView;
        for (int i = 0; i < bar.getChildCount(); i++) {
            texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        texts.addAll(episodes(activity));
        return texts;
    }

    @Test
    public void siteSwitchReloadsTheEpisodesOfThatSite() throws Exception {
        final VideoDetailActivity activity = DetailTestSupport.openDetail("tv002", 2, "Harbor Lights");
        DetailTestSupport.waitFor(() -> !episodes(activity).isEmpty());

        AdapterView sites = (AdapterView) activity.findViewById(R.id.site_list);
        assertEquals(2, sites.getAdapter().getCount());
        sites.performItemClick(null, 1, 1);
        // Site B has 118 episodes: its newest slice is 61 to 118.
        DetailTestSupport.waitFor(() -> episodes(activity).contains("Ep 118"));

        List<String> shown = episodes(activity);
        assertEquals(58, shown.size());
        assertEquals("Ep 61", shown.get(shown.size() - 1));
        assertEquals(server + "/detail/page/site-b/tv002",
                DetailTestSupport.fragment(activity).videoDetail.getPlayInfo().site);
    }

    @Test
    public void detailThatCannotBeFetchedShowsTheErrorOverlayAndRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RequestQueueFactory.getQueue(VideoApplication.getInstance())
                .context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final VideoDetailActivity activity;
        final VideoDetailFragment page;
        try {
            activity = DetailTestSupport.openDetail("m003", 1, "The Wild Orbit");
            page = DetailTestSupport.fragment(activity);
            DetailTestSupport.waitFor(() -> errorView((ViewGroup) page.getContentView()) != null);
            assertEquals(View.GONE, activity.findViewById(R.id.scroll_view).getVisibility());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(connected);
        }

        errorView((ViewGroup) page.getContentView()).performClick();
        DetailTestSupport.waitFor(() -> activity.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertNull(errorView((ViewGroup) page.getContentView()));
        assertEquals("The Wild Orbit", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    private static ErrorView errorView(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ErrorView) {
                return (ErrorView) root.getChildAt(i);
            }
        }
        return null;
    }
}
