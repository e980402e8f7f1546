package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.model.movie.FilmTimes;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.cinema.detail.CinemaDetailActivity;
import com.baidu.video.ui.widget.DayTableView;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.movie.schedules.MovieSchedulesActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CinemaPagesTest {

    @Test
    public void cinemaListGroupsTheCinemasNearThePositionByDistrict() throws Exception {
        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.openNavigation(8195, "Cinemas", false);
        StartRun.idle(500);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(page instanceof CinemaListFragment);
        ListView list = (ListView) page.getView().findViewById(R.id.list_view);
        waitForRows(list.getAdapter());

        // The position is the location stand-in's (central Beijing): the Shanghai cinemas are out.
        assertEquals(rows("Dongcheng", "Wangfujing Star Cinema", "Dongdan Film Hall", "Haidian", "Zhongguancun Screen",
                "Xicheng", "Xidan Joy Cinema"), labels((BaseExpandableAdapter) list.getAdapter()));
    }

    @Test
    public void aCityWithoutCinemasStillOffersChangeCity() throws Exception {
        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.openNavigation(8195, "Cinemas", false);
        StartRun.idle(500);
        main.findViewById(R.id.changeCity).performClick();
        StartRun.idle(500);
        CityListFragment cities = (CityListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TextView overlay = cities.overlayText;
        for (int g = 0; g < cities.adapter.getGroupCount(); g++) {
            for (int c = 0; c < cities.adapter.getChildrenCount(g); c++) {
                if (cities.adapter.getCity(g, c).name.equals("Chengdu")) {
                    new CitySelectListener(cities).onCityClick(g, c);
                }
            }
        }
        StartRun.idle(500);
        // The letter overlay leaves the window with the city list.
        assertFalse(overlay.isAttachedToWindow());
        ViewGroup page = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        long deadline = System.currentTimeMillis() + 10000;
        while (!(page.getChildAt(page.getChildCount() - 1) instanceof ErrorView) && System.currentTimeMillis() < deadline) {
            StartRun.settle(50);
        }
        assertEquals(View.VISIBLE, page.getChildAt(page.getChildCount() - 1).getVisibility());

        // A tap where Change city shows reaches it, not the error view.
        View change = main.findViewById(R.id.changeCity);
        int[] at = new int[2];
        change.getLocationInWindow(at);
        float x = at[0] + change.getWidth() / 2f;
        float y = at[1] + change.getHeight() / 2f;
        View root = main.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        StartRun.idle(500);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CityListFragment);
    }

    @Test
    public void cityListHoldsEveryCityOfTheAsset() {
        CityList cities = new CityList(null);

        assertEquals(11, cities.countCities());
        assertEquals(cities.getIndexLetters().size(), cities.getGroups().size());
        ItemHolder last = cities.getGroups().get(cities.getGroups().size() - 1);
        assertEquals("X", last.getName());
        assertEquals("Xi'an", ((CityEntry) last.getItems().get(0)).name);
    }

    @Test
    public void aMoviesSchedulesListTheCinemasThatShowItToday() throws Exception {
        StartRun.launchMainScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSchedulesActivity.class)
                .putExtra("movie_id", "mv101").putExtra("movie_name", "River of Stars");
        MovieSchedulesActivity activity = Robolectric.buildActivity(MovieSchedulesActivity.class, intent).setup().get();
        StartRun.idle(500);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitForRows(list.getAdapter());

        // Zhongguancun shows it tomorrow only; the Bund is in Shanghai.
        assertEquals(rows("Dongcheng", "Wangfujing Star Cinema", "Dongdan Film Hall"),
                labels((BaseExpandableAdapter) list.getAdapter()));
    }

    @Test
    public void aCinemasDetailShowsTheTimesOfTheChosenDayAndType() throws Exception {
        StartRun.launchMainScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class)
                .putExtra("cinema_id", "c1001").putExtra("cinema_name", "Wangfujing Star Cinema");
        CinemaDetailActivity activity = Robolectric.buildActivity(CinemaDetailActivity.class, intent).setup().get();
        CinemaDetailFragment page = (CinemaDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        waitFor(page, 1);
        // The first movie of the gallery.
        AdapterView gallery = (AdapterView) page.getView().findViewById(R.id.movies_gallery);
        gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 0, 0);
        waitFor(page, 2);
        assertEquals("River of Stars", page.cinemaInfo.getSelectedMovie().getName());
        assertEquals(rows("10:30", "19:40"), times(page));

        // Tomorrow (the second day tab): one show.
        DayTableItemListener days = DayTableView.getItemListener(dayTable(page));
        days.onPositionSelected(1);
        waitFor(page, 1);
        assertEquals(rows("10:30"), times(page));

        // A type of the menu that no show of the day has leaves none.
        days.onTextSelected((String) page.dateHelper.getDates().get(0));
        assertEquals(rows(), times(page));
        days.onTextSelected((String) page.dateHelper.getDates().get(1));
        assertEquals(rows("10:30"), times(page));
    }

    private static DayTableView dayTable(CinemaDetailFragment page) {
        ListView list = (ListView) page.getView().findViewById(R.id.list_vew);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof DayTableView) {
                return (DayTableView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no day table");
    }

    private static void waitFor(CinemaDetailFragment page, int rows) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (page.timesList.size() != rows && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            StartRun.idle(100);
        }
    }

    private static List<String> times(CinemaDetailFragment page) {
        List<String> times = new ArrayList<String>();
        for (Object show : page.timesList) {
            times.add(((FilmTimes) show).getTime());
        }
        return times;
    }

    @Test
    public void myOrdersWithoutALoginShowTheLoginPrompt() throws Exception {
        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.openNavigation(4101, "My account", false);
        StartRun.idle(500);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(page instanceof PersonalOrderFragment);

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.to_login).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.to_bind).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.list_container).getVisibility());
    }

    private static void waitForRows(Adapter adapter) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (adapter.getCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            StartRun.idle(100);
        }
    }

    private static List<String> rows(String... names) {
        List<String> rows = new ArrayList<String>();
        for (String name : names) {
            rows.add(name);
        }
        return rows;
    }

    /** The district headers and cinema names in list order. */
    private static List<String> labels(BaseExpandableAdapter adapter) {
        List<String> labels = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View header = adapter.getGroupView(g, null);
            labels.add(((TextView) header.findViewById(R.id.header_text)).getText().toString());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                labels.add(((Cinema) adapter.getChild(g, c)).getCinemaName());
            }
        }
        return labels;
    }
}
