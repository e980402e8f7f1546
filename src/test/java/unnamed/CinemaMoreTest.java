package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.sapi2.ui.LoginActivity;
import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.player.TestPlayer;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.cinema.detail.BuyMovieTicketActivity;
import com.baidu.video.ui.cinema.detail.CinemaDetailActivity;
import com.baidu.video.ui.movie.detail.MovieDetailActivity;
import com.baidu.video.ui.movie.schedules.MovieSchedulesActivity;
import com.baidu.video.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StubServer;

/**
 * Popular movies, a movie's detail, buying a ticket and the orders of a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaMoreTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void loggedOut() {
        // The account facade outlives the app between tests; each test starts logged out.
        AccountManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void popularGalleriesShowTheCatalogueAndAPosterOpensItsDetail() throws Exception {
        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.openNavigation(8194, "Popular", false);
        StartRun.idle(500);
        PopularMovieFragment page = (PopularMovieFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        AdapterView gallery = (AdapterView) page.getView().findViewById(R.id.gallery_flow);
        until(() -> gallery.getCount() == 3);
        assertEquals(Arrays.asList("River of Stars", "Iron Harbor", "Paper Moon Garden"), titles(gallery));
        // One indicator a movie; the middle one is selected and named in the header.
        assertEquals(3, ((ViewGroup) page.getView().findViewById(R.id.indicator)).getChildCount());
        assertEquals("Iron Harbor", text(page.getView(), R.id.movie_name));

        // The second tab: coming soon.
        View tab = find(page.getView().findViewById(R.id.order_view), v -> v instanceof TextView
                && MovieList.comingSoonLabel.equals(((TextView) v).getText().toString()));
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        until(() -> gallery.getCount() == 2);
        assertEquals(Arrays.asList("Winter Signal", "Glass Orchard"), titles(gallery));

        gallery.performItemClick(null, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("mv202", detail.getStringExtra("videoid"));
        assertEquals(3, detail.getIntExtra("movie_show_type", 0));
    }

    @Test
    public void movieDetailShowsTheWorkAndPlaysItsTrailerFavouritesAndOpensSchedules() throws Exception {
        MovieDetailActivity activity = openMovie("mv101", 2);
        assertEquals("River of Stars", text(activity.getWindow().getDecorView(), R.id.title));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.actor).contains("Lin Park  Mei Ito"));
        assertEquals(activity.getString(R.string.pre), text(activity.getWindow().getDecorView(), R.id.play_text));

        activity.findViewById(R.id.play).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestPlayer.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBundleExtra("video").getString("refer").endsWith("/detail/page/mv101-trailer"));

        activity.findViewById(R.id.collect).performClick();
        until(() -> AlbumManager.getInstance().findByTitle("River of Stars") != null
                && AlbumManager.getInstance().findByTitle("River of Stars").inFavorites);

        // Without a feature the second button opens the movie's schedules.
        activity.findViewById(R.id.download).performClick();
        Intent schedules = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieSchedulesActivity.class.getName(), schedules.getComponent().getClassName());
        assertEquals("mv101", schedules.getStringExtra("movie_id"));
    }

    @Test
    public void movieWithAFeatureDownloadsIt() throws Exception {
        // A device with a mounted card (400 MB free) on wifi.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 100000, 100000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MovieDetailActivity activity = openMovie("mv103", 2);
        assertEquals(activity.getString(R.string.play), text(activity.getWindow().getDecorView(), R.id.play_text));
        assertEquals(activity.getString(R.string.to_download), text(activity.getWindow().getDecorView(), R.id.download_text));

        activity.findViewById(R.id.download).performClick();
        DownloadManager downloads = VideoApplication.getInstance().getDownloadManager();
        until(() -> downloads.getAll().size() == 1);
        assertTrue(downloads.getAll().get(0).getKey().endsWith("/detail/page/cinema/mv103"));
    }

    private static MovieDetailActivity openMovie(String id, int showType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("videoid", id).putExtra("movie_show_type", showType);
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        until(() -> activity.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        // Nothing covers the detail any more.
        assertEquals(null, find(activity.getWindow().getDecorView(), v -> v instanceof LoadingView));
        return activity;
    }

    @Test
    public void aShowTimeOpensTheTicketPageOnceLoggedInWithABoundPhone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class)
                .putExtra("cinema_id", "c1001").putExtra("cinema_name", "Wangfujing Star Cinema");
        CinemaDetailActivity cinema = Robolectric.buildActivity(CinemaDetailActivity.class, intent).setup().get();
        CinemaDetailFragment page = (CinemaDetailFragment) cinema.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        // The model fills on the network thread; the gallery shows it once the page handles the reply.
        AdapterView gallery = (AdapterView) page.getView().findViewById(R.id.movies_gallery);
        until(() -> gallery.getCount() > 0);
        // Picked through the gallery, so its own selection (the middle movie) cannot override it later.
        gallery.setSelection(0);
        until(() -> page.timesList.size() == 2);

        // Logged out: the tap asks for the login, and no ticket page opens.
        buyFirstShow(page);
        AccountLoginTest.started(cinema, LoginActivity.class);
        assertEquals(null, startedOf(cinema, BuyMovieTicketActivity.class));

        logIn();
        buyFirstShow(page);
        Intent buy = startedOf(cinema, BuyMovieTicketActivity.class);
        BuyMovieTicketActivity ticket = Robolectric.buildActivity(BuyMovieTicketActivity.class, buy).setup().get();
        StartRun.idle(100);
        WebView web = (WebView) ticket.findViewById(R.id.page_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The account's uid, the cinema's LBS id, the movie and show, the bound phone.
        assertTrue(url, url.startsWith(UrlConfig.testHost + "/detail?uid=1001&cinema_id=1001&movie_id=mv101&seq_no="));
        assertTrue(url, url.endsWith("&time=10:30&phone=13800000001"));
    }

    private static void buyFirstShow(CinemaDetailFragment page) {
        ListView list = (ListView) page.getView().findViewById(R.id.list_vew);
        page.timesAdapter.getView(0, null, list).findViewById(R.id.movie_buy_ticket).performClick();
        StartRun.idle(100);
    }

    /** The next started activity of the class, skipping others; null when none was started. */
    private static Intent startedOf(android.app.Activity from, Class<?> cls) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void myOrdersAfterLoginListTheUsersOrders() throws Exception {
        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        logIn();
        main.openNavigation(4101, "My account", false);
        StartRun.idle(500);
        View page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        ListView list = (ListView) page.findViewById(R.id.order_list);
        until(() -> list.getAdapter().getCount() == 3);

        assertEquals(View.VISIBLE, page.findViewById(R.id.list_container).getVisibility());
        List<String> movies = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            movies.add(text(list.getAdapter().getView(i, null, list), R.id.movie_name));
        }
        assertEquals(Arrays.asList("电影名称：River of Stars", "电影名称：Iron Harbor", "电影名称：Paper Moon Garden"), movies);
    }

    /** Logs in the sign-in stand-in's user "demo" (bound phone 13800000001), as AccountLoginTest does. */
    private static void logIn() throws Exception {
        LoginActivity login = AccountLoginTest.openLogin();
        AccountLoginTest.submit(login, "demo", "demo123");
        AccountLoginTest.waitFor(() -> login.isFinishing());
    }

    private static void until(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            StartRun.idle(100);
        }
    }

    private static List<String> titles(AdapterView gallery) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < gallery.getCount(); i++) {
            titles.add(((WorkItem) gallery.getItemAtPosition(i)).title);
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under the root (itself included) that passes the check, or null. */
    private static View find(View view, Predicate<View> check) {
        if (check.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), check);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
